/*
 * Puts the app id from init and the current time into every new request's fields.
 */
package com.galvafen.sdk.p.base;

import com.galvafen.sdk.CoreInnerSDK;

import java.util.HashMap;

/**
 * Form fields of an SDK request, starting with the ones every request carries: app id and time.
 */
public class RequestParams extends HashMap<String, Object> {

    public RequestParams() {
        put("app_id", CoreInnerSDK.getInstance().getAppId());
        // Unix time in whole seconds, stored as a Long.
        put("time", System.currentTimeMillis() / 1000);
    }
}
