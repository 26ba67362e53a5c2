/*
 * Keeps the info page in step with user and binding changes; the event's data is ignored, and only
 * refreshInfo is called on the fragment.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info;

import com.galvafen.sdk.p.manager.UserInfoListener;

/**
 * InfoFragment's USER_CHANGED / BIND_CHANGED listener: shows the user's info again.
 */
class UserChangeListener implements UserInfoListener<Object> {
    private final InfoFragment fragment;

    UserChangeListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        fragment.refreshInfo();
    }
}
