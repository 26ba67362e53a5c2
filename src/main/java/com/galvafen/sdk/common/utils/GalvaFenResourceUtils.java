package com.galvafen.sdk.common.utils;

import android.content.Context;

/**
 * Finds the SDK's resources by name.
 */
public final class GalvaFenResourceUtils {

    public static int getStyle(Context context, String name) {
        // Returns 0 when the package has no style of that name.
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }
}
