/*
 * The single host activity. On first creation it reads the page extra and adds the chosen root
 * page to its container; on re-creation Android restores the fragments itself, which is why
 * savedInstanceState is checked. The back key goes to the topmost visible BaseFragment before the
 * default behaviour runs.
 */
package com.galvafen.sdk.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galvafen.sdk.ui.base.BaseFragment;
import com.galvafen.sdk.ui.view.fragment.exit.ExitFragment;
import com.galvafen.sdk.ui.view.fragment.login.LoginFragment;
import com.galvafen.sdk.ui.view.fragment.mcenter.AccountCenterFragment;
import com.qld.xtj.android.R;

import java.util.List;

/**
 * Hosts the SDK's pages: login, the account center or exit, as the intent's page extra says.
 */
public class GalvaFenActivity extends FragmentActivity {

    public static final String EXTRA_PAGE = "page";
    public static final String PAGE_LOGIN = "login";
    public static final String PAGE_CENTER = "center";
    public static final String PAGE_EXIT = "exit";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xysdk_activity_host);
        if (savedInstanceState == null) {
            String page = getIntent().getStringExtra(EXTRA_PAGE);
            // Any extra other than center or exit, including a missing one, opens login.
            Fragment fragment = PAGE_CENTER.equals(page) ? new AccountCenterFragment()
                    : PAGE_EXIT.equals(page) ? new ExitFragment() : new LoginFragment();
            // The root page gets no back-stack entry, so the default back press with nothing
            // stacked finishes the activity.
            getSupportFragmentManager().beginTransaction().add(R.dimen.xysdk_fragment_container, fragment).commit();
        }
    }

    /**
     * The top page of the container sees the back key first; when it neither blocks nor handles it, the page below comes back, or the
     * activity closes.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Walks from the end of the list to reach the most recently added page first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // Only pages in this activity's own container count; hidden pages below the top one
            // and child pages of other managers are skipped.
            if (fragment instanceof BaseFragment && fragment.isVisible()
                    && fragment.getId() == R.dimen.xysdk_fragment_container) {
                BaseFragment page = (BaseFragment) fragment;
                if (page.isBackBlocked() || page.onBackPressed()) {
                    return;
                }
                // Only the first matching page is asked; when it declines, lower pages are not
                // tried.
                break;
            }
        }
        super.onBackPressed();
    }
}
