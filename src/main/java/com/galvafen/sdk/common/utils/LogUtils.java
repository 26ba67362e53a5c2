/*
 * Sends debug messages to the Android log under one SDK tag.
 */
package com.galvafen.sdk.common.utils;

import android.util.Log;

/**
 * The SDK's log.
 */
public final class LogUtils {

    private static final String TAG = "GalvaFenSDK";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
