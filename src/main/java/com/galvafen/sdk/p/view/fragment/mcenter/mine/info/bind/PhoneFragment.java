/*
 * Binds a phone number to the account in two steps: first request an SMS code, then send the
 * number together with that code. The send-code view checks the number with FormValidator, and
 * sendPhoneCode then posts uid and phone to SEND_PHONE_CODE with a SendCodeCallback. The confirm
 * view passes the number and code straight to bindPhone, which makes its own checks and posts to
 * BIND_PHONE with a PhoneBindCallback. startCountDown locks the send-code button and starts a
 * 60-second CodeCountDownTimer kept in countDownTimer, which onDestroy cancels. Back, by button or
 * by key, pops to the InfoFragment entry.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.qld.xtj.android.R;
import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.GalvaFenToast;
import com.galvafen.sdk.common.utils.StringUtils;
import com.galvafen.sdk.p.base.BaseFragment;
import com.galvafen.sdk.p.base.RequestParams;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.ui.util.ResIds;
import com.galvafen.sdk.p.utils.annotation.ViewInject;
import com.galvafen.sdk.ui.view.fragment.mcenter.FormValidator;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.InfoFragment;
import com.galvafen.sdk.utils.http.HttpUtils;

import java.util.Map;

public class PhoneFragment extends BaseFragment implements View.OnClickListener {
    // 绑定手机
    @ViewInject(R.dimen.disabled_alpha_material_dark)
    private EditText phoneInput;

    @ViewInject(value = R.dimen.compat_notification_large_icon_max_height,
            setOnClick = true)
    private ImageView clearPhoneButton;//清除手机号

    @ViewInject(R.dimen.xy_download_margin_5dip)
    private EditText codeInput;//验证码

    /**
     * Unlike the other views, this field has no private modifier, so other classes in this package
     * can reach it.
     */
    @ViewInject(value = R.dimen.abc_disabled_alpha_material_light,
            setOnClick = true)
    Button sendCodeButton;//发送验证码

    @ViewInject(value = R.dimen.abc_alert_dialog_button_dimen,
            setOnClick = true)
    private Button confirmButton;//绑定

    @ViewInject(value = R.dimen.abc_action_button_min_height_material, setOnClick = true)
    private View backButton;

    /**
     * Holds the running timer so that onDestroy can cancel it. It is null before the first start
     * and again after destroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.drawable.abc_btn_default_mtrl_shape;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResIds.resolve(R.dimen.abc_action_button_min_height_material)) {
            getFragmentManager().popBackStack(InfoFragment.class.getName(), 0);
        } else if (id == ResIds.resolve(R.dimen.compat_notification_large_icon_max_height)) {
            // Empties only the number field; the code field and any running countdown are left as
            // they are.
            phoneInput.setText("");
        } else if (id == ResIds.resolve(R.dimen.abc_disabled_alpha_material_light)) {
            String phoneNumber = phoneInput.getText().toString();
            if (FormValidator.validatePhone(getActivity(), phoneNumber)) {
                sendPhoneCode(phoneNumber);
            }
        } else if (id == ResIds.resolve(R.dimen.abc_alert_dialog_button_dimen)) {
            String phone = phoneInput.getText().toString();
            String onlineVerifyCode = codeInput.getText().toString();
            // This path makes no FormValidator call, so bindPhone's inline checks are the only
            // gate before the request.
            bindPhone(phone, onlineVerifyCode);
        }
    }

    /**
     * 绑定手机
     * 参数：
     * uid
     * phone 要绑定的号码
     * code 验证码
     *
     * @param phoneNumber 手机号
     * @param phoneCode   验证码
     */
    private void bindPhone(String phoneNumber, String phoneCode) {
        // The checks run in order, and the first one that fails shows its toast and returns: empty
        // number, then a length other than exactly 11, then an empty code. For example, "12345"
        // has length 5 and gets "手机号有误" without the code being looked at.
        if (StringUtils.isEmpty(phoneNumber)) {
            GalvaFenToast.showToastShort(getActivity(), "请输入手机号码");
            return;
        }
        if (phoneNumber.length() != 11) {
            GalvaFenToast.showToastShort(getActivity(), "手机号有误");
            return;
        }
        if (StringUtils.isEmpty(phoneCode)) {
            GalvaFenToast.showToastShort(getActivity(), "请输入验证码");
            return;
        }


        Map params = new RequestParams();
        params.put("phone", phoneNumber);
        // This reads the uid from CoreInnerSDK, while sendPhoneCode reads it from UserManager's
        // current user.
        params.put("uid", CoreInnerSDK.getInstance().getSdkUserId());
        params.put("code", phoneCode);
        HttpUtils.getInstance().httpPost(Constant.SDK.URL.BIND_PHONE, params, new PhoneBindCallback(this, phoneNumber));
    }

    /**
     * 发送手机验证码
     * 参数：
     * uid
     * phone 要绑定的号码
     *
     * @param phoneNumber 手机号
     */
    private void sendPhoneCode(String phoneNumber) {
        // These are the same empty and exactly-11-character checks as in bindPhone, run again
        // after FormValidator has already passed the number.
        if (StringUtils.isEmpty(phoneNumber)) {
            GalvaFenToast.showToastShort(getActivity(), "请输入手机号码");
            return;
        }
        if (phoneNumber.length() != 11) {
            GalvaFenToast.showToastShort(getActivity(), "手机号有误");
            return;
        }

        Map params = new RequestParams();
        params.put("uid", UserManager.getInstance().getCurrentUser().getSdkUserID()); //账号id
        params.put("phone", phoneNumber);
        HttpUtils.getInstance().httpPost(Constant.SDK.URL.SEND_PHONE_CODE, params, new SendCodeCallback(this));
    }

    /*
    发送短信验证,启动一个计时器
     */
    final void startCountDown() {
        // Disabling the button and making it unclickable stops a second code request while the
        // countdown runs, and setPressed keeps it drawn in the pressed state.
        sendCodeButton.setEnabled(false);
        sendCodeButton.setClickable(false);
        sendCodeButton.setPressed(true);
        // A 60000 ms total with a 1000 ms interval gives about 60 ticks, one per second.
        countDownTimer = new CodeCountDownTimer(this,
                60000L, 1000L).start();
    }

    @Override
    public boolean onBackPressed() {
        getFragmentManager().popBackStack(InfoFragment.class.getName(), 0);
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancels the timer so it no longer fires after the fragment is destroyed, and clears the
        // reference.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
