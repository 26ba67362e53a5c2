/*
 * Shows the normal and flash balances, warns when the expiry is less than a day away, and opens
 * WithdrawalFragment for the chosen kind. balanceListener is registered for BALANCE_CHANGED in
 * onCreate and removed in onDestroy, so it lasts as long as the fragment, not just its views.
 * initViews picks containerId by orientation and must run before any click, because onClick
 * navigates into that container. Each withdrawal button passes its own gear list and account type:
 * 1 for normal, 2 for flash.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.extract.withdrawal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.qld.xtj.android.R;
import com.galvafen.sdk.common.GalvaFenToast;
import com.galvafen.sdk.common.utils.ArrayUtils;
import com.galvafen.sdk.p.base.BaseFragment;
import com.galvafen.sdk.p.manager.EventManager;
import com.galvafen.sdk.p.manager.UserInfoListener;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.util.ResIds;
import com.galvafen.sdk.p.util.annotation.ViewInject;
import com.galvafen.sdk.p.entity.UserEntity;
import com.galvafen.sdk.p.view.EventKeys;
import com.galvafen.sdk.ui.view.fragment.mcenter.FragmentNavigator;

import java.util.ArrayList;

/**
 * 选择提现类型
 * <p/>
 */
public class WithdrawalKindFragment extends BaseFragment implements View.OnClickListener {

	@ViewInject(id = R.dimen.abc_action_bar_stacked_max_height, clickable = true)
	private View backButton;

	@ViewInject(id = R.dimen.abc_text_size_large_material)
	TextView normalBalanceText;

	@ViewInject(id = R.dimen.abc_dialog_padding_material)
	TextView flashBalanceText;

	@ViewInject(id = R.id.xysdk_flash_withdrawal, clickable = true)
	private View flashButton;

	@ViewInject(id = R.id.xysdk_platform_coin_withdrawal, clickable = true)
	private View normalButton;

	@ViewInject(id = R.dimen.abc_text_size_menu_header_material)
	private View expireTipContainer;

	@ViewInject(id = R.dimen.abc_dialog_padding_top_material)
	private View expireTip;

	/**
	 * Host view id for the next screen; landscape and portrait use different containers.
	 */
	private int containerId;

	@Override
	public int getLayoutId() {
		return R.drawable.abc_ic_ab_back_material;
	}

	private UserInfoListener<UserEntity.UserExtend2> balanceListener = new BalanceListener(this);

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventManager.getInstance().addListener(EventKeys.BALANCE_CHANGED, balanceListener);
	}

	@Override
	public void initViews() {
		containerId = isLandscape() ? ResIds.getId(R.dimen.abc_action_button_min_width_overflow_material) :
				ResIds.getId(R.dimen.abc_action_bar_content_inset_with_nav);
		UserEntity.UserExtend2 extend2 = UserManager.getInstance().getUserExtend2();
		// %.2f rounds to two decimals, so a balance of 12.5 reads "12.50 元".
		normalBalanceText.setText(String.format("%.2f 元", extend2.getNormalBalance()));
		flashBalanceText.setText(String.format("%.2f 元", extend2.getFlashBalance()));
		// 24*60*60 is 86400, so an expire-in of 86399 shows both tip views, and 86400 or more
		// hides them.
		boolean expiresSoon = extend2.getExpireIn() < 24 * 60 * 60;
		expireTip.setVisibility(expiresSoon ? View.VISIBLE : View.GONE);
		expireTipContainer.setVisibility(expiresSoon ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Read fresh on every click, so the binding flag and gear lists reflect the latest
		// UserManager state.
		UserEntity.UserExtend2 userExtend2 = UserManager.getInstance().getUserExtend2();
		// Without a bound WeChat account, every click but the back button only shows this toast.
		if (viewId != ResIds.getId(R.dimen.abc_action_bar_stacked_max_height) && !userExtend2.isBindWx()) {
			GalvaFenToast.showToastShort(getActivity(), "未绑定微信提现账号，请绑定后重试");
		} else if (viewId == ResIds.getId(R.id.xysdk_platform_coin_withdrawal)) {
			ArrayList<UserEntity.UserExtend2.WdGear> normalWdGear = userExtend2.getNormalWdGear();
			// An empty gear list stops here with a toast, so WithdrawalFragment never receives an
			// empty list.
			if (ArrayUtils.isEmpty(normalWdGear)) {
				GalvaFenToast.showToastShort(getActivity(), "未配置提现！");
			} else {
				// Account type 1 becomes account_type in the withdraw request.
				FragmentNavigator.getInstance().navigate(WithdrawalFragment.newInstance(normalWdGear, 1), containerId);
			}
		} else if (viewId == ResIds.getId(R.id.xysdk_flash_withdrawal)) {
			ArrayList<UserEntity.UserExtend2.WdGear> flashWdGear = userExtend2.getFlashWdGear();
			if (ArrayUtils.isEmpty(flashWdGear)) {
				GalvaFenToast.showToastShort(getActivity(), "未配置提现！");
			} else {
				// Flash withdrawals use account type 2.
				FragmentNavigator.getInstance().navigate(WithdrawalFragment.newInstance(flashWdGear, 2), containerId);
			}
		} else if (viewId == ResIds.getId(R.dimen.abc_action_bar_stacked_max_height)) {
			getFragmentManager().popBackStack();
		}
	}

	@Override
	public void onDestroy() {
		// Removes the same instance added in onCreate, before super.onDestroy runs.
		EventManager.getInstance().removeListener(EventKeys.BALANCE_CHANGED, balanceListener);
		super.onDestroy();
	}
}
