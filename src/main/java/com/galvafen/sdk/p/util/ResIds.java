/*
 * Identity mapping from a resource key to the id to use at runtime.
 */
package com.galvafen.sdk.p.util;

/**
 * Resolves a resource key to its runtime id. In this build a key is already the runtime id.
 */
public final class ResIds {

    public static int getId(int key) {
        return key;
    }
}
