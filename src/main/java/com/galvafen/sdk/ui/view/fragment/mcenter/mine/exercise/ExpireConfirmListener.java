/*
 * Click listener that dismisses the expiry notice and then shows WithdrawalKindFragment in the
 * container the dialog holds.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

import android.view.View;

import com.galvafen.sdk.p.view.fragment.mcenter.mine.extract.withdrawal.WithdrawalKindFragment;
import com.galvafen.sdk.ui.view.fragment.mcenter.FragmentNavigator;

/** Closes the expiry notice and opens the extract page in the dialog's container. */
class ExpireConfirmListener implements View.OnClickListener {

    final ExerciseExpireDialog dialog;

    ExpireConfirmListener(ExerciseExpireDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The target container comes from the dialog, not from this listener.
        FragmentNavigator.getInstance().navigate(WithdrawalKindFragment.class, dialog.containerId);
    }
}
