/*
 * A two-call contract: bindAdapter supplies the adapter, and load asks for one page by number.
 */
package com.galvafen.sdk.p.widget.list;

/** Loads pages of a list into the adapter bound to it. */
public interface ListPresenter {

    void bindAdapter(BaseListAdapter adapter);

    void load(int page);
}
