/*
 * Account center host that builds its tab views and chooses a TabSwitcher by orientation:
 * DefaultTabSwitcher in landscape and BackStackTabSwitcher in portrait. Both switchers show child
 * fragments through the FragmentNavigator singleton. onClick handles logout, close and exit
 * itself, forwards every other click to the switcher, and then marks the clicked view as selected.
 * onDestroy releases the navigator and the switcher.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qld.xtj.android.R;
import com.galvafen.sdk.ui.SessionManager;
import com.galvafen.sdk.ui.base.BaseFragment;
import com.galvafen.sdk.ui.util.ResIds;
import com.galvafen.sdk.ui.util.ViewUtils;
import com.galvafen.sdk.ui.util.annotation.ViewInject;

public class AccountCenterFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(id = R.dimen.abc_text_size_display_3_material, click = true)
    private View infoTab;

    @ViewInject(id = R.dimen.abc_dropdownitem_text_padding_left, click = true)
    private View giftTab;

    @ViewInject(id = R.dimen.abc_cascading_menus_min_smallest_width, click = true)
    private View customerTab;

    @ViewInject(id = R.dimen.abc_search_view_preferred_width, click = true)
    private View logoutView;

    @ViewInject(id = R.dimen.abc_seekbar_track_background_height_material, click = true)
    private View closeView;

    @ViewInject(id = R.dimen.tooltip_horizontal_padding, click = true)
    private View exitView;

    private TabSwitcher tabSwitcher;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // initTabs needs the root returned by super.onCreateView, because BackStackTabSwitcher
        // looks up a view under it and infoTab is read there.
        initTabs(root);
        return root;
    }

    public void initTabs(View root) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        // The navigator must be attached to the child fragment manager before a switcher is built,
        // because both switcher constructors call navigate right away.
        FragmentNavigator.getInstance().attach(childFragmentManager, isLandscape());
        if (isLandscape()) {
            tabSwitcher = new DefaultTabSwitcher(this);
        } else {
            tabSwitcher = new BackStackTabSwitcher(this, root);
        }
        // Matches the content both switchers show at construction, which is what onTabSelected
        // shows for the info tab.
        infoTab.setSelected(true);
        ViewUtils.reset();
        ViewUtils.init();
    }

    @Override
    public int getLayoutId() {
        return R.drawable.abc_btn_check_to_on_mtrl_000;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (ResIds.resolve(R.dimen.abc_search_view_preferred_width) == id) {
            // Logout also finishes the activity. Close only finishes it. Exit finishes it and then
            // calls exitApp.
            SessionManager.getInstance().logout();
            getActivity().finish();
        } else if (ResIds.resolve(R.dimen.abc_seekbar_track_background_height_material) == id) {
            getActivity().finish();
        } else if (ResIds.resolve(R.dimen.tooltip_horizontal_padding) == id) { // 退出
            getActivity().finish();
            // 退出游戏的接口
            SessionManager.getInstance().exitApp();
        } else {
            // Any other clickable view, which means one of the three tabs, is handled by the
            // switcher.
            tabSwitcher.onTabSelected(view);
        }

        // This runs after every branch, including logout, close and exit. It clears all three tabs
        // and then selects whichever view was clicked.
        infoTab.setSelected(false);
        giftTab.setSelected(false);
        customerTab.setSelected(false);
        view.setSelected(true);
    }

    @Override
    public void onDestroy() {
        // The navigator is released first, and then the switcher removes anything it registered.
        FragmentNavigator.getInstance().release();
        tabSwitcher.release();
        super.onDestroy();
    }
}
