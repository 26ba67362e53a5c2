package com.galvafen.sdk.common.utils;

/**
 * Reads loosely typed values.
 */
public final class DataFormatUtils {

    private DataFormatUtils() {
    }

    /**
     * The value as a number: itself when it is one, parsed when it is numeric text, else the default.
     */
    public static Number obj2Basis(Object value, Number defaultValue) {
        if (value instanceof Number) {
            return (Number) value;
        }
        try {
            return value == null ? defaultValue : Double.valueOf(value.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
