/*
 * Remembers one fragment manager and later removes every Plan1Fragment and Plan2Fragment from it
 * in a single transaction.
 */
package com.galvafen.sdk.p.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.wx.Plan1Fragment;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.wx.Plan2Fragment;

/** release() removes WxFragment's plan pages from the fragment manager that its pager puts them in. */
public final class ResourceCleaner {
    private static FragmentManager manager;

    public static void track(FragmentManager fm) {
        // Only the latest manager is remembered, so tracking a second one replaces the first.
        manager = fm;
    }

    public static void release() {
        if (manager == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment f : manager.getFragments()) {
            if (f instanceof Plan1Fragment || f instanceof Plan2Fragment) {
                transaction.remove(f);
            }
        }
        // Allows the removal even after the host has saved its state, where a plain commit would
        // throw.
        transaction.commitAllowingStateLoss();
        // Cleared so a second release does nothing until track is called again.
        manager = null;
    }
}
