package com.galvafen.sdk.p.base;

/**
 * Base of the account-center pages: the layout comes from getBackgroundResId unless getLayoutId is overridden, and
 * the page fills its views in initView and initViews.
 */
public abstract class BaseFragment extends com.galvafen.sdk.ui.base.BaseFragment {

    public int getBackgroundResId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return getBackgroundResId();
    }

    @Override
    public void initData() {
        initView();
        initViews();
    }

    public void initView() {
    }

    public void initViews() {
    }
}
