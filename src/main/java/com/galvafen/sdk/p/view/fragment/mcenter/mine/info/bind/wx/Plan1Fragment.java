/*
 * Shows the first WeChat binding option: written steps that name the official account to follow
 * and the bind code to enter, plus a button that copies that code. newInstance stores the code and
 * the account name in the fragment's arguments, and both initViews and onClick read them back from
 * there. The fragment therefore has to be created through newInstance.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.wx;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.qld.xtj.android.R;
import com.galvafen.sdk.common.GalvaFenToast;
import com.galvafen.sdk.p.base.BaseFragment;
import com.galvafen.sdk.ui.util.ResIds;
import com.galvafen.sdk.p.utils.annotation.ViewInject;

/**
 * 微信绑定方案1
 */
public class Plan1Fragment extends BaseFragment implements View.OnClickListener {

    private static final String BIND_WX_NAME = "bind_wx_name";
    /**
     * Both keys name entries in this fragment's own argument Bundle, which newInstance fills and
     * which initViews and onClick read.
     */
    public static final String BIND_CODE = "bind_code";
    @ViewInject(R.dimen.abc_text_size_body_1_material)
    private TextView contentText;

    @ViewInject(R.dimen.abc_action_bar_subtitle_top_margin_material)
    private TextView codeText;

    @ViewInject(value = R.dimen.abc_button_padding_horizontal_material, setOnClick = true)
    private View copyButton;

    public static Fragment newInstance(String bindCode, String bindWxName) {
        Plan1Fragment fragment = new Plan1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(BIND_CODE, bindCode);
        bundle.putString(BIND_WX_NAME, bindWxName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        // The account name fills the %s in the first step inside a red font tag, and Html.fromHtml
        // turns the font and br tags into styled, multi-line text.
        String s = String.format("1、打开微信，搜索公众号“<font color='#ff0000'>%s</font>”" +
                "<br>2、关注“<font color='#ff0000'>示例公众号</font>”" +
                "<br>3、输入下方“<font color='#ff0000'>绑定码</font>”，进行绑定" +
                "<br>4、绑定后返回游戏，即可提现", getArguments().getString(BIND_WX_NAME));
        contentText.setText(Html.fromHtml(s));
        codeText.setText(getArguments().getString(BIND_CODE));
    }

    @Override
    public int getLayoutId() {
        return R.drawable.abc_btn_radio_to_on_mtrl_000;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIds.resolve(R.dimen.abc_button_padding_horizontal_material)) {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context
                    .CLIPBOARD_SERVICE);
            // Copies the bind code from the arguments, not codeText's current text, and then
            // confirms with a short toast.
            cm.setText(getArguments().getString(BIND_CODE));
            GalvaFenToast.showToastShort(getActivity(), "已复制！");
        }
    }
}
