/*
 * Treats null and zero-length text alike as empty.
 */
package com.galvafen.sdk.common.utils;

/**
 * Text helpers.
 */
public final class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
