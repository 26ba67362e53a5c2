/*
 * A singleton that holds nothing until attach supplies the account center's child fragment manager
 * and orientation; every navigate uses that manager, so navigating before attach or after release
 * fails. The class-based overloads build the page with its no-argument constructor, and all
 * overloads end in one private method that builds a single transaction.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galvafen.sdk.ui.util.ResIds;
import com.qld.xtj.android.R;

/**
 * Opens the account center's pages in its child fragment manager. Every page gets a back-stack entry named after its
 * class, so a page can return to an earlier one by name; in landscape the right pane's page takes none, so it stays.
 */
public final class FragmentNavigator {

    private static final FragmentNavigator INSTANCE = new FragmentNavigator();

    private FragmentManager fragmentManager;

    /**
     * Set by attach; when true, pages put into the right pane get no back-stack entry.
     */
    private boolean landscape;

    public static FragmentNavigator getInstance() {
        return INSTANCE;
    }

    public void attach(FragmentManager fragmentManager, boolean landscape) {
        this.fragmentManager = fragmentManager;
        this.landscape = landscape;
    }

    /**
     * Only drops the manager; landscape keeps its last value until the next attach.
     */
    public void release() {
        fragmentManager = null;
    }

    public void navigate(Class<? extends Fragment> page, int containerId) {
        navigate(page, containerId, false);
    }

    public void navigate(Class<? extends Fragment> page, int containerId, boolean replace) {
        try {
            // newInstance needs an accessible no-argument constructor; its checked failures are
            // rethrown as IllegalArgumentException.
            navigate(page.newInstance(), containerId, replace);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void navigate(Fragment page, int containerId) {
        navigate(page, containerId, false);
    }

    /**
     * replace puts the page in place of the container's page; otherwise the page goes over it, hiding it.
     */
    private void navigate(Fragment page, int containerId, boolean replace) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (replace) {
            transaction.replace(containerId, page);
        } else {
            // Only the container's current page is hidden; because it is hidden rather than
            // removed, popping the new page's entry shows it again.
            Fragment current = fragmentManager.findFragmentById(containerId);
            if (current != null) {
                transaction.hide(current);
            }
            transaction.add(containerId, page);
        }
        // In portrait every page gets an entry; in landscape only pages outside that container do.
        if (!landscape || containerId != ResIds.resolve(R.dimen.abc_action_bar_content_inset_with_nav)) {
            // The class name is what popBackStack(name, 0) and BackStackListener look for.
            transaction.addToBackStack(page.getClass().getName());
        }
        // Allowing state loss lets a navigate after onSaveInstanceState still commit, but the
        // change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
