/*
 * login posts the account and the password; on success, signIn turns the answer into a UserEntity,
 * makes it the current user and reports its SDK user id to the game. Closing the login page is
 * left to the listener for user changes.
 */
package com.galvafen.sdk.ui.view.fragment.login;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.base.RequestParams;
import com.galvafen.sdk.p.entity.UserEntity;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.utils.http.HttpUtils;

/**
 * 登录与切换账号。登录成功后用户成为当前用户，结果报给游戏；登录页由 {@link UserInfoHandler} 关闭。
 */
public class LoginHelper {

    public static void login(Activity activity, String account, String md5Password) {
        RequestParams params = new RequestParams();
        params.put("account", account);
        // The password is sent as given; nothing here hashes it.
        params.put("password", md5Password);
        HttpUtils.getInstance().httpPost(Constant.SDK.URL.LOGIN, params, new SDKCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                signIn(data);
            }
        });
    }

    /**
     * 服务器返回的用户数据成为当前用户，并通知游戏登录成功。
     */
    public static void signIn(JSONObject data) {
        UserEntity user = data.toJavaObject(UserEntity.class);
        // The user becomes current before the game is told, so a game that reads the user on
        // LOGIN_SUCCESS finds it.
        UserManager.getInstance().setCurrentUser(user);
        CoreInnerSDK.getInstance().onResult(CoreInnerSDK.LOGIN_SUCCESS, user.getSdkUserID());
    }

    public static void otherLogin(Activity activity) {
        // Switching accounts only clears the saved account; the current user is left unchanged.
        UserManager.getInstance().setSavedAccount("");
    }
}
