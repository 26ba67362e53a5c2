/*
 * Drives the login page and its sub-pages through their views. type sets text, click clicks and
 * idles the main looper, and toasts are read through ShadowToast. setUp inits the SDK before each
 * test. A sign-in counts as done when the activity finishes, the SDK user id matches, and the game
 * callback's first result is "1:" plus the uid. Registration and password reset read the code that
 * the stub server recorded for the phone.
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputType;
import android.widget.TextView;

import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.stub.StubServer;
import com.galvafen.sdk.stub.User;
import com.qld.xtj.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login, switch account, register, forgot password, exit. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final int ACCOUNT = R.dimen.abc_action_bar_default_padding_end_material;
    private static final int PASSWORD = R.dimen.abc_text_size_menu_material;
    private static final int LOGIN = R.dimen.abc_text_size_display_2_material;
    /**
     * This is the page under test. Each test sets it from TestSdk.open before any helper is used.
     */
    private Activity a;

    @Before
    public void setUp() {
        TestSdk.init();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void type(int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Idling after the click runs whatever the click posted to the main looper, so the checks that
     * follow see its effects.
     */
    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sends a code to the phone from the open phone form; returns it. */
    private String sendCode(String phone) {
        type(R.id.xysdk_phone, phone);
        click(R.id.xysdk_send_code);
        // The code goes out in a request, so this waits until the stub server has recorded one for
        // this phone.
        TestSdk.await(() -> StubServer.get().lastCode(phone) != null);
        return StubServer.get().lastCode(phone);
    }

    private void submit(String code, String password) {
        type(R.id.xysdk_code, code);
        type(R.id.xysdk_password, password);
        click(R.id.xysdk_submit);
    }

    private void awaitLogin(String uid) {
        TestSdk.await(a::isFinishing);
        assertEquals(uid, CoreInnerSDK.getInstance().getSdkUserId());
        // TestSdk.init clears results, so index 0 is this sign-in's callback.
        assertEquals("1:" + uid, TestSdk.results.get(0));
    }

    @Test
    public void login() {
        User u = TestSdk.newUser();
        // The saved account set before opening must appear in the account field.
        UserManager.getInstance().setSavedAccount("before");
        a = TestSdk.open("login");
        assertEquals("before", text(ACCOUNT));
        // This click switches the password field to visible-password text input.
        click(R.dimen.abc_dialog_min_width_major);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((TextView) a.findViewById(PASSWORD)).getInputType());
        type(ACCOUNT, u.account);
        type(PASSWORD, "pass1234");
        click(LOGIN);
        awaitLogin(u.uid);
        // A successful sign-in saves the account it used.
        assertEquals(u.account, UserManager.getInstance().getSavedAccount());
    }

    @Test
    public void loginRefusesEmptyAndWrongCredentials() {
        a = TestSdk.open("login");
        // Checks run in order: empty account, then a missing password, then a wrong password. Only
        // the last needs a server round trip, hence the await. No result reaches the game.
        type(ACCOUNT, "");
        click(LOGIN);
        assertEquals("请输入账号", toast());
        type(ACCOUNT, TestSdk.newUser().account);
        click(LOGIN);
        assertEquals("请输入密码", toast());
        type(PASSWORD, "wrong123");
        click(LOGIN);
        TestSdk.await(() -> "账号或密码错误".equals(toast()));
        assertTrue(TestSdk.results.isEmpty());
    }

    @Test
    public void otherLoginClearsSavedAccount() {
        UserManager.getInstance().setSavedAccount("before");
        a = TestSdk.open("login");
        // This click empties both the saved account and the field.
        click(R.dimen.abc_panel_menu_list_width);
        assertEquals("", UserManager.getInstance().getSavedAccount());
        assertEquals("", text(ACCOUNT));
        // The view of a page closed by the next open keeps its empty text after the saved account
        // changes.
        TextView dead = a.findViewById(ACCOUNT);
        TestSdk.open("login");
        UserManager.getInstance().setSavedAccount("after");
        assertEquals("", dead.getText().toString());
    }

    @Test
    public void registerFromLogin() {
        a = TestSdk.open("login");
        type(ACCOUNT, "typed");
        // Opening register hides the login form. A back press shows the form again with the typed
        // account kept.
        click(R.dimen.notification_media_narrow_margin);
        assertFalse(a.findViewById(ACCOUNT).isShown());
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.findViewById(ACCOUNT).isShown());
        assertEquals("typed", text(ACCOUNT));
        click(R.dimen.notification_media_narrow_margin);
        // A ten-digit number is refused at once with a toast, without waiting for a request.
        type(R.id.xysdk_phone, "1380013800");
        click(R.id.xysdk_send_code);
        assertEquals("手机号有误", toast());
        String phone = TestSdk.phone();
        submit(sendCode(phone), "pass1234");
        // Registration creates a server user for the phone, and that new user is then signed in.
        TestSdk.await(() -> StubServer.get().byPhone(phone) != null);
        awaitLogin(StubServer.get().byPhone(phone).uid);
    }

    @Test
    public void forgetPasswordFromLogin() {
        User u = TestSdk.newUser();
        u.phone = TestSdk.phone();
        a = TestSdk.open("login");
        click(R.dimen.abc_disabled_alpha_material_dark);
        String code = sendCode(u.phone);
        // A wrong code is refused by the server. The real code resets the password and returns to
        // the login form, where the new password signs in.
        submit("1234567", "newpass1");
        TestSdk.await(() -> "验证码错误".equals(toast()));
        submit(code, "newpass1");
        TestSdk.await(() -> a.findViewById(ACCOUNT).isShown());
        type(ACCOUNT, u.account);
        type(PASSWORD, "newpass1");
        click(LOGIN);
        awaitLogin(u.uid);
    }

    @Test
    public void exitPage() {
        // On the exit page a back press does nothing. One button reports "-1:exit success!" and
        // keeps the page open; the other finishes it.
        a = TestSdk.open("exit");
        a.onBackPressed();
        assertFalse(a.isFinishing());
        click(R.dimen.tooltip_corner_radius);
        assertEquals("-1:exit success!", TestSdk.results.get(0));
        assertFalse(a.isFinishing());
        click(R.dimen.abc_action_button_min_height_material);
        assertTrue(a.isFinishing());
    }
}
