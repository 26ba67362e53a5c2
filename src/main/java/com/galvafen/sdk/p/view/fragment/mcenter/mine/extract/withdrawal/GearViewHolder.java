/*
 * Caches a gear cell's amount TextView so WithdrawalGearAdapter can rebind recycled cells without
 * calling findViewById again.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.extract.withdrawal;

import android.view.View;
import android.widget.TextView;

import com.qld.xtj.android.R;
import com.galvafen.sdk.p.util.ResIds;

public class GearViewHolder {
	TextView amountText;
	final WithdrawalGearAdapter adapter;
	public GearViewHolder(WithdrawalGearAdapter adapter,View convertView) {
		this.adapter = adapter;
		amountText = (TextView) convertView.findViewById(ResIds.getId(R.dimen.abc_action_bar_overflow_padding_start_material));
	}
}
