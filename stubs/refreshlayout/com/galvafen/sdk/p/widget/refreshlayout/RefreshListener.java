package com.galvafen.sdk.p.widget.refreshlayout;

/** Stands in for the vendored widget's listener: told when the layout refreshes or loads more. */
public abstract class RefreshListener {

    public void onRefresh(TwinklingRefreshLayout layout) {
    }

    public void onLoadMore(TwinklingRefreshLayout layout) {
    }
}
