/*
 * Shows the exercise rules page in a WebView. It builds the EXERCISE_INTRODUCE URL with the app id
 * and the user's open id as query parameters, enables JavaScript, loads the page, attaches
 * IntroduceChromeClient and shows the shared loading dialog. Both the back button and the system
 * back press pop this fragment off the stack.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qld.xtj.android.R;
import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.ui.manager.LoadingDialog;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.base.BaseFragment;
import com.galvafen.sdk.p.util.ResIds;
import com.galvafen.sdk.p.util.inject.ViewInject;

/**
 * 红包说明
 */
public class IntroduceFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(ids = R.dimen.abc_text_size_body_2_material)
    private WebView webView;
    @ViewInject(ids = R.dimen.abc_action_bar_stacked_max_height, click = true)
    private View backButton;

    private WebChromeClient chromeClient = new IntroduceChromeClient(this);

    @Override
    public int getLayoutId() {
        return R.drawable.abc_cab_background_top_mtrl_alpha;
    }

    @Override
    public void initView() {
        String appId = CoreInnerSDK.getInstance().getAppId();
        String openId = UserManager.getInstance().getUserInfo().getOpenId();
        // For example, app id a1 and open id u9 give "?app_id=a1&user_id=u9"; String.format
        // inserts the values as they are.
        String params = String.format("app_id=%s&user_id=%s", appId, openId);
        String url = Constant.SDK.URL.AccountCenter.EXERCISE_INTRODUCE + "?" + params;

        // 配置WebView
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 支持JavaScript
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存模式

        webView.loadUrl(url);
        // The chrome client, which holds this fragment, is attached right after loadUrl.
        webView.setWebChromeClient(chromeClient);

        // The loading dialog is shown after the page load has been requested.
        LoadingDialog.getInstance().show(getActivity());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIds.getId(R.dimen.abc_action_bar_stacked_max_height)) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onBackPressed() {
        getFragmentManager().popBackStack();
        // The back press is always reported as handled, in either orientation, unlike in
        // ExerciseFragment.
        return true;
    }
}
