/*
 * Maps the refresh layout's two gestures to presenter loads: the first page on pull-down, the
 * stored page plus one on pull-up.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

import com.galvafen.sdk.p.widget.refreshlayout.RefreshListener;
import com.galvafen.sdk.p.widget.refreshlayout.TwinklingRefreshLayout;

/** Pull down reloads the first page, pull up loads the next one. */
class ExerciseRefreshListener extends RefreshListener {

    final ExerciseListFragment fragment;

    ExerciseRefreshListener(ExerciseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout layout) {
        fragment.presenter.load(1);
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout layout) {
        // Reads the presenter's page, so after a rollback in ExerciseLoadCallback the same page is
        // asked for again; from page 2 this asks for 3.
        fragment.presenter.load(((ExerciseListPresenter) fragment.presenter).page + 1);
    }
}
