/*
 * Fetches the gift list when the fragment's data is initialised and adds one inflated row per gift
 * to a LinearLayout. Each row's claim view posts that gift's id and, on success, shows the
 * returned code in the view and in a toast. Rows are only appended here, never cleared.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qld.xtj.android.R;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.GalvaFenToast;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.base.RequestParams2;
import com.galvafen.sdk.ui.base.BaseFragment;
import com.galvafen.sdk.ui.util.annotation.ViewInject;
import com.galvafen.sdk.utils.http.HttpUtils;

/**
 * Gift tab: the game's gift packs, a row each; claiming one shows its code.
 */
public class GiftFragment extends BaseFragment {

    @ViewInject(id = R.id.xysdk_gift_list)
    private LinearLayout listView;

    @Override
    public int getLayoutId() {
        return R.layout.xysdk_gift;
    }

    @Override
    public void initData() {
        HttpUtils.getInstance().httpPost(Constant.SDK.URL.AccountCenter.GIFT_LIST, new RequestParams2(),
                new SDKCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // A missing list leaves gifts null, and the loop's null check ends it at
                        // once; an empty list adds no rows.
                        JSONArray gifts = data.getJSONArray("list");
                        for (int i = 0; gifts != null && i < gifts.size(); i++) {
                            addRow(gifts.getJSONObject(i));
                        }
                    }
                });
    }

    private void addRow(final JSONObject gift) {
        // Inflating with the list as parent but attachToRoot false gives the row the list's layout
        // params; the row is added at the end of this method.
        View row = LayoutInflater.from(getActivity()).inflate(R.layout.xysdk_gift_item, listView, false);
        ((TextView) row.findViewById(R.id.xysdk_gift_name)).setText(gift.getString("name"));
        ((TextView) row.findViewById(R.id.xysdk_gift_content)).setText(gift.getString("content"));
        // Final so the click and answer callbacks below can reach the same view.
        final TextView claim = row.findViewById(R.id.xysdk_gift_claim);
        claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParams2 params = new RequestParams2();
                // The gift object is captured per row, so each claim sends the id of the row that
                // was tapped.
                params.put("gift_id", gift.getString("id"));
                HttpUtils.getInstance().httpPost(Constant.SDK.URL.AccountCenter.GIFT_CLAIM, params,
                        new SDKCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                String code = data.getString("code");
                                // The claim view's text becomes the code, which is what CenterTest
                                // waits for before it checks the toast.
                                claim.setText(code);
                                GalvaFenToast.showToastShort(getActivity(), "礼包码：" + code);
                            }
                        });
            }
        });
        listView.addView(row);
    }
}
