/*
 * Handles a successful ID-card answer: the stored user data takes the number from the answer,
 * listeners are told, and the stack unwinds to the info page.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.manager.EventManager;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.view.EventKeys;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.InfoFragment;

/**
 * ADDICTION answer: the user's ID card is set, BIND_CHANGED is posted and the info page returns.
 */
class IdCardBindCallback extends SDKCallback<JSONObject> {
    private final IdCardFragment fragment;

    IdCardBindCallback(IdCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // The stored number is the one from the server's answer, not the text the user typed.
        String idCard = data.getString("idcard");
        UserManager.getInstance().getUserExtend().setIdCard(idCard);
        // Stored before the post, so InfoFragment's listener and BindStatusChecker code 2 see the
        // new number.
        EventManager.getInstance().post(EventKeys.BIND_CHANGED, idCard);
        // Flag 0 keeps the InfoFragment entry and pops only the entries above it.
        fragment.getFragmentManager().popBackStack(InfoFragment.class.getName(), 0);
    }
}
