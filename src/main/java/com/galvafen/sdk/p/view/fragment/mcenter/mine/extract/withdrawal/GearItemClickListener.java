/*
 * Handles taps on the withdrawal gear grid. It moves the highlight from the previously selected
 * cell to the tapped one, stores the tapped position as the grid's tag, and sets the fragment's
 * selectedGear, which submitWithdraw later sends as level_id.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.extract.withdrawal;

import android.view.View;
import android.widget.AdapterView;

import com.qld.xtj.android.R;
import com.galvafen.sdk.common.utils.DataFormatUtils;
import com.galvafen.sdk.p.util.ResIds;
import com.galvafen.sdk.p.entity.UserEntity;

import java.util.ArrayList;

class GearItemClickListener implements AdapterView.OnItemClickListener {
	final WithdrawalFragment fragment;
	final  ArrayList gears;

	GearItemClickListener(WithdrawalFragment fragment, ArrayList gears) {
		this.fragment = fragment;
		this.gears = gears;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The previous selection comes from the grid tag, with 0 passed to obj2Basis as the
		// fallback.
		int lastSelectedPosition = DataFormatUtils.obj2Basis(fragment.gearGrid.getTag(), 0).intValue();
		// getChildAt indexes the visible children; a cell scrolled out of view has none, and the
		// adapter clears it when it shows again.
		View child = fragment.gearGrid.getChildAt(lastSelectedPosition - parent.getFirstVisiblePosition());
		if (child != null) child.findViewById(ResIds.getId(R.dimen.abc_action_bar_overflow_padding_start_material)).setSelected(false);
		// Deselecting runs before selecting, so tapping the already selected cell leaves it
		// selected.
		view.findViewById(ResIds.getId(R.dimen.abc_action_bar_overflow_padding_start_material)).setSelected(true);
		fragment.gearGrid.setTag(position);
		fragment.selectedGear = (UserEntity.UserExtend2.WdGear) gears.get(position);
	}
}
