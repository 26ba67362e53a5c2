/*
 * Implementations receive the tapped view and pick the page to show; release drops what they hold.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter;

import android.view.View;

/**
 * Shows the page of the tab that was tapped in the account center.
 */
public interface TabSwitcher {

    void onTabSelected(View view);

    void release();
}
