/*
 * Forms the game-facing entry point. init stores the game's values in CoreInnerSDK and installs a
 * Picasso singleton on first use. login, openAccountCenter and exit each start GalvaFenActivity
 * from the game's activity, with a page extra that tells it what to show. Results never return
 * from these calls; they arrive later through the listener given at init. The getters read back
 * the values that init stored.
 */
package com.galvafen.sdk;

import android.app.Activity;
import android.content.Intent;

import com.galvafen.sdk.ui.GalvaFenActivity;
import com.squareup.picasso.Picasso;

/**
 * What a game calls: init once, then open login, the account center or the exit page. Results come back through the
 * listener given at init.
 */
public final class GalvaFenGameSDK {

    /**
     * Receives the SDK's results: login, logout and exit (see the codes in CoreInnerSDK).
     */
    public interface ResultListener {
        void onResult(int code, String msg);
    }

    private static final GalvaFenGameSDK INSTANCE = new GalvaFenGameSDK();

    private boolean picassoSet;

    public static GalvaFenGameSDK getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appId, String channelId, ResultListener listener) {
        CoreInnerSDK.getInstance().init(activity, appId, channelId, listener);
        // Picasso.setSingletonInstance throws if a singleton already exists, so the flag limits
        // that call to the first init. Later inits only refresh the stored values.
        if (!picassoSet) {
            Picasso.setSingletonInstance(new Picasso.Builder(activity.getApplicationContext()).build());
            picassoSet = true;
        }
    }

    public void login(Activity activity) {
        open(activity, GalvaFenActivity.PAGE_LOGIN);
    }

    public void openAccountCenter(Activity activity) {
        open(activity, GalvaFenActivity.PAGE_CENTER);
    }

    public void exit(Activity activity) {
        open(activity, GalvaFenActivity.PAGE_EXIT);
    }

    private void open(Activity activity, String page) {
        // The intent is started from an activity, so it joins the game's task without extra flags.
        activity.startActivity(new Intent(activity, GalvaFenActivity.class).putExtra(GalvaFenActivity.EXTRA_PAGE, page));
    }

    public String getSdkUserId() {
        return CoreInnerSDK.getInstance().getSdkUserId();
    }

    /**
     * Returns the channel id given at init, under this name.
     */
    public String getMasterID() {
        return CoreInnerSDK.getInstance().getChannelId();
    }

    public String getAppId() {
        return CoreInnerSDK.getInstance().getAppId();
    }
}
