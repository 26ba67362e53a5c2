/*
 * Puts a page behind an SMS check of the user's bound phone: the phone is shown, a code can be
 * sent to it, and once the server accepts the typed code, this page is replaced by the page class
 * passed to newInstance. The target class travels in the arguments bundle, which Android restores
 * with the fragment. Clicks on the three flagged views arrive at onClick, which tells them apart
 * by resolved id.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info.update;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.qld.xtj.android.R;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.GalvaFenToast;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.base.BaseFragment;
import com.galvafen.sdk.p.base.RequestParams2;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.utils.annotation.ViewInject;
import com.galvafen.sdk.ui.util.ResIds;
import com.galvafen.sdk.ui.view.fragment.mcenter.FragmentNavigator;
import com.galvafen.sdk.utils.http.HttpUtils;

import java.util.Map;

/**
 * Checks the bound phone by SMS code, then opens the target page in its place.
 */
public class VerifyPhoneFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key under which newInstance stores the target class and openTarget reads it back.
     */
    private static final String TARGET = "target";

    @ViewInject(value = R.dimen.abc_action_bar_stacked_max_height, setOnClick = true)
    private View backButton;

    @ViewInject(R.id.xysdk_verify_phone)
    private TextView phoneText;

    @ViewInject(R.id.xysdk_verify_code)
    private EditText codeInput;

    @ViewInject(value = R.id.xysdk_verify_send, setOnClick = true)
    private View sendButton;

    @ViewInject(value = R.id.xysdk_verify_confirm, setOnClick = true)
    private View confirmButton;

    /**
     * A Class object is Serializable, so the page class fits in a Bundle; the target itself is
     * created only after verification succeeds.
     */
    public static Fragment newInstance(Class<? extends Fragment> target) {
        VerifyPhoneFragment fragment = new VerifyPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TARGET, target);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.xysdk_verify_phone;
    }

    @Override
    public void initViews() {
        // Shows the bound phone; the send request reads the same getter, so the code goes to the
        // number displayed.
        phoneText.setText(UserManager.getInstance().getUserExtend().getAuthPhone());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResIds.resolve(R.dimen.abc_action_bar_stacked_max_height)) {
            // Back pops only this page; the target is never opened.
            getFragmentManager().popBackStack();
        } else if (id == ResIds.resolve(R.id.xysdk_verify_send)) {
            Map params = new RequestParams2();
            // The phone comes from the stored user data, not from the screen, so the code can only
            // go to the bound number.
            params.put("phone", UserManager.getInstance().getUserExtend().getAuthPhone());
            HttpUtils.getInstance().httpPost(Constant.SDK.URL.SEND_PHONE_CODE, params, new SDKCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    // Success only shows a toast; no countdown runs here, so the send button stays
                    // tappable.
                    GalvaFenToast.showToastShort(getActivity(), "验证码已发送");
                }
            });
        } else if (id == ResIds.resolve(R.id.xysdk_verify_confirm)) {
            Map params = new RequestParams2();
            // The code is sent exactly as typed, with no length or format check.
            params.put("code", codeInput.getText().toString());
            HttpUtils.getInstance().httpPost(Constant.SDK.URL.VERIFY_PHONE, params, new SDKCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    // The target opens only after the server accepts the code.
                    openTarget();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void openTarget() {
        // Read before the pop, while this page still sits in its container, so the target goes
        // into the same container.
        int containerId = getId();
        // newInstance stores a Class<? extends Fragment> under TARGET, so this unchecked cast
        // matches what was written.
        Class<? extends Fragment> target = (Class<? extends Fragment>) getArguments().getSerializable(TARGET);
        // The immediate pop removes this page before the target is added, so the target takes this
        // page's place in the back stack instead of stacking above it.
        getFragmentManager().popBackStackImmediate();
        // navigate hides any page still in the container and adds the target, with a back-stack
        // entry named after its class unless it is the landscape right pane.
        FragmentNavigator.getInstance().navigate(target, containerId);
    }
}
