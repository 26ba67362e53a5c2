package com.galvafen.sdk.p.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.wx.Plan1Fragment;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.wx.Plan2Fragment;

/**
 * What the WeChat pages leave behind: their pager adds the plan pages to the activity's fragment manager, where they
 * outlive WxFragment (and a new pager would find the old pages by tag). release() removes them.
 */
public final class ResourceCleaner {
    private static FragmentManager manager;

    private ResourceCleaner() {
    }

    public static void track(FragmentManager fm) {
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
        transaction.commitAllowingStateLoss();
        manager = null;
    }
}
