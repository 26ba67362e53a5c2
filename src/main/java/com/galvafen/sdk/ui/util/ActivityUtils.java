/*
 * Holds the activity weakly, so it can still be garbage-collected; getPrepared returns null before
 * prepare or after collection, and callers must handle that.
 */
package com.galvafen.sdk.ui.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity a delayed page is opened from.
 */
public final class ActivityUtils {

    private static WeakReference<Activity> prepared;

    public static void prepare(Activity activity) {
        prepared = new WeakReference<>(activity);
    }

    public static Activity getPrepared() {
        return prepared == null ? null : prepared.get();
    }
}
