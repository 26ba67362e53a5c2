/*
 * Converts dp and sp to pixels and reports the screen size, all from the context's display
 * metrics.
 */
package com.galvafen.sdk.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures.
 */
public final class DeviceUtils {

    public static final class Density {

        public static int dip2px(Context context, float dp) {
            // Adding 0.5 before truncating rounds positive values to the nearest pixel. For
            // example, 10 dp at density 2.625 is 26.25, then 26.75, then 26.
            return (int) (dp * metrics(context).density + 0.5f);
        }

        public static int sp2px(Context context, float sp) {
            return (int) (sp * metrics(context).scaledDensity + 0.5f);
        }

        public static int getWidth(Context context) {
            return metrics(context).widthPixels;
        }

        public static int getHeight(Context context) {
            return metrics(context).heightPixels;
        }

        private static DisplayMetrics metrics(Context context) {
            return context.getResources().getDisplayMetrics();
        }
    }
}
