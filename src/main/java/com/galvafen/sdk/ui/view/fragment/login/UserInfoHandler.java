/*
 * Any change of the current user finishes the whole host activity, not just the login page.
 */
package com.galvafen.sdk.ui.view.fragment.login;

import com.galvafen.sdk.p.entity.UserEntity;
import com.galvafen.sdk.p.manager.UserInfoListener;

/**
 * 当前用户变化（登录或注册成功）时关闭登录页所在的界面。
 */
class UserInfoHandler implements UserInfoListener<UserEntity> {

    private final LoginFragment fragment;

    UserInfoHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(UserEntity user) {
        // The fragment must still be attached when the event arrives, since getActivity is
        // dereferenced.
        fragment.getActivity().finish();
    }
}
