/*
 * Treats a null collection the same as an empty one.
 */
package com.galvafen.sdk.common.utils;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class ArrayUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
