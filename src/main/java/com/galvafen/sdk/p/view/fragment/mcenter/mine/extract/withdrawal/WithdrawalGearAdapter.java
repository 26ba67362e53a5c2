/*
 * Binds each withdrawal gear to a grid cell that shows its amount, and highlights the cell whose
 * position matches the selection stored in the grid's tag.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.extract.withdrawal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qld.xtj.android.R;
import com.galvafen.sdk.common.utils.DataFormatUtils;
import com.galvafen.sdk.p.util.ResIds;
import com.galvafen.sdk.p.entity.UserEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 用于显示可用提现额度
 */
class WithdrawalGearAdapter extends BaseAdapter {
	/**
	 * Held weakly so the adapter does not keep the activity reachable; it is used only to get a
	 * LayoutInflater.
	 */
	private WeakReference<Activity> activityRef;

	private ArrayList<UserEntity.UserExtend2.WdGear> gears;

	public WithdrawalGearAdapter(Activity activity, ArrayList<UserEntity.UserExtend2.WdGear> gears) {
		this.gears = gears;
		activityRef = new WeakReference<Activity>(activity);
	}

	@Override
	public int getCount() {
		return gears.size();
	}

	@Override
	public Object getItem(int position) {
		return gears.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so the id passed to GearItemClickListener equals its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GearViewHolder viewHolder;
		// Only freshly inflated cells get a GearViewHolder tag, so a recycled convertView's tag
		// can be cast back to one.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activityRef.get());
			convertView = inflater.inflate(ResIds.getId(R.drawable.abc_list_selector_background_transition_holo_dark), null);
			viewHolder = new GearViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GearViewHolder) convertView.getTag();
		}
		UserEntity.UserExtend2.WdGear wdGear = gears.get(position);
		// %d needs an integer amount; an amount of 50 shows as "50元".
		viewHolder.amountText.setText(String.format("%d元", wdGear.getAmount()));
		// The grid's tag holds the selected position (GearItemClickListener); 0, WithdrawalFragment's
		// default, before any tap.
		viewHolder.amountText.setSelected(position == DataFormatUtils.obj2Basis(parent.getTag(), 0).intValue());
		return convertView;
	}
}
