/*
 * One tab of exercise records. newInstance stores the type in the "ExerciseType" argument.
 * initView binds an ExerciseListPresenter and an ExerciseAdapter to the ListView, attaches a
 * loading footer and the refresh listener, and requests the first load. Row button actions reach
 * joinExercise through RecordActionHandler, which posts a join request once the binding check
 * passes.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.qld.xtj.android.R;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.GalvaFenToast;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.base.BaseFragment;
import com.galvafen.sdk.p.base.RequestParams2;
import com.galvafen.sdk.p.util.inject.ViewInject;
import com.galvafen.sdk.p.view.BindStatusChecker;
import com.galvafen.sdk.p.widget.list.ListPresenter;
import com.galvafen.sdk.p.widget.refreshlayout.Footer.LoadingView;
import com.galvafen.sdk.p.widget.refreshlayout.RefreshListener;
import com.galvafen.sdk.p.widget.refreshlayout.TwinklingRefreshLayout;
import com.galvafen.sdk.utils.http.HttpUtils;

import java.util.Map;

/**
 * 红包列表fragment
 */
public class ExerciseListFragment extends BaseFragment {

    @ViewInject(ids = R.dimen.abc_control_corner_material)
    private ListView listView;
    /**
     * Package-private, like presenter and loadCallback, so same-package helpers that hold this
     * fragment can reach them.
     */
    @ViewInject(ids = R.dimen.notification_main_column_padding_top)
    TwinklingRefreshLayout refreshLayout;

    ListPresenter presenter;

    private RefreshListener refreshListener = new ExerciseRefreshListener(this);
    SDKCallback loadCallback = new ExerciseLoadCallback(this);

    private OnRecordActionListener adapterListener = new RecordActionHandler(this);

    @Override
    public int getLayoutId() {
        return R.drawable.abc_list_selector_disabled_holo_light;
    }

    public static Fragment newInstance(int type) {
        ExerciseListFragment fragment = new ExerciseListFragment();
        Bundle args = new Bundle();
        args.putInt("ExerciseType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        presenter = new ExerciseListPresenter(this);
        ExerciseAdapter adapter = new ExerciseAdapter(getActivity(), adapterListener);
        // The adapter is bound to the presenter before it is set on the list. load(1) runs last,
        // once the adapter and the refresh listener are in place.
        presenter.bindAdapter(adapter);
        listView.setAdapter(adapter);

        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(refreshListener);

        presenter.load(1);
    }

    final void joinExercise(int type, int id) {
        // Unless BindStatusChecker.checkBind(2, 1) passes, a toast is shown and no request is
        // sent.
        if (!BindStatusChecker.checkBind(2, 1)) {
            GalvaFenToast.showToastShort(getActivity(), "请绑定手机号和身份证后重试！");
            return;
        }
        // RequestParams2 is used through the raw Map type, so values of mixed types can be put
        // without casts.
        Map params = new RequestParams2();
        params.put("role_id", UserManager.getInstance().getRoleId());
        params.put("type", type);
        params.put("activity_id", id);
        // role_id comes from the current user, and receive_type is always 1 here.
        params.put("receive_type", 1);
        HttpUtils.getInstance().httpPost(Constant.SDK.URL.AccountCenter.EXERCISE_JOIN, params,
                new JoinExerciseCallback(this));
    }

}
