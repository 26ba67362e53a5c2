/*
 * Only onSuccess is overridden, so PhoneFragment's countdown begins only after the server accepts
 * the send request.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.http.callback.SDKCallback;

/**
 * SEND_PHONE_CODE answer of PhoneFragment: the code is sent, the button counts down.
 */
class SendCodeCallback extends SDKCallback<JSONObject> {
    private final PhoneFragment fragment;

    SendCodeCallback(PhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        fragment.startCountDown();
    }
}
