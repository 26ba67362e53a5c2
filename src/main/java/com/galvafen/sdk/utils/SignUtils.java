/*
 * Computes an MD5 signature over a request's fields and stores it back in the same map under sign.
 */
package com.galvafen.sdk.utils;

import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.common.encryption.MD5;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request: sign is the MD5 of its other fields sorted by name, as k1=v1&k2=v2..., followed by &key= and the
 * app id.
 */
public final class SignUtils {

    public static void sign(Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        // The TreeMap copy sorts keys by natural order without touching the caller's map, and
        // skipping sign lets a signed map be signed again; {b=2, a=1} gives a=1&b=2&key= followed
        // by the app id.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append("key=").append(CoreInnerSDK.getInstance().getAppId());
        // put replaces any earlier sign, so the map must be mutable.
        params.put("sign", MD5.md5(text.toString()));
    }
}
