/*
 * Handles a successful account-bind answer: the username from the answer is written into the
 * current user, saved and announced, then the stack unwinds to the info page.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.entity.UserEntity;
import com.galvafen.sdk.p.manager.EventManager;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.view.EventKeys;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.InfoFragment;

/**
 * ACCOUNT_BIND answer: the user is bound under the new account, pages refresh, the info page returns. The SDK saves
 * only the account, not the password.
 */
class AccountBindCallback extends SDKCallback<JSONObject> {
    private final AccountFragment fragment;

    AccountBindCallback(AccountFragment fragment, String password) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        String username = data.getString("username");
        UserEntity user = UserManager.getInstance().getCurrentUser();
        // The new name goes into both the account and the extended user name, and the bind flag
        // becomes 1, so pages reading either field agree.
        user.setAccount(username);
        user.getExtend().setUserName(username);
        user.getExtend().setIsBind(1);
        UserManager.getInstance().setSavedAccount(username);
        // USER_CHANGED carries the user object itself; InfoFragment's listener refreshes on it,
        // and USER_INFO_CHANGED refreshes the account page.
        EventManager.getInstance().post(EventKeys.USER_CHANGED, user);
        EventManager.getInstance().post(EventKeys.USER_INFO_CHANGED, user);
        // Flag 0 pops every entry above the newest InfoFragment entry and keeps that entry; it
        // exists because FragmentNavigator names each entry after its page's class.
        fragment.getFragmentManager().popBackStack(InfoFragment.class.getName(), 0);
    }
}
