/*
 * After a successful bind request, it registers the fragment's child manager with ResourceCleaner
 * and passes three answer fields to setupPlans.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.wx;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.utils.ResourceCleaner;

/** BIND_WX answer: WxFragment sets up its plans, whose pages go into its child fragment manager (for ResourceCleaner). */
class BindWxCallback extends SDKCallback<JSONObject> {
    private final WxFragment fragment;

    BindWxCallback(WxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Tracking comes before setupPlans, so the manager is registered before any page is added
        // to it.
        ResourceCleaner.track(fragment.getChildFragmentManager());
        // A field missing from the answer reaches setupPlans as null.
        fragment.setupPlans(data.getString("qr_url"), data.getString("bind_code"), data.getString("account_name"));
    }
}
