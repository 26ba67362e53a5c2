/*
 * A full-screen dialog that cannot be cancelled. It inflates its layout and wires a confirm view
 * and a cancel view to listeners that receive the dialog itself. It then stretches its window to
 * match the parent and hides the status bar.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.qld.xtj.android.R;
import com.galvafen.sdk.common.utils.GalvaFenResourceUtils;
import com.galvafen.sdk.p.util.ResIds;

/**红包过期*/
public class ExerciseExpireDialog extends Dialog {

    /**
     * Package-private so the listeners, which hold this dialog, can read it.
     */
    int containerId;

    public ExerciseExpireDialog(@NonNull Context context, int containerId) {
        // The style is looked up by name at runtime through GalvaFenResourceUtils.
        super(context, GalvaFenResourceUtils.getStyle(context, "xy_dialog"));
        // initView runs before containerId is assigned, so code inside initView would see 0. The
        // listeners are handed the dialog, not the value.
        initView();
        this.containerId = containerId;
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(ResIds.getId(R.drawable.abc_action_bar_item_background_material), null);
        setContentView(contentView);

        // Back presses and outside touches do not close the dialog, so it stays until code
        // dismisses it.
        setCancelable(false);

        contentView.findViewById(ResIds.getId(R.dimen.abc_alert_dialog_button_bar_height))
                .setOnClickListener(new ExpireConfirmListener(this));
        contentView.findViewById(ResIds.getId(R.dimen.abc_control_padding_material))
                .setOnClickListener(new ExpireCancelListener(this));
        // 对话框宽度比例全屏
        WindowManager.LayoutParams dialogWindowAttr = getWindow().getAttributes();
        // 水平布局满屏
        dialogWindowAttr.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 垂直布局满屏
        dialogWindowAttr.height = WindowManager.LayoutParams.MATCH_PARENT;
        // 为窗口设置属性
        getWindow().setAttributes(dialogWindowAttr);
        // 隐藏 状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
