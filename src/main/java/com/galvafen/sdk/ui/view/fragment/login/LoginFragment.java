/*
 * Login screen that prefills the last saved account, validates the typed account and password, and
 * passes them to LoginHelper with the password MD5-hashed. Other clicks toggle password
 * visibility, switch accounts, or push the phone registration or forgot-password screen into the
 * shared fragment container. Those screens hide this one and add a back stack entry, so popping
 * returns here. initData registers a user-entity event listener and a shared-preference listener,
 * and onDestroy removes both, so the two calls must stay paired.
 */
package com.galvafen.sdk.ui.view.fragment.login;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.qld.xtj.android.R;
import com.galvafen.sdk.common.encryption.MD5;
import com.galvafen.sdk.common.utils.GalvaFenSharedPUtils;
import com.galvafen.sdk.p.manager.EventManager;
import com.galvafen.sdk.p.manager.UserInfoListener;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.ui.base.BaseFragment;
import com.galvafen.sdk.ui.util.ResIds;
import com.galvafen.sdk.ui.util.annotation.ViewInject;
import com.galvafen.sdk.p.entity.UserEntity;
import com.galvafen.sdk.ui.view.fragment.mcenter.FormValidator;
import com.galvafen.sdk.ui.view.fragment.register.PhoneFragment;
import com.galvafen.sdk.ui.view.fragment.retrieve.ForgetPasswordFragment;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 账号输入框
     */
    @ViewInject(id = R.dimen.abc_action_bar_default_padding_end_material)
    EditText accountEdit;

    /**
     * 密码输入框
     */
    @ViewInject(id = R.dimen.abc_text_size_menu_material)
    private EditText passwordEdit;

    /**
     * 密码可见控制
     */
    @ViewInject(id = R.dimen.abc_dialog_min_width_major, click = true)
    private View passwordToggleView;

    /**
     * 登录按钮
     */
    @ViewInject(id = R.dimen.abc_text_size_display_2_material, click = true)
    private View loginView;

    /**
     * 注册控制
     */
    @ViewInject(id = R.dimen.notification_media_narrow_margin, click = true)
    private View registerView;

    /**
     * 其他登录控制
     */
    @ViewInject(id = R.dimen.abc_panel_menu_list_width, click = true)
    private View otherLoginView;

    /**
     * 忘记密码控制
     */
    @ViewInject(id = R.dimen.abc_disabled_alpha_material_dark, click = true)
    private View forgetPasswordView;

    @Override
    public int getLayoutId() {
        return R.drawable.abc_ic_star_black_48dp;
    }


    /**
     * Created with the fragment and kept in a field so the exact instance added in initData can be
     * removed in onDestroy.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefListener = new PrefListener(this);

    /**
     * Kept in a field for the same pairing reason as prefListener: unregister needs the instance
     * that was registered.
     */
    UserInfoListener userChangeListener = new UserInfoHandler(this);

    @Override
    public void initData() {
        // 填充上次登录所使用的账号
        String account = UserManager.getInstance().getSavedAccount();
        accountEdit.setText(account);
        // Puts the cursor after the prefilled text, e.g. "abc" gives selection 3. getSavedAccount
        // must return non-null here because length() is called on it.
        accountEdit.setSelection(account.length());

        EventManager.getInstance().register(UserEntity.class, userChangeListener);

        // 监听用户内容变化
        GalvaFenSharedPUtils.addChangeListener(getContext(), prefListener);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == ResIds.resolve(R.dimen.abc_dialog_min_width_major)) {
            // 密码可见控制
            boolean selected = view.isSelected();
            // A selected toggle means the password is currently visible, so selected switches to
            // masked input and unselected switches to visible input.
            passwordEdit.setInputType(selected ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) :
                    (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
            // Flips the toggle so the next click takes the other branch of the ternary above.
            view.setSelected(!selected);
            String s = passwordEdit.getText().toString();
            // Moves the cursor back to the end after the input type change, e.g. a 6-character
            // password gets selection 6.
            passwordEdit.setSelection(s.length());
        } else if (id == ResIds.resolve(R.dimen.abc_text_size_display_2_material)) {
            // 登录按钮点击事件
            String account = accountEdit.getText().toString();
            String password = passwordEdit.getText().toString();

            // Because of short-circuiting, validatePassword runs only when validateAccount returns
            // true, and login is attempted only when both pass.
            if (FormValidator.validateAccount(getActivity(), account) &&
                    FormValidator.validatePassword(getActivity(), password)) {
                // LoginHelper receives the MD5 digest of the password, not the typed text.
                LoginHelper.login(getActivity(), account, MD5.md5(password));
            }
        } else if (id == ResIds.resolve(R.dimen.notification_media_narrow_margin)) {
            // 注册按钮点击事件
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The fragment is hidden rather than removed, so its fields and registered listeners
            // stay alive while PhoneFragment is shown. The back stack entry lets a pop bring it
            // back.
            transaction.hide(this);
            transaction.add(ResIds.resolve(R.dimen.xysdk_fragment_container), new PhoneFragment());
            transaction.addToBackStack(PhoneFragment.class.getName());
            // commitAllowingStateLoss lets the commit proceed even after the activity has saved
            // its state, at the cost of losing the transaction if that state is later restored.
            transaction.commitAllowingStateLoss();
        } else if (id == ResIds.resolve(R.dimen.abc_panel_menu_list_width)) {
            // 切换账号按钮点击事件
            LoginHelper.otherLogin(getActivity());
        } else if (id == ResIds.resolve(R.dimen.abc_disabled_alpha_material_dark)) {
            // 忘记密码按钮点击事件
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Same hide, add and back-stack pattern as registration, with the entry named by
            // ForgetPasswordFragment's class.
            transaction.hide(this);
            transaction.add(ResIds.resolve(R.dimen.xysdk_fragment_container), new ForgetPasswordFragment());
            transaction.addToBackStack(ForgetPasswordFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // Removes both listeners added in initData before super.onDestroy runs.
        GalvaFenSharedPUtils.removeChangeListener(getContext(), prefListener);
        // 解注册
        EventManager.getInstance().unregister(UserEntity.class, userChangeListener);
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true for the back press.
        return true;
    }

    @Override
    public boolean isBackBlocked() {
        // Back is blocked in portrait only.
        return !isLandscape();
    }
}
