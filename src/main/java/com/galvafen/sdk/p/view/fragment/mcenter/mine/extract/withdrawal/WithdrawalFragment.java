/*
 * Lets the user pick one withdrawal amount (gear) from a grid and submit it as a withdraw request.
 * newInstance stores the gear list and account type in the arguments. initViews reads them back,
 * binds WithdrawalGearAdapter and GearItemClickListener to the grid, and defaults selectedGear to
 * the first gear. Taps replace selectedGear, and the submit button posts role, gear id, account
 * type and receive type, with the response going to withdrawCallback. The back button and the back
 * key both pop the fragment back stack.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.extract.withdrawal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.qld.xtj.android.R;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.base.BaseFragment;
import com.galvafen.sdk.p.base.RequestParams2;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.util.ResIds;
import com.galvafen.sdk.p.util.annotation.ViewInject;
import com.galvafen.sdk.p.entity.UserEntity;
import com.galvafen.sdk.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * fragment 会根据用户的平台币或闪卷余额 显示提现额度
 * 提交提现请求
 * <p/>
 */
public class WithdrawalFragment extends BaseFragment implements View.OnClickListener {
	public static final String GEAR_KEY = "WD_GEAR";

	@ViewInject(id = R.dimen.abc_action_bar_stacked_max_height, clickable = true)
	private View backButton;

	@ViewInject(id = R.id.xysdk_current_wx_nickname)
	private TextView wxNicknameText;

	@ViewInject(id = R.id.xysdk_amounts_grid)
	GridView gearGrid;

	@ViewInject(id = R.id.xysdk_withdrawal_submit, clickable = true)
	private View submitButton;

	/**
	 * GearItemClickListener writes this field; only submitWithdraw reads it here.
	 */
	UserEntity.UserExtend2.WdGear selectedGear;

	SDKCallback<JSONObject> withdrawCallback = new WithdrawCallback(this);

	@Override
	public int getLayoutId() {
		return R.drawable.abc_edit_text_material;
	}

	/**
	 * withdrawalType becomes account_type on submit; WithdrawalKindFragment passes 1 with the
	 * normal gear list and 2 with the flash list.
	 */
	public static Fragment newInstance(ArrayList<UserEntity.UserExtend2.WdGear> gears, int withdrawalType) {
		WithdrawalFragment fragment = new WithdrawalFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList(GEAR_KEY, gears);
		bundle.putInt("WITHDRAWAL_MAKE", withdrawalType);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void initViews() {
		ArrayList<UserEntity.UserExtend2.WdGear> gears = getArguments().getParcelableArrayList(GEAR_KEY);
		WithdrawalGearAdapter adapter = new WithdrawalGearAdapter(getActivity(), gears);
		gearGrid.setAdapter(adapter);
		gearGrid.setOnItemClickListener(new GearItemClickListener(this, gears));
		// get(0) throws on an empty list; WithdrawalKindFragment only navigates here after its
		// emptiness check passes.
		selectedGear = gears.get(0);
		UserEntity.UserExtend2 userExtend2 = UserManager.getInstance().getUserExtend2();
		wxNicknameText.setText(userExtend2.getWxNickName());
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == ResIds.getId(R.id.xysdk_withdrawal_submit)) {
			submitWithdraw();
		} else if (viewId == ResIds.getId(R.dimen.abc_action_bar_stacked_max_height)) {
			getFragmentManager().popBackStack();
		}
	}

	public void submitWithdraw() {
		//role_id、level_id、account_type、receive_type(1 提现到微信)
		Map params = new RequestParams2();
		params.put("role_id", UserManager.getInstance().getRoleId());
		// If the user never taps a cell, this is the first gear's id.
		params.put("level_id", selectedGear.getId());
		int withdrawalType = getArguments().getInt("WITHDRAWAL_MAKE");
		params.put("account_type", withdrawalType);
		params.put("receive_type", 1);
		HttpUtils.getInstance().httpPost(Constant.SDK.URL.AccountCenter.WITHDRAW, params, withdrawCallback);
	}


	@Override
	public boolean onBackPressed() {
		getFragmentManager().popBackStack();
		return true;
	}
}
