package com.galvafen.sdk.p.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stands in for the vendored pull-to-refresh widget, which no registry serves. Wraps a list: a pull down at its top
 * refreshes, a pull up at its end loads more.
 */
public class TwinklingRefreshLayout extends FrameLayout implements View.OnTouchListener {

    private RefreshListener listener;
    private View bottomView;
    private float downY;
    private boolean loading;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setOnTouchListener(this);
    }

    public void setBottomView(View view) {
        bottomView = view;
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View list, MotionEvent event) {
        // Only a pull of over 100 px from down to up at a list end counts here; the widget itself
        // follows the drag live with a moving header, which this stub never shows.
        float dy = event.getY() - downY;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && dy > 100 && !list.canScrollVertically(-1)) {
            startRefresh();
        } else if (event.getAction() == MotionEvent.ACTION_UP && dy < -100 && !list.canScrollVertically(1)) {
            startLoadMore();
        }
        return false;
    }

    public void startRefresh() {
        if (!loading) {
            loading = true;
            listener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (!loading) {
            loading = true;
            bottomView.setVisibility(VISIBLE);
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        loading = false;
    }

    public void finishLoadmore() {
        loading = false;
        bottomView.setVisibility(GONE);
    }
}
