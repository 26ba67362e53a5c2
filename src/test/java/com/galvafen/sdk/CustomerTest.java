/*
 * Drives the account center's customer tab. The query button shows a loading dialog and starts a
 * browser intent at the 5 s mark. The VIP entry leads either to the PerfectVipFragment form or to
 * VipTipFragment, and both lead back to CustomerFragment. The CenterTest helpers (tab, page,
 * click, PANE, CUSTOMER) find the fragment in the pane and click its views by id.
 */
package com.galvafen.sdk;

import static com.galvafen.sdk.CenterTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.stub.User;
import com.galvafen.sdk.ui.GalvaFenActivity;
import com.galvafen.sdk.ui.view.fragment.mcenter.customer.CustomerFragment;
import com.galvafen.sdk.ui.view.fragment.mcenter.customer.PerfectVipFragment;
import com.galvafen.sdk.ui.view.fragment.mcenter.customer.VipTipFragment;
import com.qld.xtj.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Customer service, VIP form, VIP tip. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    /**
     * Signs the user in before opening center, so the page has a current user, then switches to
     * the customer tab.
     */
    private static GalvaFenActivity customer(User u) {
        TestSdk.loginAs(u);
        GalvaFenActivity a = TestSdk.open("center");
        tab(a, CUSTOMER);
        return a;
    }

    private static View top(GalvaFenActivity a) {
        return page(a, PANE).getView();
    }

    /**
     * Clicks the VIP entry in the pane's view and waits until the pane holds the expected type.
     * Which type appears depends on whether the VIP form was already sent, as vipFormThenTip
     * shows.
     */
    private static void vip(GalvaFenActivity a, Class<?> expected) {
        click(top(a), R.dimen.xy_download_width_15dip);
        TestSdk.await(() -> expected.isInstance(page(a, PANE)));
    }

    @Test
    public void queryOpensBrowserAfterLoading() {
        User u = TestSdk.newUser();
        GalvaFenActivity a = customer(u);
        click(top(a), R.dimen.abc_text_size_medium_material);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Idling 4900 ms and then 100 ms more pins the browser start to the 5000 ms mark: nothing
        // has started before it, and one intent has started right at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The query string carries "app1", the app id given in TestSdk.init, and the stub user's
        // uid.
        assertEquals(Constant.SDK.URL.AccountCenter.CUSTOMER_SERVICE + "?app_id=app1&user_id=" + u.uid, browser.getDataString());
        // A pause and resume, as on return from the browser, is expected to leave the loading
        // dialog dismissed once the looper is idled.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void vipFormThenTip() {
        GalvaFenActivity a = customer(TestSdk.newUser());
        vip(a, PerfectVipFragment.class);
        View form = top(a);
        ((EditText) form.findViewById(R.dimen.disabled_alpha_material_dark)).setText(TestSdk.phone());
        click(form, R.dimen.compat_button_inset_vertical_material);
        assertEquals("QQ号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.dimen.notification_big_circle_margin)).setText("12345");
        click(form, R.dimen.compat_button_inset_vertical_material);
        // The tip shown after a successful submit quotes the QQ number that was sent, "12345".
        TestSdk.await(() -> page(a, PANE) instanceof VipTipFragment);
        assertTrue(((TextView) top(a).findViewById(R.dimen.tooltip_precise_anchor_extra_offset)).getText().toString().contains("12345"));
        // Each of the tip's two buttons returns straight to CustomerFragment. A back press does
        // the same without finishing the activity.
        click(top(a), R.dimen.tooltip_corner_radius);
        assertTrue(page(a, PANE) instanceof CustomerFragment);
        vip(a, VipTipFragment.class);
        click(top(a), R.dimen.abc_action_bar_stacked_max_height);
        assertTrue(page(a, PANE) instanceof CustomerFragment);
        vip(a, VipTipFragment.class);
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(a, PANE).isVisible() && page(a, PANE) instanceof CustomerFragment && !a.isFinishing());
    }
}
