/*
 * Identity mapping, e.g. resolve(42) returns 42; the code's id comparisons and layout inflation
 * pass through it.
 */
package com.galvafen.sdk.ui.util;

/**
 * Resolves a resource key to its runtime id. In this build a key is already the runtime id.
 */
public final class ResIds {

    public static int resolve(int key) {
        return key;
    }
}
