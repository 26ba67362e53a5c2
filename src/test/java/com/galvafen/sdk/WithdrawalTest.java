/*
 * Tests withdrawal from Mine's extract entry. open seeds a user with a WeChat-binding flag, a
 * 12.50 balance and numbered normal gears. It signs in, opens center, clicks the extract entry and
 * waits for the balance view. The tests pick a gear in the amounts grid, submit it, and check the
 * refusal toasts.
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galvafen.sdk.stub.User;
import com.galvafen.sdk.ui.GalvaFenActivity;
import com.qld.xtj.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Withdrawal from Mine's extract entry. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    private static GalvaFenActivity open(boolean wx, int gears) {
        User u = TestSdk.newUser();
        u.bindWx = wx;
        u.normalBalance = 12.5;
        u.totalBalance = 12.5;
        for (int i = 1; i <= gears; i++) {
            // Gear i is {i, 5*i}, so two gears give {1,5} and {2,10}. Picking the second leaves
            // 2.50 of 12.50 below, which matches a deduction of 10.
            u.normalGears.add(new int[]{i, 5 * i});
        }
        TestSdk.loginAs(u);
        GalvaFenActivity a = TestSdk.open("center");
        a.findViewById(R.dimen.compat_button_padding_vertical_material).performClick();
        TestSdk.await(() -> a.findViewById(R.dimen.abc_text_size_large_material) != null);
        return a;
    }

    private static String text(GalvaFenActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View cell(GridView g, int i) {
        // i indexes the grid's visible children, not adapter positions.
        return g.getChildAt(i).findViewById(R.dimen.abc_action_bar_overflow_padding_start_material);
    }

    @Test
    @Config(qualifiers = "land")
    public void withdrawsChosenGear() {
        GalvaFenActivity a = open(true, 2);
        assertEquals("12.50 元", text(a, R.dimen.abc_text_size_large_material));
        assertEquals("0.00 元", text(a, R.dimen.abc_dialog_padding_material));
        a.findViewById(R.id.xysdk_platform_coin_withdrawal).performClick();
        TestSdk.await(() -> a.findViewById(R.id.xysdk_amounts_grid) != null
                && ((GridView) a.findViewById(R.id.xysdk_amounts_grid)).getChildCount() == 2);
        GridView g = a.findViewById(R.id.xysdk_amounts_grid);
        // The first gear starts selected.
        assertTrue(cell(g, 0).isSelected());
        g.performItemClick(g.getChildAt(1), 1, 1);
        assertTrue(cell(g, 1).isSelected() && !cell(g, 0).isSelected());
        a.findViewById(R.id.xysdk_withdrawal_submit).performClick();
        TestSdk.await(() -> "2.50 元".equals(text(a, R.dimen.abc_text_size_large_material)));
        assertEquals("￥2.50", text(a, R.dimen.compat_button_padding_horizontal_material));
        // After a successful withdrawal the amounts page closes.
        TestSdk.await(() -> a.findViewById(R.id.xysdk_amounts_grid) == null);
    }

    @Test
    public void selectionFollowsScroll() {
        // Sixty gears force scrolling. After picking the last gear and scrolling back to the top,
        // picking row 1 must leave only row 1's cell selected.
        GalvaFenActivity a = open(true, 60);
        a.findViewById(R.id.xysdk_platform_coin_withdrawal).performClick();
        TestSdk.await(() -> a.findViewById(R.id.xysdk_amounts_grid) != null);
        GridView g = a.findViewById(R.id.xysdk_amounts_grid);
        g.setSelection(59);
        TestSdk.await(() -> g.getLastVisiblePosition() == 59);
        g.performItemClick(g.getChildAt(g.getChildCount() - 1), 59, 59);
        g.setSelection(0);
        TestSdk.await(() -> g.getFirstVisiblePosition() == 0);
        g.performItemClick(g.getChildAt(1), 1, 1);
        assertTrue(cell(g, 1).isSelected() && !cell(g, 0).isSelected());
    }

    @Test
    public void refusesWithoutWechatOrGears() {
        GalvaFenActivity a = open(false, 2);
        a.findViewById(R.id.xysdk_platform_coin_withdrawal).performClick();
        // Without WeChat the toast comes at once. The other button closes the extract page.
        assertEquals("未绑定微信提现账号，请绑定后重试", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.dimen.abc_action_bar_stacked_max_height).performClick();
        TestSdk.await(() -> a.findViewById(R.id.xysdk_platform_coin_withdrawal) == null);
        GalvaFenActivity b = open(true, 2);
        // This user has WeChat and normal gears but none for the flash entry, so that entry is
        // refused.
        b.findViewById(R.id.xysdk_flash_withdrawal).performClick();
        assertEquals("未配置提现！", ShadowToast.getTextOfLatestToast());
    }
}
