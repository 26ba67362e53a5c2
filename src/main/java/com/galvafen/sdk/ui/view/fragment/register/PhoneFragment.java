/*
 * Phone form with phone, SMS code and password fields and a single click handler: back pops the
 * stack, send posts the phone number to request a code, and submit posts phone, code and hashed
 * password. The title, the endpoint and the success step come from three overridable methods,
 * which ForgetPasswordFragment replaces to reuse the form for password reset; by default a
 * successful answer signs the user in through LoginHelper.
 */
package com.galvafen.sdk.ui.view.fragment.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.GalvaFenToast;
import com.galvafen.sdk.common.encryption.MD5;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.base.RequestParams;
import com.galvafen.sdk.ui.base.BaseFragment;
import com.galvafen.sdk.ui.util.annotation.ViewInject;
import com.galvafen.sdk.ui.view.fragment.login.LoginHelper;
import com.galvafen.sdk.ui.view.fragment.mcenter.FormValidator;
import com.galvafen.sdk.utils.http.HttpUtils;
import com.qld.xtj.android.R;

/**
 * 手机号注册页：手机号、短信验证码、密码，注册成功后与登录一样登入。找回密码页沿用此表单。
 */
public class PhoneFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(id = R.id.xysdk_title)
    private TextView titleView;

    @ViewInject(id = R.id.xysdk_phone)
    private EditText phoneEdit;

    @ViewInject(id = R.id.xysdk_code)
    private EditText codeEdit;

    @ViewInject(id = R.id.xysdk_password)
    private EditText passwordEdit;

    @ViewInject(id = R.id.xysdk_send_code, click = true)
    private View sendCodeView;

    @ViewInject(id = R.id.xysdk_submit, click = true)
    private View submitView;

    /**
     * The back view is looked up by this id and onClick compares against the same id, so both must
     * change together.
     */
    @ViewInject(id = R.dimen.abc_action_bar_stacked_max_height, click = true)
    private View backView;

    @Override
    public int getLayoutId() {
        return R.layout.xysdk_register;
    }

    @Override
    public void initData() {
        titleView.setText(getTitle());
    }

    /**
     * Title, endpoint and success handling are the hooks a subclass overrides; initData reads the
     * title once.
     */
    protected String getTitle() {
        return "手机注册";
    }

    protected String getUrl() {
        return Constant.SDK.URL.REGISTER;
    }

    protected void onSubmitted(JSONObject data) {
        LoginHelper.signIn(data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Read once before branching so that send and submit use the same number.
        String phone = phoneEdit.getText().toString();
        if (id == R.dimen.abc_action_bar_stacked_max_height) {
            getFragmentManager().popBackStack();
        } else if (id == R.id.xysdk_send_code && FormValidator.validatePhone(getActivity(), phone)) {
            // Reached only when the phone passes validation, so an invalid number sends nothing.
            RequestParams params = new RequestParams();
            params.put("phone", phone);
            HttpUtils.getInstance().httpPost(Constant.SDK.URL.SEND_PHONE_CODE, params, new SDKCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    GalvaFenToast.showToastShort(CoreInnerSDK.getInstance().getContext(), "验证码已发送");
                }
            });
        } else if (id == R.id.xysdk_submit && FormValidator.validatePhone(getActivity(), phone)
                && FormValidator.validatePassword(getActivity(), passwordEdit.getText().toString())) {
            // Submit checks phone and password only; the SMS code is not checked locally and goes
            // to the server as typed, even when empty.
            RequestParams params = new RequestParams();
            params.put("phone", phone);
            params.put("code", codeEdit.getText().toString());
            // Validation ran on the plain password; only its MD5 hash is sent.
            params.put("password", MD5.md5(passwordEdit.getText().toString()));
            // getUrl picks the register or reset endpoint while the fields stay the same, and the
            // answer goes to onSubmitted.
            HttpUtils.getInstance().httpPost(getUrl(), params, new SDKCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    onSubmitted(data);
                }
            });
        }
    }
}
