/*
 * A singleton: logout clears the local user and then reports to the game through CoreInnerSDK,
 * while exit only reports.
 */
package com.galvafen.sdk.ui;

import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.p.manager.UserManager;

/**
 * Ends the session (logout) or the game (exit) and tells the game.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void logout() {
        // User state is cleared before the game hears of the logout, so a game that logs in again
        // at once starts with no user.
        UserManager.getInstance().logout();
        CoreInnerSDK.getInstance().onResult(CoreInnerSDK.LOGOUT, "logout success!");
    }

    public void exitApp() {
        CoreInnerSDK.getInstance().onResult(CoreInnerSDK.EXIT, "exit success!");
    }
}
