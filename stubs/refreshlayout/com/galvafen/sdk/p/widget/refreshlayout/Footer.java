/*
 * Stub footer holding only a fixed-text loading view.
 */
package com.galvafen.sdk.p.widget.refreshlayout;

import android.content.Context;
import android.widget.TextView;

/** Stands in for the vendored widget's footers: only the loading view shown while more rows load. */
public class Footer {

    /** "加载中..." line at the bottom of the list. */
    public static class LoadingView extends TextView {

        public LoadingView(Context context) {
            super(context);
            setText("加载中...");
            setTextColor(0xFF333333);
            setBackgroundColor(0xFFFFFFFF);
        }
    }
}
