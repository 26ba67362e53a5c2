/*
 * Registered as a preference change listener, it reacts only to the account key and rewrites the
 * login page's account field.
 */
package com.galvafen.sdk.ui.view.fragment.login;

import android.content.SharedPreferences;

import com.galvafen.sdk.common.utils.GalvaFenSharedPUtils;
import com.galvafen.sdk.p.manager.UserManager;

/**
 * 保存的账号变化时刷新登录页的账号输入框。
 */
class PrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final LoginFragment fragment;

    PrefListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        if (GalvaFenSharedPUtils.KEY_ACCOUNT.equals(key)) {
            // Reads through UserManager rather than from sp, so the field shows whatever
            // getSavedAccount returns.
            fragment.accountEdit.setText(UserManager.getInstance().getSavedAccount());
        }
    }
}
