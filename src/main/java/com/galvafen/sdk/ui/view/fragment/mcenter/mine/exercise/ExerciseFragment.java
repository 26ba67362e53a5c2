/*
 * Hosts the exercise page. Two tabs of ExerciseListFragment, for types 1 and 2, sit in a ViewPager
 * under a tab strip, and a countdown starts from the user's expireIn value. A one-time expiry
 * dialog is remembered through a flag in shared preferences under expireKey, so once shown it does
 * not appear on later visits. The introduce button opens IntroduceFragment in the
 * orientation-dependent container, and back navigation pops the stack.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.qld.xtj.android.R;
import com.galvafen.sdk.common.utils.GalvaFenSharedPUtils;
import com.galvafen.sdk.p.adapter.StripCommonAdapter;
import com.galvafen.sdk.p.base.BaseFragment;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.util.ResIds;
import com.galvafen.sdk.p.util.inject.ViewInject;
import com.galvafen.sdk.p.entity.UserEntity;
import com.galvafen.sdk.ui.view.fragment.mcenter.FragmentNavigator;
import com.galvafen.sdk.p.widget.DownTimerTextView;
import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;

public class ExerciseFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(ids = R.dimen.abc_dialog_list_padding_top_no_title)
    private PagerSlidingTabStrip tabStrip;
    @ViewInject(ids = R.dimen.abc_dialog_fixed_height_minor)
    private ViewPager viewPager;
    @ViewInject(ids = R.dimen.abc_dialog_fixed_width_major)
    private DownTimerTextView timerView;
    @ViewInject(ids = R.dimen.abc_text_size_button_material, click = true)
    private View introduceButton;
    @ViewInject(ids = R.dimen.abc_action_bar_stacked_max_height, click = true)
    private View backButton;

    private int containerId;

    /**
     * Preference key for the flag recording that the expiry dialog has been shown.
     */
    private final String expireKey = "com:galvafen:sdk:exercise:expire:make";

    @Override
    public int getLayoutId() {
        return R.drawable.abc_cab_background_top_material;
    }

    @Override
    public void initView() {
        // Titles and list order must match: index 0 pairs with type 1 and index 1 with type 2.
        String[] titles = new String[]{"等级红包", "充值红包"};
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(ExerciseListFragment.newInstance(1));
        list.add(ExerciseListFragment.newInstance(2));
        // Uses the child fragment manager because the tab pages are nested inside this fragment.
        StripCommonAdapter adapter = new StripCommonAdapter(getChildFragmentManager(), titles, list);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        // time
        UserEntity.UserExtend2 info = UserManager.getInstance().getUserExtend2();
        // The same expireIn value drives both this countdown and the dialog check below.
        timerView.setDownTime(info.getExpireIn());
        timerView.start();
        containerId = isLandscape() ? ResIds.getId(R.dimen.abc_action_button_min_width_overflow_material)
                : ResIds.getId(R.dimen.abc_action_bar_content_inset_with_nav);
        // Defaults to false, so a first visit with less than 86400 left shows the dialog.
        boolean isExpire = GalvaFenSharedPUtils.getBoolean(getContext(), expireKey, false);
        // show the expire notice once when less than a day remains
        if (info.getExpireIn() < 86400 && !isExpire) {
            // For example, expireIn 3600 with no flag shows the dialog and stores true. expireIn
            // 90000 shows nothing and leaves the flag unset, so a later visit under the threshold
            // still shows it.
            new ExerciseExpireDialog(getContext(), containerId).show();
            GalvaFenSharedPUtils.putBoolean(getContext(), expireKey, true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResIds.getId(R.dimen.abc_text_size_button_material)) {
            // Unlike the navigate calls in MineFragment, this one passes no orientation argument.
            FragmentNavigator.getInstance().navigate(IntroduceFragment.class, containerId);
        } else if (id == ResIds.getId(R.dimen.abc_action_bar_stacked_max_height)) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onBackPressed() {
        // In portrait the back press is always consumed after popping; in landscape the result
        // comes from BaseFragment.
        boolean result = true;
        if (!isLandscape()) {
            getFragmentManager().popBackStack();
        } else {
            result = super.onBackPressed();
        }
        return result;
    }
}
