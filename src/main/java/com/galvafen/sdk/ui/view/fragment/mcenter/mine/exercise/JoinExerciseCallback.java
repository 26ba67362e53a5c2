/*
 * Answers a successful claim by reloading page one and posting balance and user-info change events
 * built through UserManager from the answer.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.manager.EventManager;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.view.EventKeys;

/** After a claim, reloads the list and takes the new balances from the answer. */
class JoinExerciseCallback extends SDKCallback<JSONObject> {

    final ExerciseListFragment fragment;

    JoinExerciseCallback(ExerciseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Loading page 1 clears the list first, so the claimed record is shown again with its new
        // state.
        fragment.presenter.load(1);
        EventManager.getInstance().post(EventKeys.BALANCE_CHANGED, UserManager.getInstance().updateBalances(data));
        // Posted after updateBalances has run on the answer, so getUserInfo is read after that
        // call.
        EventManager.getInstance().post(EventKeys.USER_INFO_CHANGED, UserManager.getInstance().getUserInfo());
    }
}
