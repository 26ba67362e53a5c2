/*
 * Customer service tab with two actions. One shows a loading dialog and schedules DelayedQueryTask
 * after five seconds. The other builds signed VIP query parameters and posts them, with
 * QueryCallback receiving the reply. containerId records the tab content container for the current
 * orientation and is package-visible. onResume dismisses the loading dialog.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.customer;

import android.os.Handler;
import android.view.View;

import com.qld.xtj.android.R;
import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.ui.manager.LoadingDialog;
import com.galvafen.sdk.ui.base.BaseFragment;
import com.galvafen.sdk.ui.util.ActivityUtils;
import com.galvafen.sdk.ui.util.ResIds;
import com.galvafen.sdk.ui.util.annotation.ViewInject;
import com.galvafen.sdk.utils.SignUtils;
import com.galvafen.sdk.utils.http.HttpUtils;

import java.util.Map;
import java.util.TreeMap;

public class CustomerFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(id = R.dimen.abc_text_size_medium_material, click = true)
    private View queryView;

    @ViewInject(id = R.dimen.xy_download_width_15dip, click = true)
    private View vipView;

    int containerId;

    @Override
    public int getLayoutId() {
        return R.drawable.abc_btn_switch_to_on_mtrl_00001;
    }

    @Override
    public void initData() {
        // Landscape uses the container id that DefaultTabSwitcher uses for tab content, and
        // portrait uses the one BackStackTabSwitcher uses.
        containerId = isLandscape() ? ResIds.resolve(R.dimen.abc_action_button_min_width_overflow_material) :
                ResIds.resolve(R.dimen.abc_action_bar_content_inset_with_nav);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResIds.resolve(R.dimen.abc_text_size_medium_material)) {

            LoadingDialog.getInstance().show(getActivity());
            // The dialog is shown before the delayed task is posted, so it stays up during the
            // 5000 ms wait.
            ActivityUtils.prepare(getActivity());
            // The Handler is created on the thread running onClick and runs DelayedQueryTask after
            // 5000 ms, keeping a reference to this fragment until then.
            new Handler().postDelayed(new DelayedQueryTask(this), 5000);

        } else if (id == ResIds.resolve(R.dimen.xy_download_width_15dip)) {
            queryVipStatus();
        }
    }

    private void queryVipStatus() {
        // TreeMap iterates keys in sorted order (app_id, channel_id, channel_user_id, time), which
        // gives signing a fixed field order.
        Map<String, Object> params = new TreeMap<>();

        params.put("channel_user_id", GalvaFenGameSDK.getInstance().getSdkUserId());
        params.put("channel_id", GalvaFenGameSDK.getInstance().getMasterID());
        params.put("app_id", GalvaFenGameSDK.getInstance().getAppId());
        // Unix time in seconds, e.g. 12345678 ms becomes 12345.
        params.put("time", System.currentTimeMillis() / 1000);

        // Called after every field is added, so all four are present when it runs.
        SignUtils.sign(params);

        HttpUtils.getInstance().httpPost(Constant.SDK.URL.AccountCenter.VIP_CUSTOMER_QUERY, params,
                new QueryCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a dialog left by the query action is dismissed when this
        // fragment comes back.
        LoadingDialog.getInstance().dismiss(getActivity());
    }
}
