/*
 * Click listener for the expiry notice's cancel action; it only dismisses the dialog and navigates
 * nowhere.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

import android.view.View;

/** Closes the expiry notice. */
class ExpireCancelListener implements View.OnClickListener {

    final ExerciseExpireDialog dialog;

    ExpireCancelListener(ExerciseExpireDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
