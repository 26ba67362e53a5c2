/*
 * Adds the current uid to the common request fields.
 */
package com.galvafen.sdk.p.base;

import com.galvafen.sdk.CoreInnerSDK;

/**
 * Form fields of a request made for the signed-in user: the common ones and the user's uid.
 */
public class RequestParams2 extends RequestParams {

    public RequestParams2() {
        // The superclass constructor has already run. The uid is "" when nobody is signed in.
        put("uid", CoreInnerSDK.getInstance().getSdkUserId());
    }
}
