/*
 * Lets a signed-in user bind a username and password to their account. Taps on the back,
 * password-visibility and confirm views all arrive in onClick, which tells them apart by view id.
 * Confirm checks both fields with FormValidator, and only when both pass does bindAccount post the
 * uid, the username and the MD5 of the password to the account-bind URL. The reply goes to
 * AccountBindCallback, which receives this fragment and the plain password.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.qld.xtj.android.R;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.encryption.MD5;
import com.galvafen.sdk.p.base.BaseFragment;
import com.galvafen.sdk.p.base.RequestParams;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.ui.util.ResIds;
import com.galvafen.sdk.p.utils.annotation.ViewInject;
import com.galvafen.sdk.ui.view.fragment.mcenter.FormValidator;
import com.galvafen.sdk.utils.http.HttpUtils;

import java.util.Map;

public class AccountFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.dimen.tooltip_y_offset_touch)
    private EditText usernameInput;

    @ViewInject(R.dimen.abc_text_size_menu_material)
    private EditText passwordInput;

    // 绑定账号
    @ViewInject(value = R.dimen.abc_dialog_min_width_major, setOnClick = true)
    private View togglePasswordView;//切换密码可见性

    @ViewInject(value = R.dimen.abc_alert_dialog_button_dimen, setOnClick = true)
    private View confirmButton;//设置的绑定账号按钮

    @ViewInject(value = R.dimen.abc_action_button_min_height_material, setOnClick = true)
    private View backButton;


    @Override
    public int getLayoutId() {
        return R.drawable.abc_btn_check_to_on_mtrl_015;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back pops only the top back-stack entry, while the phone and WeChat screens pop down to
        // the InfoFragment entry.
        if (id == ResIds.resolve(R.dimen.abc_action_button_min_height_material)) {
            getFragmentManager().popBackStack();
        } else if (id == ResIds.resolve(R.dimen.abc_dialog_min_width_major)) {
            // The selected flag records whether the password is shown. A tap on an unselected
            // toggle switches to the visible variation and marks it selected, and the next tap
            // hides the password again.
            boolean selected = v.isSelected();
            passwordInput.setInputType(selected ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            v.setSelected(!selected);
            String text = passwordInput.getText().toString();
            // Puts the caret at the end of the text after the input type is swapped.
            passwordInput.setSelection(text.length());
        } else if (id == ResIds.resolve(R.dimen.abc_alert_dialog_button_dimen)) {
            String username = usernameInput.getText().toString();
            String password = passwordInput.getText().toString();
            // The && short-circuits, so the password is checked only after the username passes,
            // and nothing is sent unless both pass.
            if (FormValidator.validateAccount(getActivity(), username) && FormValidator.validatePassword(getActivity(), password)) {
                bindAccount(username, password);
            }
        }
    }


    /**
     * 绑定账号
     * 参数：
     * uid
     * username 玩家的账号
     * password 玩家的密码
     *
     * @param username 用户名
     * @param password 密码
     */

    private void bindAccount(String username, String password) {
        Map params = new RequestParams();
        // The uid is read from UserManager's current user, so a user has to be signed in before a
        // bind is sent.
        params.put("uid", UserManager.getInstance().getCurrentUser().getSdkUserID());
        params.put("username", username);        //用户名
        // Only the MD5 hash of the password goes into the request, and the plain text is handed to
        // the callback instead.
        params.put("password", MD5.md5(password));
        HttpUtils.getInstance().httpPost(Constant.SDK.URL.ACCOUNT_BIND, params, new AccountBindCallback(this, password));
    }

}
