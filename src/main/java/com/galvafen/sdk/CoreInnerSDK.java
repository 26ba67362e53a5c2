/*
 * Keeps, in one process-wide instance, the context, app id, channel id and result listener that
 * the game passes at init. The rest of the SDK reads them from here. onResult is the single path
 * by which login, logout and exit codes reach the game. The current user's uid is read live from
 * UserManager rather than stored.
 */
package com.galvafen.sdk;

import android.content.Context;

import com.galvafen.sdk.p.entity.UserEntity;
import com.galvafen.sdk.p.manager.UserManager;

/**
 * The SDK's state inside: what the game gave at init, and the way results go back to the game.
 */
public final class CoreInnerSDK {

    /** Login succeeded; the message is the user's uid. */
    public static final int LOGIN_SUCCESS = 1;
    /** The user logged out. */
    public static final int LOGOUT = 2;
    /** The player chose to exit the game. */
    public static final int EXIT = -1;

    /**
     * Created eagerly at class load, so getInstance never returns null. Its fields stay null until
     * init runs.
     */
    private static final CoreInnerSDK INSTANCE = new CoreInnerSDK();

    private Context context;
    private String appId;
    private String channelId;
    private GalvaFenGameSDK.ResultListener listener;

    public static CoreInnerSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String channelId, GalvaFenGameSDK.ResultListener listener) {
        // Storing the application context means this singleton holds no reference to the activity
        // that was passed in.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.channelId = channelId;
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * The signed-in user's uid, or "" when nobody is signed in.
     */
    public String getSdkUserId() {
        UserEntity user = UserManager.getInstance().getCurrentUser();
        return user == null ? "" : user.getSdkUserID();
    }

    /**
     * Results sent before init, or with a null listener, are dropped silently.
     */
    public void onResult(int code, String msg) {
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }
}
