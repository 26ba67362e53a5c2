/*
 * Reacts to each change of the account center's child back stack. It scans entries from newest to
 * oldest, finds the first whose name matches a tab class, makes that tab's indicator child visible
 * and hides the others. It relies on FragmentNavigator naming entries after page classes and on
 * the indicator's children being in tab order.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the portrait tab indicator's mark under the tab whose page is the newest tab page on the child back stack.
 */
class BackStackListener implements FragmentManager.OnBackStackChangedListener {

    final BackStackTabSwitcher switcher;

    BackStackListener(BackStackTabSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager manager = switcher.fragment.getChildFragmentManager();
        // Entries for non-tab pages above a tab, such as a bind page, are passed over, so the mark
        // stays on the tab they were opened from.
        for (int i = manager.getBackStackEntryCount() - 1; i >= 0; i--) {
            String name = manager.getBackStackEntryAt(i).getName();
            for (int tab = 0; tab < switcher.tabClasses.size(); tab++) {
                if (switcher.tabClasses.get(tab).getName().equals(name)) {
                    // With no indicator view, the first match still ends the scan but nothing
                    // changes.
                    if (switcher.indicatorView != null) {
                        ViewGroup indicator = (ViewGroup) switcher.indicatorView;
                        for (int mark = 0; mark < indicator.getChildCount(); mark++) {
                            indicator.getChildAt(mark).setVisibility(mark == tab ? View.VISIBLE : View.INVISIBLE);
                        }
                    }
                    // Returns after the newest tab match; with no match, for example on an empty
                    // stack, the marks are left as they were.
                    return;
                }
            }
        }
    }
}
