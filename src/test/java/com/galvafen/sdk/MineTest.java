/*
 * Tests the Mine page and personal info in the account center, through static helpers that other
 * tests reuse. act holds the activity from the last center call. top finds the fragment in the
 * main fragment's child container, and v finds views inside that fragment. click waits until the
 * top fragment has the given type. await advances the main clock on every poll so that image loads
 * complete.
 */
package com.galvafen.sdk;

import static com.qld.xtj.android.R.dimen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvafen.sdk.p.manager.EventManager;
import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.view.EventKeys;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.MineFragment;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.extract.withdrawal.WithdrawalKindFragment;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.InfoFragment;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.PhoneFragment;
import com.galvafen.sdk.stub.User;
import com.galvafen.sdk.ui.GalvaFenActivity;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Mine page, personal info; its helpers serve BindTest too. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Shared by all helpers and set only by center, so the helpers work only after center has run.
     */
    static GalvaFenActivity act;

    /**
     * Finds the main fragment in xysdk_fragment_container, then its child in
     * abc_action_bar_content_inset_with_nav. It throws a NullPointerException if the main fragment
     * is absent.
     */
    static Fragment top() {
        return act.getSupportFragmentManager().findFragmentById(xysdk_fragment_container).getChildFragmentManager()
                .findFragmentById(abc_action_bar_content_inset_with_nav);
    }

    static <T extends View> T v(int id) {
        return top().getView().findViewById(id);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * A null next skips the type check, so the wait ends on the first poll after the click.
     */
    static void click(int id, Class<?> next) {
        v(id).performClick();
        TestSdk.await(() -> next == null || next.isInstance(top()));
    }

    /** Picasso delivers after a delay: the clock moves on. */
    static void await(BooleanSupplier done) {
        TestSdk.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static User center(User u) {
        TestSdk.loginAs(u);
        act = TestSdk.open("center");
        return u;
    }

    static User info(User u) {
        center(u);
        click(abc_action_bar_default_height_material, InfoFragment.class);
        return u;
    }

    @Test
    public void mine() {
        User u = TestSdk.newUser();
        u.avatar = "a.png";
        u.totalBalance = 12.5;
        u.expireAward = true;
        center(u);
        assertEquals(u.userName, text(v(tooltip_y_offset_touch)));
        // 12.5 is shown with two decimals and a currency sign.
        assertEquals("￥12.50", text(v(compat_button_padding_horizontal_material)));
        assertTrue(v(abc_text_size_display_4_material).isShown());
        ImageView avatar = v(tooltip_y_offset_non_touch);
        await(() -> avatar.getDrawable() != null);
        // A transformed bitmap count above zero means the avatar passed through a transformation
        // before display.
        assertTrue(Picasso.get().getSnapshot().transformedBitmapCount > 0);
        // Changing the stored name and posting USER_INFO_CHANGED updates the name view at once,
        // with no wait.
        UserManager.getInstance().getUserExtend().setUserName("新名字");
        EventManager.getInstance().post(EventKeys.USER_INFO_CHANGED, null);
        assertEquals("新名字", text(v(tooltip_y_offset_touch)));
        click(compat_button_padding_vertical_material, WithdrawalKindFragment.class);
    }

    @Test
    public void noAvatar() {
        center(TestSdk.newUser());
        assertNull(((ImageView) v(tooltip_y_offset_non_touch)).getDrawable());
    }

    @Test
    public void info() {
        info(TestSdk.newUser());
        assertTrue(v(xy_download_margin_15dip).isEnabled());
        // With nothing bound, the phone row reads "未绑定".
        assertEquals("未绑定", text(v(disabled_alpha_material_dark)));
        click(compat_notification_large_icon_max_width, PhoneFragment.class);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeInfoKeepsMine() {
        // In landscape the info page sits in the LEFT pane. Opening the phone form there and
        // clicking its button returns LEFT to InfoFragment, while the top fragment stays a visible
        // MineFragment.
        center(TestSdk.newUser());
        CenterTest.click(CenterTest.page(act, CenterTest.LEFT).getView(), compat_notification_large_icon_max_width);
        Fragment phone = CenterTest.page(act, CenterTest.LEFT);
        assertTrue(phone instanceof PhoneFragment);
        CenterTest.click(phone.getView(), abc_action_button_min_height_material);
        assertTrue(CenterTest.page(act, CenterTest.LEFT) instanceof InfoFragment && top() instanceof MineFragment && top().isVisible());
    }

    @Test
    public void boundIdCardWithoutPhone() {
        User u = TestSdk.newUser();
        // An id card is bound but no phone, so the id-card entry only toasts and the page does not
        // change; hence the null type.
        u.idCard = "1";
        info(u);
        click(abc_switch_padding, null);
        assertEquals("未绑定手机号！", toast());
    }
}
