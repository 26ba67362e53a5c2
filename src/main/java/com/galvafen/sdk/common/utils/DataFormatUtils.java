/*
 * Reads an untyped value as a Number without converting it.
 */
package com.galvafen.sdk.common.utils;

/**
 * Reads loosely typed values.
 */
public final class DataFormatUtils {

    /**
     * The value as a number: itself when it is one, else the default.
     */
    public static Number obj2Basis(Object value, Number defaultValue) {
        // No parsing is done, so the text "5" yields the default, not 5.
        return value instanceof Number ? (Number) value : defaultValue;
    }
}
