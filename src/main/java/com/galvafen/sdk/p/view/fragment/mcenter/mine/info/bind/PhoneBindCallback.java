/*
 * Handles a successful phone-bind answer. Unlike the ID-card path, the answer is not read; the
 * phone stored is the one passed in at construction.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.manager.EventManager;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.view.EventKeys;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.InfoFragment;

/**
 * BIND_PHONE answer: the current user's phone is set, BIND_CHANGED is posted and the info page returns.
 */
class PhoneBindCallback extends SDKCallback<JSONObject> {
    private final PhoneFragment fragment;
    private final String phone;

    PhoneBindCallback(PhoneFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Written before the post, so listeners and BindStatusChecker code 1 read the new phone.
        UserManager.getInstance().getUserExtend().setAuthPhone(phone);
        EventManager.getInstance().post(EventKeys.BIND_CHANGED, phone);
        // Returns to the newest InfoFragment entry and keeps it.
        fragment.getFragmentManager().popBackStack(InfoFragment.class.getName(), 0);
    }
}
