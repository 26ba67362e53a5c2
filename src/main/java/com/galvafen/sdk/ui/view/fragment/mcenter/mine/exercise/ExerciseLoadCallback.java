/*
 * Merges a loaded page into the presenter's adapter and then ends both the refresh and the
 * load-more states, moving the stored page number back when a later page is empty or a request
 * fails.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.http.callback.SDKCallback;

import java.util.List;

/** Puts a loaded page into the list (page 1 replaces it) and ends the refresh or load-more; a failed page is asked again. */
class ExerciseLoadCallback extends SDKCallback<JSONObject> {

    final ExerciseListFragment fragment;

    ExerciseLoadCallback(ExerciseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        ExerciseListPresenter presenter = (ExerciseListPresenter) fragment.presenter;
        List<ExerciseEntity.Record> list = data.toJavaObject(ExerciseEntity.class).list;
        if (presenter.page == 1) {
            presenter.adapter.clear();
        } else if (list.isEmpty()) {
            // With page 3 empty, page becomes 2 and the next load-more asks for 3 again.
            presenter.page--;
        }
        presenter.adapter.addAll(list);
        presenter.adapter.notifyDataSetChanged();
        finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        // After the base handling the page is decremented; a failed first load leaves 0, so the
        // next pull-up asks for page 1.
        super.onFailure(code, msg);
        ((ExerciseListPresenter) fragment.presenter).page--;
        finish();
    }

    /**
     * Both states are ended because the callback cannot tell whether a pull-down or a pull-up
     * started the request.
     */
    private void finish() {
        fragment.refreshLayout.finishRefreshing();
        fragment.refreshLayout.finishLoadmore();
    }
}
