/*
 * Shows a tip string passed in through arguments. The ok view, the confirm view and the back press
 * all pop the back stack to the CustomerFragment entry. Create it with newInstance so the tip
 * argument exists when initData reads it.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.customer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.qld.xtj.android.R;
import com.galvafen.sdk.ui.base.BaseFragment;
import com.galvafen.sdk.ui.util.annotation.ViewInject;

public class VipTipFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Puts the tip in the argument bundle, which the framework restores when the fragment is
     * recreated.
     */
    public static Fragment newInstance(String tip) {
        Bundle args = new Bundle();
        args.putString(ARG_TIP, tip);
        VipTipFragment fragment = new VipTipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @ViewInject(id = R.dimen.abc_action_bar_stacked_max_height, click = true)
    private View okView;

    @ViewInject(id = R.dimen.tooltip_corner_radius, click = true)
    private View confirmView;

    @ViewInject(id = R.dimen.tooltip_precise_anchor_extra_offset)
    private TextView tipText;

    public static final String ARG_TIP = "tip";

    @Override
    public int getLayoutId() {
        return R.drawable.abc_cab_background_internal_bg;
    }

    @Override
    public void initData() {
        // getArguments() returns null for an instance not built by newInstance, so this line would
        // then throw.
        String tip = getArguments().getString(ARG_TIP);
        tipText.setText(tip);
    }

    @Override
    public void onClick(View view) {
        // Every click here does the same thing. Flag 0 pops all entries above the one named by
        // CustomerFragment's class while keeping that entry. This needs an entry added under that
        // exact name, or nothing is popped.
        getFragmentManager().popBackStack(CustomerFragment.class.getName(), 0);
    }

    @Override
    public boolean onBackPressed() {
        getFragmentManager().popBackStack(CustomerFragment.class.getName(), 0);
        return true;
    }
}
