/*
 * Answers binding questions from the user data UserManager already holds, with no network call;
 * checkBind applies isBound to each code it is given.
 */
package com.galvafen.sdk.p.view;

import com.galvafen.sdk.common.utils.StringUtils;
import com.galvafen.sdk.p.manager.UserManager;

/**
 * Tells which bindings the current user has: 1 phone, 2 ID card, 3 WeChat.
 */
public final class BindStatusChecker {

    /**
     * An unknown code counts as not bound. Codes 1 and 2 treat a null or empty string as unbound,
     * and code 3 reads a flag.
     */
    public static boolean isBound(int code) {
        UserManager manager = UserManager.getInstance();
        switch (code) {
            case 1:
                return !StringUtils.isEmpty(manager.getUserExtend().getAuthPhone());
            case 2:
                return !StringUtils.isEmpty(manager.getUserExtend().getIdCard());
            case 3:
                return manager.getUserExtend2().isBindWx();
            default:
                return false;
        }
    }

    /**
     * True when every binding named is in place.
     */
    public static boolean checkBind(int... codes) {
        // Stops at the first missing binding. With no codes the loop never runs and the answer is
        // true.
        for (int code : codes) {
            if (!isBound(code)) {
                return false;
            }
        }
        return true;
    }
}
