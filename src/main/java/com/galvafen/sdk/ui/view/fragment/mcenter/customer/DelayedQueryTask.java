package com.galvafen.sdk.ui.view.fragment.mcenter.customer;

import android.content.Intent;
import android.net.Uri;

import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.Constant;

/**
 * CustomerFragment's delayed query: opens the customer-service page in the browser.
 */
class DelayedQueryTask implements Runnable {

    private final CustomerFragment fragment;

    DelayedQueryTask(CustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String url = Constant.SDK.URL.AccountCenter.CUSTOMER_SERVICE
                + "?app_id=" + GalvaFenGameSDK.getInstance().getAppId()
                + "&user_id=" + GalvaFenGameSDK.getInstance().getSdkUserId();
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
