/*
 * Portrait tab switcher that shows every tab, including the initial Mine tab, in one container id,
 * passing true as the last navigate argument. A BackStackListener is added to the host's child
 * fragment manager in the constructor and removed in release, so the host must call release from
 * onDestroy.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.qld.xtj.android.R;
import com.galvafen.sdk.ui.util.ResIds;
import com.galvafen.sdk.ui.view.fragment.mcenter.customer.CustomerFragment;
import com.galvafen.sdk.ui.view.fragment.mcenter.gift.GiftFragment;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.MineFragment;

import java.util.Arrays;
import java.util.List;

public class BackStackTabSwitcher implements TabSwitcher {

    final AccountCenterFragment fragment;

    List<Class> tabClasses;

    private FragmentManager.OnBackStackChangedListener backStackListener;

    View indicatorView;

    public BackStackTabSwitcher(AccountCenterFragment fragment, View root) {
        this.fragment = fragment;

        // Fixed-size list from Arrays.asList in the order Gift, Mine, Customer.
        tabClasses = Arrays.asList(new Class[]{GiftFragment.class, MineFragment.class, CustomerFragment.class});

        backStackListener = new BackStackListener(this);

        // Looked up under the root passed by the host, so the root must already be inflated.
        indicatorView = root.findViewById(ResIds.resolve(R.dimen.abc_search_view_preferred_height));

        // The Mine tab is shown immediately, which matches the host selecting infoTab at start.
        FragmentNavigator.getInstance().navigate(MineFragment.class,
                ResIds.resolve(R.dimen.abc_action_bar_content_inset_with_nav), true);

        // The listener goes on the same child manager that FragmentNavigator was attached to in
        // initTabs.
        fragment.getChildFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onTabSelected(View view) {
        int id = view.getId();
        // In portrait the info tab maps to MineFragment, whereas DefaultTabSwitcher shows
        // InfoFragment for it.
        if (ResIds.resolve(R.dimen.abc_text_size_display_3_material) == id) {
            FragmentNavigator.getInstance().navigate(MineFragment.class,
                    ResIds.resolve(R.dimen.abc_action_bar_content_inset_with_nav), true);
        } else if (ResIds.resolve(R.dimen.abc_dropdownitem_text_padding_left) == id) {
            FragmentNavigator.getInstance().navigate(GiftFragment.class,
                    ResIds.resolve(R.dimen.abc_action_bar_content_inset_with_nav), true);
        } else if (ResIds.resolve(R.dimen.abc_cascading_menus_min_smallest_width) == id) {
            FragmentNavigator.getInstance().navigate(CustomerFragment.class,
                    ResIds.resolve(R.dimen.abc_action_bar_content_inset_with_nav), true);
        }
    }

    @Override
    public void release() {
        // Undoes the addOnBackStackChangedListener call made in the constructor.
        fragment.getChildFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }
}
