/*
 * String constants shared by the pages that post and the pages that listen; a post reaches a
 * listener only when both use the same key.
 */
package com.galvafen.sdk.p.view;

/**
 * Keys of the events the account-center pages post and listen to.
 */
public final class EventKeys {

    public static final String USER_INFO_CHANGED = "user_info_changed";
    public static final String BALANCE_CHANGED = "balance_changed";
    public static final String USER_CHANGED = "user_changed";
    public static final String BIND_CHANGED = "bind_changed";
}
