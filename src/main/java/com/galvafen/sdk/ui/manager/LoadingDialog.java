/*
 * Keeps at most one dialog: show always dismisses the previous one first, so repeated shows never
 * stack, and one dismiss closes whatever is up.
 */
package com.galvafen.sdk.ui.manager;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.galvafen.sdk.common.utils.GalvaFenResourceUtils;

/**
 * The one loading indicator of the SDK's pages.
 */
public final class LoadingDialog {

    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private Dialog dialog;

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        dismiss(activity);
        dialog = new Dialog(activity, GalvaFenResourceUtils.getStyle(activity, "xy_dialog"));
        dialog.setContentView(new ProgressBar(activity));
        // The back key can't close it; it stays until dismiss is called.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when nothing was showing, so the next show starts fresh.
        dialog = null;
    }
}
