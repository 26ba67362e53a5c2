/*
 * Handles a successful VIP form submission by showing the tip from the answer in the form's own
 * container.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.customer;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.ui.view.fragment.mcenter.FragmentNavigator;

/**
 * VIP form answer: shows the answer's tip over the form.
 */
class PerfectCallback extends SDKCallback<JSONObject> {

    private final PerfectVipFragment fragment;

    PerfectCallback(PerfectVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Using the form fragment's containerId puts the tip in the same place, so it takes the
        // form's place.
        FragmentNavigator.getInstance().navigate(VipTipFragment.newInstance(data.getString("tip")), fragment.containerId);
    }
}
