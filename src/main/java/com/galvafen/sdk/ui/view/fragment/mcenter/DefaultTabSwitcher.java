/*
 * Landscape tab switcher that uses two container ids. MineFragment goes in one, and the selected
 * tab's content goes in the other. The info tab shows InfoFragment there, and the gift and
 * customer tabs show their own fragments in that same container. It registers no listeners, so
 * release has nothing to undo.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter;

import android.view.View;

import com.qld.xtj.android.R;
import com.galvafen.sdk.ui.util.ResIds;
import com.galvafen.sdk.ui.view.fragment.mcenter.customer.CustomerFragment;
import com.galvafen.sdk.ui.view.fragment.mcenter.gift.GiftFragment;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.MineFragment;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.InfoFragment;

public class DefaultTabSwitcher implements TabSwitcher {

    final AccountCenterFragment fragment;

    public DefaultTabSwitcher(AccountCenterFragment fragment) {
        this.fragment = fragment;

        // InfoFragment is shown in the tab content container first, then MineFragment in the other
        // container, matching the host's initial infoTab selection.
        FragmentNavigator.getInstance().navigate(InfoFragment.class,
                ResIds.resolve(R.dimen.abc_action_button_min_width_overflow_material), true);
        FragmentNavigator.getInstance().navigate(MineFragment.class,
                ResIds.resolve(R.dimen.abc_action_bar_content_inset_with_nav), true);
    }

    @Override
    public void onTabSelected(View view) {

        int id = view.getId();

        if (ResIds.resolve(R.dimen.abc_text_size_display_3_material) == id) {
            // All three tabs target the same container id that the constructor used for
            // InfoFragment.
            FragmentNavigator.getInstance().navigate(InfoFragment.class,
                    ResIds.resolve(R.dimen.abc_action_button_min_width_overflow_material), true);
        } else if (ResIds.resolve(R.dimen.abc_dropdownitem_text_padding_left) == id) {
            FragmentNavigator.getInstance().navigate(GiftFragment.class,
                    ResIds.resolve(R.dimen.abc_action_button_min_width_overflow_material), true);
        } else if (ResIds.resolve(R.dimen.abc_cascading_menus_min_smallest_width) == id) {
            FragmentNavigator.getInstance().navigate(CustomerFragment.class,
                    ResIds.resolve(R.dimen.abc_action_button_min_width_overflow_material), true);
        }
    }

    @Override
    public void release() {

    }
}
