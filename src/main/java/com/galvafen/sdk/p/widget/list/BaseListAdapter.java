/*
 * Adds clear and addAll to BaseAdapter, so a ListPresenter can replace or extend the rows without
 * knowing the concrete adapter.
 */
package com.galvafen.sdk.p.widget.list;

import android.widget.BaseAdapter;

import java.util.List;

/** List adapter whose rows a presenter replaces or extends page by page. */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public abstract void clear();

    public abstract void addAll(List<T> list);
}
