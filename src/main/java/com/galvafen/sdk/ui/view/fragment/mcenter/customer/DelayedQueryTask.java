/*
 * Builds the customer-service address with the SDK's app id and user id as query parameters and
 * opens it with an ACTION_VIEW intent from the activity that ActivityUtils kept. The fragment
 * given to the constructor is not stored.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.customer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.ui.util.ActivityUtils;

/**
 * CustomerFragment's delayed query: opens the customer-service page in the browser, from the activity that
 * ActivityUtils.prepare kept.
 */
class DelayedQueryTask implements Runnable {

    DelayedQueryTask(CustomerFragment fragment) {
    }

    @Override
    public void run() {
        String url = Constant.SDK.URL.AccountCenter.CUSTOMER_SERVICE
                + "?app_id=" + GalvaFenGameSDK.getInstance().getAppId()
                + "&user_id=" + GalvaFenGameSDK.getInstance().getSdkUserId();
        Activity activity = ActivityUtils.getPrepared();
        // With no prepared activity the task does nothing, so the page is simply not opened.
        if (activity != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
