/*
 * Robolectric tests for the account center activity: tab switching and closing in portrait, two
 * panes in landscape, logout and exit results, and claiming a stub gift. Each test logs in a fresh
 * user, opens the center, clicks views by id and idles the main looper before checking which
 * fragment sits in a pane.
 */
package com.galvafen.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvafen.sdk.p.manager.UserManager;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.MineFragment;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.InfoFragment;
import com.galvafen.sdk.stub.CenterApi;
import com.galvafen.sdk.ui.GalvaFenActivity;
import com.galvafen.sdk.ui.view.fragment.mcenter.customer.CustomerFragment;
import com.galvafen.sdk.ui.view.fragment.mcenter.gift.GiftFragment;
import com.qld.xtj.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Account center and gift tab. */
@RunWith(RobolectricTestRunner.class)
public class CenterTest {
    /**
     * PANE is the child container that page() searches; LEFT is the other pane checked in
     * landscape, and the rest are tab views clicked through tab().
     */
    static final int PANE = R.dimen.abc_action_bar_content_inset_with_nav;
    static final int LEFT = R.dimen.abc_action_button_min_width_overflow_material, GIFT = R.dimen.abc_dropdownitem_text_padding_left,
            INFO = R.dimen.abc_text_size_display_3_material, CUSTOMER = R.dimen.abc_cascading_menus_min_smallest_width;

    /**
     * Goes through the activity's container fragment to its child fragment manager; if that
     * container fragment is absent this throws.
     */
    static Fragment page(GalvaFenActivity a, int pane) {
        return a.getSupportFragmentManager().findFragmentById(R.dimen.xysdk_fragment_container)
                .getChildFragmentManager().findFragmentById(pane);
    }

    static GalvaFenActivity center() {
        TestSdk.loginAs(TestSdk.newUser());
        return TestSdk.open("center");
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs work posted by the click before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tab(GalvaFenActivity a, int id) {
        // Searching from the decor view reaches any view in the window, not just the current page.
        click(a.getWindow().getDecorView(), id);
    }

    @Test
    public void portraitTabsAndClose() {
        GalvaFenActivity a = center();
        LinearLayout indicator = a.findViewById(R.dimen.abc_search_view_preferred_height);
        // Indicator child 1 is shown on the info tab and child 2 on the customer tab, so a tab
        // switch must change which one is visible.
        assertTrue(a.findViewById(INFO).isSelected() && page(a, PANE) instanceof MineFragment && indicator.getChildAt(1).isShown());
        tab(a, CUSTOMER);
        assertTrue(page(a, PANE) instanceof CustomerFragment && a.findViewById(CUSTOMER).isSelected());
        assertTrue(indicator.getChildAt(2).isShown() && !indicator.getChildAt(1).isShown());
        tab(a, GIFT);
        assertTrue(page(a, PANE) instanceof GiftFragment);
        tab(a, INFO);
        assertTrue(page(a, PANE) instanceof MineFragment);
        tab(a, R.dimen.abc_seekbar_track_background_height_material);
        assertTrue(a.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapePanes() {
        // The land qualifier gives two panes; the gift tab replaces only the left one while
        // MineFragment stays.
        GalvaFenActivity a = center();
        assertTrue(page(a, LEFT) instanceof InfoFragment && page(a, PANE) instanceof MineFragment);
        tab(a, GIFT);
        assertTrue(page(a, LEFT) instanceof GiftFragment && page(a, PANE) instanceof MineFragment);
    }

    @Test
    public void logoutAndExit() {
        GalvaFenActivity a = center();
        tab(a, R.dimen.abc_search_view_preferred_width);
        // Logout must add its result string, finish the activity and clear the current user before
        // a fresh login opens the center again for the exit check.
        assertTrue(a.isFinishing() && TestSdk.results.contains("2:logout success!") && UserManager.getInstance().getCurrentUser() == null);
        a = center();
        tab(a, R.dimen.tooltip_horizontal_padding);
        assertTrue(a.isFinishing() && TestSdk.results.contains("-1:exit success!"));
    }

    @Test
    public void giftClaim() {
        // The gift is registered before the center opens, so the list request returns exactly one
        // row.
        CenterApi.addGift("app1", "新手礼包", "金币x100");
        GalvaFenActivity a = center();
        tab(a, GIFT);
        LinearLayout list = a.findViewById(R.id.xysdk_gift_list);
        TestSdk.await(() -> list.getChildCount() == 1);
        assertEquals("金币x100", ((TextView) list.findViewById(R.id.xysdk_gift_content)).getText().toString());
        TextView claim = list.findViewById(R.id.xysdk_gift_claim);
        claim.performClick();
        // The claim text leaves its initial label once the code arrives, and the toast must show
        // that same code.
        TestSdk.await(() -> !"领取".equals(claim.getText().toString()));
        assertEquals("礼包码：" + claim.getText(), ShadowToast.getTextOfLatestToast());
        // A second claim on the same gift must end in the already-claimed toast.
        claim.performClick();
        TestSdk.await(() -> "礼包已领取".equals(ShadowToast.getTextOfLatestToast()));
    }
}
