/*
 * Holds the views of one exercise row. The constructor injects them from the inflated item view by
 * their ViewInject ids. ExerciseAdapter stores the holder in the row's tag and reads these
 * package-private fields on every bind.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qld.xtj.android.R;
import com.galvafen.sdk.p.util.inject.ViewInject;
import com.galvafen.sdk.p.util.inject.ViewInjector;

public class ExerciseViewHolder {

    final ExerciseAdapter adapter;

    @ViewInject(ids = R.dimen.abc_dialog_fixed_width_minor)
    View bgView;
    @ViewInject(ids = R.dimen.abc_action_bar_overflow_padding_start_material)
    TextView amountText;
    @ViewInject(ids = R.dimen.abc_dialog_list_padding_bottom_no_buttons)
    TextView introText;
    @ViewInject(ids = R.dimen.abc_text_size_display_1_material)
    View limitView;
    @ViewInject(ids = R.dimen.notification_content_margin_start)
    TextView limitCountText;
    @ViewInject(ids = R.dimen.notification_top_pad)
    Button actionButton;
    @ViewInject(ids = R.dimen.notification_top_pad_large_text)
    View doneView;

    public ExerciseViewHolder(ExerciseAdapter adapter, View itemView) {
        this.adapter = adapter;
        // These fields are assigned by ViewInjector.inject from itemView and stay null until that
        // call.
        ViewInjector.inject(this, itemView);
    }
}
