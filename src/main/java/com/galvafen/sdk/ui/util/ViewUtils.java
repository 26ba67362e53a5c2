/*
 * The flag is static, so it is shared by every account center and lasts as long as the process.
 */
package com.galvafen.sdk.ui.util;

/**
 * Whether the account center's tabs are set up: cleared by reset, set by init.
 */
public final class ViewUtils {

    private static boolean initialized;

    public static void reset() {
        initialized = false;
    }

    public static void init() {
        initialized = true;
    }
}
