/*
 * Runs after a successful withdrawal request: the answer becomes the new stored balances, both
 * balance and user-info listeners are notified, and the withdrawal page is closed.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.extract.withdrawal;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.manager.EventManager;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.view.EventKeys;

/** After a withdrawal: new balances from the answer, BALANCE_CHANGED and USER_INFO_CHANGED, back to the kind page. */
class WithdrawCallback extends SDKCallback<JSONObject> {
	final WithdrawalFragment fragment;

	WithdrawCallback(WithdrawalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject data) {
		// updateBalances stores the answer and also yields the value that BALANCE_CHANGED
		// listeners receive; it runs before the user-info post.
		EventManager.getInstance().post(EventKeys.BALANCE_CHANGED, UserManager.getInstance().updateBalances(data));
		EventManager.getInstance().post(EventKeys.USER_INFO_CHANGED, UserManager.getInstance().getUserInfo());
		// Pops only the withdrawal page, which uncovers the kind page beneath it.
		fragment.getFragmentManager().popBackStack();
	}
}
