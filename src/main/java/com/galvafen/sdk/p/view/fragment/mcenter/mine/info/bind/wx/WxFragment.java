/*
 * Hosts the two WeChat binding options as swipeable tabs. initViews only posts a request to
 * BIND_WX with an empty RequestParams2 and BindWxCallback, and this class sets no adapter until
 * setupPlans is called. setupPlans takes the QR URL, bind code and account name, builds
 * Plan1Fragment and Plan2Fragment, and links the pager to the tab strip. Both the back view and
 * the back key pop to the InfoFragment entry, and onDestroy calls ResourceCleaner.release after
 * the base cleanup.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.wx;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.qld.xtj.android.R;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.adapter.StripCommonAdapter;
import com.galvafen.sdk.p.base.BaseFragment;
import com.galvafen.sdk.p.base.RequestParams2;
import com.galvafen.sdk.ui.util.ResIds;
import com.galvafen.sdk.p.utils.ResourceCleaner;
import com.galvafen.sdk.p.utils.annotation.ViewInject;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.InfoFragment;
import com.astuetz.PagerSlidingTabStrip;
import com.galvafen.sdk.utils.http.HttpUtils;

import java.util.ArrayList;

public class WxFragment extends BaseFragment implements View.OnClickListener {


    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;


    @ViewInject(R.dimen.abc_dialog_list_padding_top_no_title)
    private PagerSlidingTabStrip tabStrip;

    private SDKCallback<JSONObject> bindWxCallback = new BindWxCallback(this);

    @Override
    public int getLayoutId() {
        return R.drawable.abc_btn_radio_material;
    }

    @ViewInject(value = R.dimen.abc_action_bar_stacked_max_height, setOnClick = true)
    private View backButton;

    @Override
    public void initViews() {
        HttpUtils.getInstance().httpPost(Constant.SDK.URL.AccountCenter.BIND_WX, new RequestParams2(), bindWxCallback);
    }

    /**
     * 绑定方案
     *
     * @param qrUrl     二维码图片的url
     * @param bindCode  绑定码
     * @param bindWxName 公众号
     */
    public void setupPlans(String qrUrl, String bindCode, String bindWxName) {
        // Titles pair with the fragment list by position: tab 0 is the bind-code plan and tab 1 is
        // the QR plan.
        String[] titles = new String[]{"绑定方案1", "绑定方案2"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(Plan1Fragment.newInstance(bindCode,bindWxName));
        fragments.add(Plan2Fragment.newInstance(qrUrl,bindWxName));
        // The child fragment manager ties both plan fragments to this fragment's lifecycle. The
        // tab strip is given the pager only after the adapter is set, because PagerSlidingTabStrip
        // throws when the pager has no adapter.
        viewPager.setAdapter(new StripCommonAdapter(getChildFragmentManager(), titles, fragments));
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIds.resolve(R.dimen.abc_action_bar_stacked_max_height)) {
            getFragmentManager().popBackStack(InfoFragment.class.getName(), 0);
        }
    }

    @Override
    public boolean onBackPressed() {
        getFragmentManager().popBackStack(InfoFragment.class.getName(), 0);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceCleaner.release();
    }
}
