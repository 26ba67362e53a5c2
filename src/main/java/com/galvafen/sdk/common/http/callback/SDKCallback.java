/*
 * Base for server-answer handlers: subclasses must handle the data, and failures default to a
 * toast.
 */
package com.galvafen.sdk.common.http.callback;

import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.common.GalvaFenToast;

/**
 * Receives a server answer on the main thread: its data on success, else its code and message.
 */
public abstract class SDKCallback<T> {

    public abstract void onSuccess(T data);

    /**
     * Shows the server's message unless overridden.
     */
    public void onFailure(int code, String msg) {
        // Uses the application context stored at init, so the SDK must be initialised before any
        // request fails.
        GalvaFenToast.showToastShort(CoreInnerSDK.getInstance().getContext(), msg);
    }
}
