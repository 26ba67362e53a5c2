/*
 * Holds the signed-in user in memory and the last account in preferences. setCurrentUser is the
 * way in: it stores the user, saves the account for the next login and posts the user under the
 * UserEntity class key through EventManager. Most getters read straight through currentUser, so
 * they need a user to have been set. Every preference access uses the context from CoreInnerSDK,
 * so init must come first.
 */
package com.galvafen.sdk.p.manager;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.common.utils.GalvaFenSharedPUtils;
import com.galvafen.sdk.common.utils.StringUtils;
import com.galvafen.sdk.p.entity.UserEntity;

/**
 * Holds the signed-in user and the account saved for the next login.
 */
public final class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private UserEntity currentUser;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getSavedAccount() {
        // Returns "" when no account has been saved yet.
        return GalvaFenSharedPUtils.getString(CoreInnerSDK.getInstance().getContext(), GalvaFenSharedPUtils.KEY_ACCOUNT, "");
    }

    public void setSavedAccount(String account) {
        GalvaFenSharedPUtils.putString(CoreInnerSDK.getInstance().getContext(), GalvaFenSharedPUtils.KEY_ACCOUNT, account);
    }

    public UserEntity getCurrentUser() {
        return currentUser;
    }

    public UserEntity getUserInfo() {
        return currentUser;
    }

    /**
     * Requires a current user: with none, currentUser is null and this call throws.
     */
    public UserEntity.UserExtend getUserExtend() {
        return currentUser.getExtend();
    }

    public UserEntity.UserExtend2 getUserExtend2() {
        return currentUser.getExtend2();
    }

    /**
     * Takes the balances of a server answer into the current user.
     */
    public UserEntity.UserExtend2 updateBalances(JSONObject answer) {
        UserEntity.UserExtend2 extend2 = getUserExtend2();
        // fastjson's getDoubleValue yields 0 for a missing key, so an answer without a balance
        // sets it to 0.
        extend2.setTotalBalance(answer.getDoubleValue("totalBalance"));
        extend2.setNormalBalance(answer.getDoubleValue("normalBalance"));
        extend2.setFlashBalance(answer.getDoubleValue("flashBalance"));
        return extend2;
    }

    public String getRoleId() {
        return currentUser.getRoleId();
    }

    /**
     * Makes the user current, saves its account for the next login and tells the UserEntity listeners.
     */
    public void setCurrentUser(UserEntity user) {
        currentUser = user;
        // An empty or null account keeps the previously saved one rather than erasing it.
        if (!StringUtils.isEmpty(user.getAccount())) {
            setSavedAccount(user.getAccount());
        }
        // The post comes after the field is set, so listeners that call getCurrentUser see the new
        // user.
        EventManager.getInstance().post(UserEntity.class, user);
    }

    public void logout() {
        // Only clears memory: the saved account stays for the next login, and no event is posted.
        currentUser = null;
    }
}
