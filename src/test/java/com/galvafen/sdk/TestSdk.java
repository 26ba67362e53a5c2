/*
 * Shared setup for the tests. init starts the stub server, clears results, signs out, and inits
 * the SDK with a plain Activity whose callback appends "code:msg" to results. open asks the SDK
 * for a page, then builds GalvaFenActivity from the intent the game activity started. It keeps
 * that controller so the next open can tear the page down. await, loginAs, newUser and phone
 * provide polling and unique test data.
 */
package com.galvafen.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.base.RequestParams;
import com.galvafen.sdk.p.entity.UserEntity;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.stub.StubServer;
import com.galvafen.sdk.stub.User;
import com.galvafen.sdk.ui.GalvaFenActivity;
import com.galvafen.sdk.utils.http.HttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Plays the game's part in tests: inits the SDK against the stub server and opens its pages. */
public final class TestSdk {
    /**
     * Every SDK callback as "code:msg", in order. Every init clears it, including the ones run by
     * open and loginAs.
     */
    public static final List<String> results = new ArrayList<>();
    private static ActivityController<GalvaFenActivity> last;
    /**
     * Added to the time-based values so that two calls with the same clock reading still differ.
     */
    private static int serial;

    /** Starts the stub, inits the SDK as a game does, with nobody signed in. */
    public static Activity init() {
        StubServer.start();
        results.clear();
        // Signing out means each init starts with nobody signed in; open checks for a signed-in
        // user to decide whether to re-init.
        UserManager.getInstance().logout();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GalvaFenGameSDK.getInstance().init(game, "app1", "ch1", (code, msg) -> results.add(code + ":" + msg));
        return game;
    }

    /** Opens login, center or exit as the game does, closing the page a previous open left. */
    public static GalvaFenActivity open(String page) {
        if (last != null) {
            last.pause().stop().destroy();
        }
        // With nobody signed in, open re-inits, which also clears results. Otherwise it keeps the
        // session and only builds a new game activity.
        Activity game = UserManager.getInstance().getCurrentUser() == null ? init() : Robolectric.buildActivity(Activity.class).setup().get();
        if ("center".equals(page)) {
            GalvaFenGameSDK.getInstance().openAccountCenter(game);
        } else if ("exit".equals(page)) {
            GalvaFenGameSDK.getInstance().exit(game);
        } else {
            GalvaFenGameSDK.getInstance().login(game);
        }
        // The SDK starts its page through an intent from the game activity. Robolectric records
        // the intent, and the test builds GalvaFenActivity from it.
        Intent intent = shadowOf(game).getNextStartedActivity();
        last = Robolectric.buildActivity(GalvaFenActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return last.get();
    }

    /** Runs the main looper until done holds, for 5 s at most. */
    public static void await(BooleanSupplier done) {
        // The limit is wall-clock time. Each round idles the looper, checks done, then sleeps 20
        // ms so work off the main thread can finish. That gives roughly 250 rounds before the test
        // fails.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /** A new stub user, signed in through the real sign-in endpoint. */
    public static User loginAs(User user) {
        // init first clears any earlier session. The post signs in with the stored MD5 password,
        // and on success the returned entity becomes the current user, which the await waits for.
        // A failed sign-in only ends in the timeout.
        init();
        RequestParams params = new RequestParams();
        params.put("account", user.account);
        params.put("password", user.passwordMd5);
        HttpUtils.getInstance().httpPost(Constant.SDK.URL.LOGIN, params, new SDKCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                UserManager.getInstance().setCurrentUser(data.toJavaObject(UserEntity.class));
            }
        });
        await(() -> UserManager.getInstance().getCurrentUser() != null);
        return user;
    }

    /** A guest on the stub with a fresh account, password "pass1234". */
    public static User newUser() {
        // For example, nanoTime % 100000000 = 12345678 with serial 3 gives "user123456783".
        return StubServer.get().addUser("user" + System.nanoTime() % 100000000 + serial++, "pass1234");
    }

    /** A phone number no other test uses. */
    public static String phone() {
        // Microseconds plus serial, taken mod 100000000 and zero-padded to 8 digits after 138. For
        // example, 42 gives "13800000042", and the result always has 11 digits.
        return String.format("138%08d", (System.nanoTime() / 1000 + serial++) % 100000000);
    }
}
