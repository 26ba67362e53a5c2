package com.galvafen.sdk.p.base;

import com.galvafen.sdk.CoreInnerSDK;

import java.util.HashMap;

/**
 * Form fields of an SDK request, starting with the ones every request carries: app id, channel id and time.
 */
public class RequestParams extends HashMap<String, Object> {

    public RequestParams() {
        put("app_id", CoreInnerSDK.getInstance().getAppId());
        put("channel_id", CoreInnerSDK.getInstance().getChannelId());
        put("time", System.currentTimeMillis() / 1000);
    }
}
