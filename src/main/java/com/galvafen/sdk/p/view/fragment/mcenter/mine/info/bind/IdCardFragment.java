/*
 * Collects a real name and an ID-card number for real-name verification and posts them to the
 * ADDICTION URL. onClick tells the back and submit views apart by id. Submit runs FormValidator on
 * the name and then on the number, and only when both pass does submitIdCard send the uid,
 * real_name and idcard fields, with IdCardBindCallback handling the reply. The system back key
 * pops down to the InfoFragment entry rather than just the top entry.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind;

import android.view.View;
import android.widget.EditText;

import com.qld.xtj.android.R;
import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.p.base.BaseFragment;
import com.galvafen.sdk.p.base.RequestParams;
import com.galvafen.sdk.ui.util.ResIds;
import com.galvafen.sdk.p.utils.annotation.ViewInject;
import com.galvafen.sdk.ui.view.fragment.mcenter.FormValidator;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.InfoFragment;
import com.galvafen.sdk.utils.http.HttpUtils;

import java.util.Map;

public class IdCardFragment extends BaseFragment implements View.OnClickListener {

    // 实名认证
    @ViewInject(R.dimen.tooltip_y_offset_touch)
    private EditText nameInput;

    @ViewInject(R.dimen.abc_seekbar_track_progress_height_material)
    private EditText idCardInput;

    @ViewInject(value = R.dimen.abc_action_button_min_height_material,
            setOnClick = true)
    private View backButton;

    @ViewInject(value = R.dimen.abc_action_bar_subtitle_bottom_margin_material,
            setOnClick = true)
    private View submitButton;

    @Override
    public int getLayoutId() {
        return R.drawable.abc_btn_colored_material;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResIds.resolve(R.dimen.abc_action_button_min_height_material)) {
            // The back view pops only the top entry, while onBackPressed below pops everything
            // above InfoFragment, so the two can land on different screens when more than one
            // entry sits above it.
            getFragmentManager().popBackStack();
        } else if (id == ResIds.resolve(R.dimen.abc_action_bar_subtitle_bottom_margin_material)) {
            String realName = nameInput.getText().toString();//真实姓名
            String idCard = idCardInput.getText().toString();//身份证号
            if (FormValidator.validateRealName(getActivity(), realName)
                    && FormValidator.validateIdCard(getActivity(), idCard)) {
                submitIdCard(realName, idCard);
            }
        }
    }

    /**
     * 实名认证
     * 参数：
     * uid
     * real_name 用户真实姓名
     * idcard 用户身份证号
     *
     * @param realName 姓名
     * @param id       身份号
     */

    private void submitIdCard(String realName, String id) {
        Map params = new RequestParams();
        // Here the uid comes from CoreInnerSDK rather than UserManager, and the name and number
        // are sent exactly as typed, with no hashing.
        params.put("uid", CoreInnerSDK.getInstance().getSdkUserId());
        params.put("real_name", realName);
        params.put("idcard", id);

        HttpUtils.getInstance().httpPost(Constant.SDK.URL.ADDICTION, params, new IdCardBindCallback(this));
    }

    @Override
    public boolean onBackPressed() {
        // Flag 0 pops every entry above the one recorded under InfoFragment's class name and keeps
        // that entry itself, so InfoFragment has to have been added under that name.
        getFragmentManager().popBackStack(InfoFragment.class.getName(), 0);
        return true;
    }
}
