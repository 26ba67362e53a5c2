/*
 * Runs the SDK's start-up path inside Robolectric: it starts the stub server, builds a bare
 * activity to act as the game and inits the SDK with a listener that prints every result. It then
 * opens the page named by the "page" system property. For "center" it first adds a user, fills and
 * submits the login page, and waits for that page to finish before asking for the account center.
 * Each SDK call only queues an intent on the game activity, and open() turns the next queued
 * intent into a live GalvaFenActivity. Every SDK call therefore has to come before the open() that
 * shows it. The final page's fragment class and visible texts are printed to standard output.
 */
package com.galvafen.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.stub.StubServer;
import com.galvafen.sdk.ui.GalvaFenActivity;
import com.qld.xtj.android.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start example, the game's part only: inits the SDK, opens page -Dpage (login | center | exit), prints it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GalvaFenGameSDK sdk = GalvaFenGameSDK.getInstance();
        sdk.init(game, "1001", "1", (code, msg) -> System.out.println("result: " + code + " " + msg));
        // Any value other than "center" or "exit", or no property at all, falls through to the
        // login branch.
        String page = System.getProperty("page", "login");
        if ("center".equals(page)) {
            StubServer.get().addUser("player01", "123456");
            sdk.login(game);
            GalvaFenActivity login = open(game);
            ((TextView) login.findViewById(R.dimen.abc_action_bar_default_padding_end_material)).setText("player01");
            ((TextView) login.findViewById(R.dimen.abc_text_size_menu_material)).setText("123456");
            login.findViewById(R.dimen.abc_text_size_display_2_material).performClick();
            // Login is done once the login activity is finishing, and only then may the account
            // center be requested.
            idle(login::isFinishing);
            sdk.openAccountCenter(game);
        } else if ("exit".equals(page)) {
            sdk.exit(game);
        } else {
            sdk.login(game);
        }
        // In the center branch two intents were queued, login and then center. The open() above
        // consumed the first, so this call gets the center page.
        GalvaFenActivity host = open(game);
        System.out.println("page: " + host.getSupportFragmentManager()
                .findFragmentById(R.dimen.xysdk_fragment_container).getClass().getName());
        print(host.getWindow().getDecorView());
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call returns the
     * next activity the game started.
     */
    private static GalvaFenActivity open(Activity game) {
        return Robolectric.buildActivity(GalvaFenActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    /**
     * Runs at most 50 rounds of main-looper idling with a 100 ms sleep each, so about 5 seconds,
     * and stops early once done is true. The last idle runs any tasks posted after the final
     * check.
     */
    private static void idle(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth first and prints only leaf TextViews that are shown. Groups are
     * recursed into and never printed themselves.
     */
    private static void print(View v) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        } else if (v instanceof TextView && v.isShown()) {
            TextView t = (TextView) v;
            // An empty field prints its hint instead, so blank inputs still show what they are
            // for. Views whose text and hint are both empty print nothing.
            CharSequence s = t.length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                System.out.println("  " + s);
            }
        }
    }
}
