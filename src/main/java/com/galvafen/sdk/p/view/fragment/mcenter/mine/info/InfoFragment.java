/*
 * Shows the user's name and the binding state of phone, ID card and WeChat, and routes taps on
 * each row to the screen that binds or changes it. refreshInfo fills every view from UserManager's
 * two user extend objects. initViews calls it, then registers userChangeListener for USER_CHANGED
 * and BIND_CHANGED, and onDestroy removes both. Changing an already bound ID card or WeChat goes
 * through VerifyPhoneFragment first, so those changes need a bound phone. Navigation targets
 * containerId, which is chosen by orientation.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info;

import android.view.View;
import android.widget.TextView;

import com.qld.xtj.android.R;
import com.galvafen.sdk.common.GalvaFenToast;
import com.galvafen.sdk.common.utils.StringUtils;
import com.galvafen.sdk.p.manager.EventManager;
import com.galvafen.sdk.p.manager.UserInfoListener;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.base.BaseFragment;
import com.galvafen.sdk.p.util.ResIds;
import com.galvafen.sdk.p.util.annotation.ViewInject;
import com.galvafen.sdk.p.entity.UserEntity;
import com.galvafen.sdk.p.view.BindStatusChecker;
import com.galvafen.sdk.p.view.EventKeys;
import com.galvafen.sdk.ui.view.fragment.mcenter.FragmentNavigator;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.AccountFragment;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.IdCardFragment;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.PhoneFragment;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.wx.WxFragment;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.update.VerifyPhoneFragment;

/**
 * 个人信息：账号、手机号、身份证、微信的绑定状态
 * <p/>
 */
