/*
 * Splits initData into two hooks that subclasses override.
 */
package com.galvafen.sdk.p.base;

/**
 * Base of the account-center pages: the page fills its views in initView and initViews.
 */
public abstract class BaseFragment extends com.galvafen.sdk.ui.base.BaseFragment {

    @Override
    public void initData() {
        // initView always runs before initViews, and both do nothing unless overridden.
        initView();
        initViews();
    }

    public void initView() {
    }

    public void initViews() {
    }
}
