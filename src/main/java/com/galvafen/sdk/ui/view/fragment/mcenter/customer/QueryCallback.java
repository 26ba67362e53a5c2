/*
 * Picks the next VIP screen from the query answer: a tip page when the details are complete,
 * otherwise the form, both in the customer fragment's container.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.customer;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.ui.view.fragment.mcenter.FragmentNavigator;

/**
 * VIP query answer: the tip when the user's details are in, else the VIP form.
 */
class QueryCallback extends SDKCallback<JSONObject> {

    private final CustomerFragment fragment;

    QueryCallback(CustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // getBooleanValue gives false when perfect is absent, so an answer without it leads to the
        // form.
        if (data.getBooleanValue("perfect")) {
            FragmentNavigator.getInstance().navigate(VipTipFragment.newInstance(data.getString("tip")), fragment.containerId);
        } else {
            FragmentNavigator.getInstance().navigate(PerfectVipFragment.class, fragment.containerId);
        }
    }
}