public class InfoFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(id = R.dimen.abc_action_bar_stacked_max_height, clickable = true)
	private View backButton;

	@ViewInject(id = R.dimen.tooltip_y_offset_touch)
	private TextView userNameText;

	@ViewInject(id = R.dimen.xy_download_margin_15dip, clickable = true)
	private View accountItem;

	@ViewInject(id = R.dimen.compat_notification_large_icon_max_width, clickable = true)
	private View phoneItem;

	@ViewInject(id = R.dimen.xy_download_margin_10dip)
	private View bindPhoneHint;

	@ViewInject(id = R.dimen.abc_progress_bar_height_material)
	private View bindIdCardHint;

	@ViewInject(id = R.dimen.abc_switch_padding, clickable = true)
	private View idCardItem;

	@ViewInject(id = R.id.xysdk_wx_bind_bt, clickable = true)
	private View wxItem;

	@ViewInject(id = R.dimen.disabled_alpha_material_dark)
	private TextView phoneText;

	@ViewInject(id = R.dimen.abc_seekbar_track_progress_height_material)
	private TextView idCardText;

	@ViewInject(id = R.id.xysdk_wx_status)
	private TextView wxText;

	private int containerId;

	/**
	 * One instance is registered under two event keys, so both removals in onDestroy must use this
	 * same object.
	 */
	private UserInfoListener userChangeListener = new UserChangeListener(this);

	@Override
	public int getLayoutId() {
		return R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
	}

	@Override
	public void initViews() {
		refreshInfo();
		// containerId is set after refreshInfo but before any click can navigate.
		containerId = isLandscape() ? ResIds.getId(R.dimen.abc_action_button_min_width_overflow_material) :
				ResIds.getId(R.dimen.abc_action_bar_content_inset_with_nav);
		EventManager.getInstance().addListener(EventKeys.USER_CHANGED, userChangeListener);
		EventManager.getInstance().addListener(EventKeys.BIND_CHANGED, userChangeListener);
	}

	/**
	 * Each call rewrites the texts from current UserManager data.
	 */
	final void refreshInfo() {
		UserEntity.UserExtend extend = UserManager.getInstance().getUserExtend();
		UserEntity.UserExtend2 userExtend2 = UserManager.getInstance().getUserExtend2();
		userNameText.setText(extend.getUserName());
		// Only an unbound account of user type 1 keeps the account row enabled; any other case
		// disables it and hides both bind hints, which this method never makes visible again.
		if (extend.getIsBind() == 0 && extend.getUserType() == 1) {
			accountItem.setEnabled(true);
		} else {
			accountItem.setEnabled(false);
			bindPhoneHint.setVisibility(View.GONE);
			bindIdCardHint.setVisibility(View.GONE);
		}

		// An empty phone shows "未绑定" instead of a blank.
		if (StringUtils.isEmpty(extend.getAuthPhone())) {
			phoneText.setText("未绑定");
		} else {
			phoneText.setText(extend.getAuthPhone());
		}

		if (StringUtils.isEmpty(extend.getIdCard())) {
			idCardText.setText("未绑定");
		} else {
			idCardText.setText(extend.getIdCard());
		}

		// The WeChat text depends on isBindWx, but the row's visibility depends only on
		// isExpireAward.
		if (userExtend2.isBindWx()) {
			wxText.setText(userExtend2.getWxNickName());
		} else {
			wxText.setText("未绑定");
		}
		wxItem.setVisibility(userExtend2.isExpireAward() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		UserEntity.UserExtend extend = UserManager.getInstance().getUserExtend();
		if (viewId == ResIds.getId(R.dimen.xy_download_margin_15dip)) {
			FragmentNavigator.getInstance().navigate(AccountFragment.class, containerId);
		} else if (viewId == ResIds.getId(R.dimen.compat_notification_large_icon_max_width)) {
			// A bound phone must be verified before it can be changed; otherwise PhoneFragment
			// opens directly.
			if (BindStatusChecker.isBound(1)) {
				FragmentNavigator.getInstance().navigate(VerifyPhoneFragment.newInstance(PhoneFragment.class), containerId);
			} else {
				FragmentNavigator.getInstance().navigate(PhoneFragment.class, containerId);
			}
		} else if (viewId == ResIds.getId(R.dimen.abc_switch_padding)) {//idcard
			// When isBound(2) is true, the change goes through phone verification, so if
			// isBound(1) is false only the missing-phone toast appears.
			if (BindStatusChecker.isBound(2)) {
				if (!BindStatusChecker.isBound(1)) {
					GalvaFenToast.showToastShort(getActivity(), "未绑定手机号！");
				} else {
					FragmentNavigator.getInstance().navigate(VerifyPhoneFragment.newInstance(IdCardFragment.class), containerId);
				}
			} else {
				FragmentNavigator.getInstance().navigate(IdCardFragment.class, containerId);
			}
		} else if (viewId == ResIds.getId(R.id.xysdk_wx_bind_bt)) {
			// WeChat follows the same rule with isBound(3): verify by phone when bound, otherwise
			// open WxFragment directly.
			if (BindStatusChecker.isBound(3)) {
				if (!BindStatusChecker.isBound(1)) {
					GalvaFenToast.showToastShort(getActivity(), "未绑定手机号！");
				} else {
					FragmentNavigator.getInstance().navigate(VerifyPhoneFragment.newInstance(WxFragment.class), containerId);
				}
			} else {
				FragmentNavigator.getInstance().navigate(WxFragment.class, containerId);
			}
		} else if (viewId == ResIds.getId(R.dimen.abc_action_bar_stacked_max_height)) {
			getFragmentManager().popBackStack();
		}
	}

	@Override
	public boolean onBackPressed() {
		// In landscape the whole activity closes; in portrait only this screen leaves the back
		// stack. It returns true either way.
		if (isLandscape()) {
			getActivity().finish();
		} else {
			getFragmentManager().popBackStack();
		}
		return true;
	}

	@Override
	public void onDestroy() {
		// Both keys must be removed, matching the two additions in initViews.
		EventManager.getInstance().removeListener(EventKeys.USER_CHANGED, userChangeListener);
		EventManager.getInstance().removeListener(EventKeys.BIND_CHANGED, userChangeListener);
		super.onDestroy();
	}
}
