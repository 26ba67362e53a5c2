/*
 * Common page base. onCreateView inflates the resolved layout without attaching it, fills the
 * annotated fields and then calls initData, so initData can use the injected views. It also
 * provides the back-key chain that GalvaFenActivity walks: isBackBlocked vetoes the key, and
 * onBackPressed recurses through visible child pages before popping its own manager.
 */
package com.galvafen.sdk.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvafen.sdk.p.util.inject.ViewInjector;
import com.galvafen.sdk.ui.util.ResIds;

import java.util.List;

/**
 * Base of the SDK's pages: inflates the page's layout, injects its annotated views, then lets the page fill them.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View root = inflater.inflate(ResIds.resolve(getLayoutId()), container, false);
        // Injection runs before initData, so subclasses find their fields already set.
        ViewInjector.inject(this, root);
        initData();
        return root;
    }

    public void initData() {
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True when the back key must do nothing on this page.
     */
    public boolean isBackBlocked() {
        return false;
    }

    /**
     * Passes the back key on to the visible child page; when that doesn't handle it, a page with a page below it on its
     * back stack returns to that one. True when it was handled.
     */
    public boolean onBackPressed() {
        // Newest child first; only the first visible BaseFragment child is asked, so nested pages
        // handle back from the innermost outward.
        List<Fragment> children = getChildFragmentManager().getFragments();
        for (int i = children.size() - 1; i >= 0; i--) {
            Fragment child = children.get(i);
            if (child instanceof BaseFragment && child.isVisible()) {
                if (((BaseFragment) child).onBackPressed()) {
                    return true;
                }
                break;
            }
        }
        // Needs more than one entry: with entries [Mine, Info], a back press pops Info; with only
        // [Mine] it returns false, so the first page is never popped here and the key passes to
        // the caller.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
            return true;
        }
        return false;
    }
}
