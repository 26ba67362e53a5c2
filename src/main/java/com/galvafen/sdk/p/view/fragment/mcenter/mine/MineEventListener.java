/*
 * Ties the account page to user-info events: the event's data is ignored, and initView is called
 * again on the fragment given at construction.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine;

import com.galvafen.sdk.p.manager.UserInfoListener;

/**
 * MineFragment's USER_INFO_CHANGED listener: refreshes the page.
 */
class MineEventListener implements UserInfoListener<Object> {
    private final MineFragment fragment;

    MineEventListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        fragment.initView();
    }
}
