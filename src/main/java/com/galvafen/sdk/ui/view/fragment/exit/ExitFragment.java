/*
 * Shows an exit confirmation screen with two clickable views. One closes the hosting activity, and
 * the other reports an exit result through CoreInnerSDK. The back press is always consumed, and
 * whether back is blocked depends on orientation.
 */
package com.galvafen.sdk.ui.view.fragment.exit;

import android.view.View;

import com.qld.xtj.android.R;
import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.ui.base.BaseFragment;
import com.galvafen.sdk.ui.util.ResIds;
import com.galvafen.sdk.ui.util.annotation.ViewInject;

public class ExitFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(id = R.dimen.abc_action_button_min_height_material, click = true)
    private View cancelView;

    @ViewInject(id = R.dimen.tooltip_corner_radius, click = true)
    private View confirmView;

    @Override
    public int getLayoutId() {
        return R.drawable.abc_ic_star_black_36dp;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == ResIds.resolve(R.dimen.abc_action_button_min_height_material)) {
            // Cancel only finishes the host activity and sends no result to CoreInnerSDK.
            getActivity().finish();
        } else if (id == ResIds.resolve(R.dimen.tooltip_corner_radius)) {
            // Confirm reports EXIT with a fixed message and does not finish the activity itself.
            CoreInnerSDK.getInstance().onResult(CoreInnerSDK.EXIT, "exit success!");
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public boolean isBackBlocked() {
        // Back is blocked in portrait and allowed in landscape.
        return !isLandscape();
    }
}
