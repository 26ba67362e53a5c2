/*
 * Keeps the bound adapter and the last requested page for ExerciseLoadCallback and
 * ExerciseRefreshListener, and posts each page request with the fragment's exercise type, routing
 * the answer to the fragment's load callback.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.p.base.RequestParams2;
import com.galvafen.sdk.p.widget.list.BaseListAdapter;
import com.galvafen.sdk.p.widget.list.ListPresenter;
import com.galvafen.sdk.utils.http.HttpUtils;

import java.util.Map;

/** Requests a page of the fragment's red-packet type for its load callback. */
class ExerciseListPresenter implements ListPresenter {

    final ExerciseListFragment fragment;
    /**
     * Set by bindAdapter from a raw BaseListAdapter; it must be bound before the first answer
     * arrives.
     */
    BaseListAdapter<ExerciseEntity.Record> adapter;
    int page;

    ExerciseListPresenter(ExerciseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void load(int page) {
        // Stored before the request so the callback knows whether page 1 came back and can roll
        // the number back.
        this.page = page;
        Map params = new RequestParams2();
        // The fragment must carry an ExerciseType argument; without arguments getArguments returns
        // null and this line throws.
        params.put("type", fragment.getArguments().getInt("ExerciseType"));
        params.put("page", page);
        HttpUtils.getInstance().httpPost(Constant.SDK.URL.AccountCenter.EXERCISE_LIST, params, fragment.loadCallback);
    }
}
