/*
 * Shows the current user's profile page. On view setup it reads the cached user records from
 * UserManager to fill the avatar, name and balance, and to decide whether the exercise entry is
 * shown. Its three click targets open the info, exercise and extract pages through
 * FragmentNavigator, into a container chosen by orientation. A UserInfoListener is registered for
 * user-info change events in onCreate and unregistered in onDestroy, so the two calls must stay
 * paired.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qld.xtj.android.R;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.picasso.CircleTransform;
import com.squareup.picasso.Picasso;
import com.galvafen.sdk.common.utils.DeviceUtils;
import com.galvafen.sdk.common.utils.StringUtils;
import com.galvafen.sdk.p.manager.EventManager;
import com.galvafen.sdk.p.manager.UserInfoListener;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.base.BaseFragment;
import com.galvafen.sdk.p.util.ResIds;
import com.galvafen.sdk.p.util.inject.ViewInject;
import com.galvafen.sdk.p.entity.UserEntity;
import com.galvafen.sdk.p.view.EventKeys;
import com.galvafen.sdk.ui.view.fragment.mcenter.FragmentNavigator;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.InfoFragment;
import com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise.ExerciseFragment;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(ids = R.dimen.tooltip_y_offset_touch)
    private TextView userNameView;
    @ViewInject(ids = R.dimen.compat_button_padding_horizontal_material)
    private TextView balanceView;
    @ViewInject(ids = R.dimen.abc_action_bar_default_height_material, click = true)
    private View infoButton;
    @ViewInject(ids = R.dimen.abc_text_size_display_4_material, click = true)
    private View exerciseButton;
    @ViewInject(ids = R.dimen.compat_button_padding_vertical_material, click = true)
    private View extractButton;
    @ViewInject(ids = R.dimen.tooltip_y_offset_non_touch)
    private ImageView avatarView;

    private int containerId;

    /**
     * Built once per fragment and kept in a field, so the unregister call in onDestroy receives
     * the very object that was registered in onCreate.
     */
    private UserInfoListener callback = new MineEventListener(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than initView, so it covers the fragment's whole life
        // until onDestroy, not only while a view exists.
        EventManager.getInstance().register(EventKeys.USER_INFO_CHANGED, callback);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.abc_ic_menu_cut_mtrl_alpha;
    }

    @Override
    public void initView() {
        // The container id depends on orientation and is passed to every page opened from here.
        containerId = isLandscape() ? ResIds.getId(R.dimen.abc_action_button_min_width_overflow_material)
                : ResIds.getId(R.dimen.abc_action_bar_content_inset_with_nav);
        // Both records come from UserManager's cache and their getters are called directly below,
        // so both must be non-null when the page is built.
        UserEntity.UserExtend userExtend = UserManager.getInstance().getUserExtend();
        UserEntity.UserExtend2 userExtend2 = UserManager.getInstance().getUserExtend2();

        // The avatar is loaded only when a path is present. The path is appended to
        // Constant.DomainSdkImg, and the image is passed through CircleTransform with a second
        // argument of 1 dp converted to pixels for the current density.
        if (!StringUtils.isEmpty(userExtend.getAvatar())) {
            String url = Constant.DomainSdkImg + userExtend.getAvatar();
            Picasso.get().load(url)
                    .transform(new CircleTransform(true, DeviceUtils.Density.dip2px(getActivity(), 1.0F)))
                    .into(avatarView);
        }

        userNameView.setText(userExtend.getUserName());
        // Shows two decimals after a yuan sign; for example, a total of 12.5 shows as "￥12.50".
        balanceView.setText(String.format("￥%.2f", userExtend2.getTotalBalance()));
        // The exercise entry is shown only when isExpireAward is true; otherwise GONE removes it
        // from the layout entirely.
        exerciseButton.setVisibility(userExtend2.isExpireAward() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each branch resolves a resource through ResIds.getId and compares it with the clicked
        // view's id. containerId is an int set in initView, so a click handled before initView
        // would pass 0.
        int id = v.getId();
        if (id == ResIds.getId(R.dimen.abc_action_bar_default_height_material)) {
            // The info and exercise pages receive the current orientation as their last argument.
            FragmentNavigator.getInstance().navigate(InfoFragment.class, containerId, isLandscape());
        } else if (id == ResIds.getId(R.dimen.abc_text_size_display_4_material)) {
            FragmentNavigator.getInstance().navigate(ExerciseFragment.class, containerId, isLandscape());
        } else if (id == ResIds.getId(R.dimen.compat_button_padding_vertical_material)) {
            // The extract page is WithdrawalKindFragment from another package, named in full.
            // It always passes true as the last argument, in either orientation.
            FragmentNavigator.getInstance().navigate(
                    com.galvafen.sdk.p.view.fragment.mcenter.mine.extract.withdrawal.WithdrawalKindFragment.class,
                    containerId, true);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the same listener before the base class tears down.
        EventManager.getInstance().unregister(EventKeys.USER_INFO_CHANGED, callback);
        super.onDestroy();
    }

}
