package com.galvafen.sdk.p.view.fragment.mcenter.mine.extract.withdrawal;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.entity.UserEntity;
import com.galvafen.sdk.p.manager.EventManager;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.view.EventKeys;

/** After a withdrawal: new balances from the answer, BALANCE_CHANGED, back to the kind page. */
class WithdrawCallback extends SDKCallback<JSONObject> {
	final WithdrawalFragment fragment;

	WithdrawCallback(WithdrawalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject data) {
		UserEntity.UserExtend2 extend2 = UserManager.getInstance().getUserExtend2();
		extend2.setTotalBalance(data.getDoubleValue("totalBalance"));
		extend2.setNormalBalance(data.getDoubleValue("normalBalance"));
		extend2.setFlashBalance(data.getDoubleValue("flashBalance"));
		EventManager.getInstance().post(EventKeys.BALANCE_CHANGED, extend2);
		fragment.getFragmentManager().popBackStack();
	}
}
