/*
 * Reuses the phone form with a reset title and endpoint; a successful answer shows a toast and
 * pops back instead of signing in.
 */
package com.galvafen.sdk.ui.view.fragment.retrieve;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.GalvaFenToast;
import com.galvafen.sdk.ui.view.fragment.register.PhoneFragment;

/**
 * 找回密码页：与注册页同一表单，重置该手机号账号的密码后回到登录页。
 */
public class ForgetPasswordFragment extends PhoneFragment {

    @Override
    protected String getTitle() {
        return "找回密码";
    }

    @Override
    protected String getUrl() {
        return Constant.SDK.URL.RESET_PASSWORD;
    }

    @Override
    protected void onSubmitted(JSONObject data) {
        GalvaFenToast.showToastShort(CoreInnerSDK.getInstance().getContext(), "密码已重置，请重新登录");
        // The answer data is ignored here; only success matters.
        getFragmentManager().popBackStack();
    }
}
