/*
 * Receives the user's extended data and writes both balances into the withdrawal kind page's text
 * views.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.extract.withdrawal;

import com.galvafen.sdk.p.entity.UserEntity;
import com.galvafen.sdk.p.manager.UserInfoListener;

/** Shows the changed balances on the withdrawal kind page. */
class BalanceListener implements UserInfoListener<UserEntity.UserExtend2> {
	final WithdrawalKindFragment fragment;

	BalanceListener(WithdrawalKindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(UserEntity.UserExtend2 extend2) {
		// %.2f always prints two decimals, so a balance of 3.5 shows as "3.50 元"; String.format
		// uses the default locale, which decides the decimal mark.
		fragment.normalBalanceText.setText(String.format("%.2f 元", extend2.getNormalBalance()));
		fragment.flashBalanceText.setText(String.format("%.2f 元", extend2.getFlashBalance()));
	}
}
