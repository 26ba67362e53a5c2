/*
 * Binds exercise records to ListView rows. Records arrive through addAll and are dropped by clear,
 * and getView reuses rows through an ExerciseViewHolder kept in each view's tag. Each row shows
 * the amount, the intro, an optional remaining-count line and an action button. The button's text,
 * colour and enabled state follow the record's state, time limit and type. Every button shares one
 * RecordClickListener, which finds its record through the button's tag.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qld.xtj.android.R;
import com.galvafen.sdk.p.util.ResIds;
import com.galvafen.sdk.p.widget.list.BaseListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ExerciseAdapter extends BaseListAdapter<ExerciseEntity.Record> {

    /**
     * Held weakly so the adapter does not keep the activity alive; getView reads it for the
     * inflater and for colour resources.
     */
    private WeakReference<Activity> activityRef;

    private List<ExerciseEntity.Record> records = new ArrayList<>();

    /**
     * Package-private so that same-package classes, such as the click listener holding this
     * adapter, can reach it.
     */
    OnRecordActionListener listener;

    private View.OnClickListener clickListener = new RecordClickListener(this);

    public ExerciseAdapter(Activity activity, OnRecordActionListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void clear() {
        records.clear();
    }

    @Override
    public void addAll(List<ExerciseEntity.Record> value) {
        records.addAll(value);
    }


    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int pos) {
        return records.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The row id is simply the position, so ids are not stable when the list is reloaded.
        return pos;
    }

    @Override
    public View getView(int pos, View contentView, ViewGroup parent) {
        ExerciseViewHolder holder;
        // A null view means a fresh row: the layout is inflated, a holder is built and the holder
        // is stored as the tag. A recycled row already carries its holder.
        if (contentView == null) {
            LayoutInflater inflater = LayoutInflater.from(activityRef.get());
            contentView = inflater.inflate(ResIds.getId(R.drawable.abc_list_longpressed_holo), null);
            holder = new ExerciseViewHolder(this, contentView);
            contentView.setTag(holder);
        } else {
            holder = (ExerciseViewHolder) contentView.getTag();
        }

        // Rows are recycled, so every field below is set on each call; skipping one would leave
        // the previous record's value showing.
        ExerciseEntity.Record data = records.get(pos);

        // 基本操作
        holder.amountText.setText(data.getAmount() + "元");
        holder.introText.setText(data.getIntro());
        // 个数限制
        if (data.isNumberLimit()) {
            holder.limitView.setVisibility(View.VISIBLE);
            // Wraps the remaining count in a font tag so only that number takes the #E84A2D
            // colour. For example, 3 left of 10 renders as 剩余个数3/10 with the 3 coloured.
            String count = String.format("剩余个数<font color='#E84A2D'>%d</font>/%d",
                    data.getRemainCount(), data.getTotalCount());
            holder.limitCountText.setText(Html.fromHtml(count));
        } else {
            holder.limitView.setVisibility(View.GONE);
        }
        // 按钮
        holder.actionButton.setVisibility(View.VISIBLE);
        // Before the switch, the button is reset to a visible, disabled, grey-text default so a
        // recycled row never keeps an earlier row's look.
        holder.doneView.setVisibility(View.GONE);
        holder.actionButton.setTextColor(Color.parseColor("#D7D7D7"));
        holder.actionButton.setBackgroundResource(ResIds.getId(R.color.error_color_material_light));
        holder.actionButton.setEnabled(false);
        // Only state 1 re-enables the button and restores its colour and background. State 3 swaps
        // the button for doneView, while states 2, 4 and 5 keep the disabled look with their own
        // text.
        switch (data.getState()) {
            case 1:
                holder.actionButton.setText("领取");
                holder.actionButton.setEnabled(true);
                holder.actionButton.setTextColor(activityRef.get().getResources()
                        .getColorStateList(ResIds.getId(R.bool.abc_action_bar_embed_tabs)));
                holder.actionButton.setBackgroundResource(ResIds.getId(R.color.bright_foreground_disabled_material_dark));
                break;
            case 2:
                holder.actionButton.setText("领取");
                break;
            case 3:
                holder.actionButton.setVisibility(View.GONE);
                holder.doneView.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.actionButton.setText("已结束");
                break;
            case 5:
                holder.actionButton.setText("待审核");
                break;
        }

        // A time limit overrides the button text for every state except 4 and 5. For example,
        // state 1 with remainTime 3 still gives an enabled button, but it reads 剩余3天 instead of
        // 领取.
        if (data.isTimeLimit() && data.getState() != 4 &&
                data.getState() != 5) {
            holder.actionButton.setText(String.format("剩余%d天", data.getRemainTime()));
        }

        // Type 1 rows get one background colour; every other type gets the other.
        if (data.getType() == 1) {
            holder.bgView.setBackgroundResource(ResIds.getId(com.qld.xtj.android.galvafen.R.color.tt_draw_btn_back));
        } else {
            holder.bgView.setBackgroundResource(ResIds.getId(com.qld.xtj.android.galvafen.R.color.tt_download_text_background));
        }

        // The record rides on the button's tag, so the shared listener knows which row was
        // clicked.
        holder.actionButton.setTag(data);
        holder.actionButton.setOnClickListener(clickListener);

        return contentView;
    }
}
