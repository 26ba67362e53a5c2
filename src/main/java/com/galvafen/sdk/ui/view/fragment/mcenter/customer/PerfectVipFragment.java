/*
 * Form that collects a mobile number and a QQ number for VIP customer info, checks them, and posts
 * them with the standard signed fields to the VIP perfect endpoint. PerfectCallback receives the
 * reply. The mobile number is checked with FormValidator, while the QQ number is only checked for
 * emptiness. Both the back view and the back press pop one entry off the fragment back stack.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.customer;

import android.view.View;
import android.widget.EditText;

import com.qld.xtj.android.R;
import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.GalvaFenToast;
import com.galvafen.sdk.common.utils.StringUtils;
import com.galvafen.sdk.ui.base.BaseFragment;
import com.galvafen.sdk.ui.util.ResIds;
import com.galvafen.sdk.ui.util.annotation.ViewInject;
import com.galvafen.sdk.ui.view.fragment.mcenter.FormValidator;
import com.galvafen.sdk.utils.SignUtils;
import com.galvafen.sdk.utils.http.HttpUtils;

import java.util.Map;
import java.util.TreeMap;

public class PerfectVipFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(id = R.dimen.compat_button_inset_vertical_material, click = true)
    private View submitView;

    @ViewInject(id = R.dimen.notification_big_circle_margin)
    private EditText qqEdit;

    @ViewInject(id = R.dimen.disabled_alpha_material_dark)
    private EditText mobileEdit;

    @ViewInject(id = R.dimen.abc_action_bar_stacked_max_height, click = true)
    private View backView;

    int containerId;

    @Override
    public int getLayoutId() {
        return R.drawable.abc_btn_switch_to_on_mtrl_00012;
    }

    @Override
    public void initData() {
        // Same orientation rule as CustomerFragment, giving the tab content container id.
        containerId = isLandscape() ? ResIds.resolve(R.dimen.abc_action_button_min_width_overflow_material) :
                ResIds.resolve(R.dimen.abc_action_bar_content_inset_with_nav);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResIds.resolve(R.dimen.compat_button_inset_vertical_material)) {

            String mobile = mobileEdit.getText().toString();
            String qq = qqEdit.getText().toString();

            // The mobile number is checked first, so an invalid mobile stops here without showing
            // the QQ message. The request is sent only when both checks pass.
            if (FormValidator.validateMobile(getActivity(), mobile)) {
                if (StringUtils.isEmpty(qq)) {
                    GalvaFenToast.showToastShort(getActivity(), "QQ号不能为空");
                } else {
                    submitPerfectInfo(mobile, qq);
                }
            }
        } else if (id == ResIds.resolve(R.dimen.abc_action_bar_stacked_max_height)) {
            // Pops only the top entry, the same as the back press.
            getFragmentManager().popBackStack();
        }
    }

    private void submitPerfectInfo(String mobile, String qq) {
        // Uses the same base fields and seconds timestamp as the VIP status query, plus mobile and
        // qq. The sorted map orders them as app_id, channel_id, channel_user_id, mobile, qq, time.
        Map<String, Object> params = new TreeMap<>();

        params.put("channel_user_id", GalvaFenGameSDK.getInstance().getSdkUserId());
        params.put("channel_id", GalvaFenGameSDK.getInstance().getMasterID());
        params.put("app_id", GalvaFenGameSDK.getInstance().getAppId());
        params.put("time", System.currentTimeMillis() / 1000);

        params.put("mobile", mobile);
        params.put("qq", qq);

        // All six fields are in the map before signing.
        SignUtils.sign(params);

        HttpUtils.getInstance().httpPost(Constant.SDK.URL.AccountCenter.VIP_CUSTOMER_PERFECT, params,
                new PerfectCallback(this));
    }

    @Override
    public boolean onBackPressed() {
        // Pops this screen and returns true for the back press.
        getFragmentManager().popBackStack();
        return true;
    }
}
