/*
 * Tests the red-packet list opened from Mine's entry. Records are seeded on the stub server with
 * ExerciseApi.addRecord. The type 1 and type 2 lists are found by the fragment argument
 * "ExerciseType". Row buttons are read through the adapter, and pulls are simulated with touch
 * events to load more or refresh. The tests check row states, paging, a failed page load,
 * claiming, the expiry countdown, the binding check, and that the expiry dialog shows only once.
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.extract.withdrawal.WithdrawalKindFragment;
import com.galvafen.sdk.stub.ExerciseApi;
import com.galvafen.sdk.stub.StubServer;
import com.galvafen.sdk.stub.User;
import com.galvafen.sdk.ui.GalvaFenActivity;
import com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise.ExerciseExpireDialog;
import com.qld.xtj.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Red packets from Mine's entry. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTest {

    /**
     * Opens center, then Mine's red-packet entry.
     */
    private static GalvaFenActivity open() {
        return entry(TestSdk.open("center"));
    }

    /** Opens red packets from Mine's entry, until the level list shows rows. */
    private static GalvaFenActivity entry(GalvaFenActivity a) {
        a.findViewById(R.dimen.abc_text_size_display_4_material).performClick();
        // The list fills only after its request returns, so this waits until the type 1 list
        // exists, is shown and has rows.
        TestSdk.await(() -> list(a, 1) != null && list(a, 1).isShown() && list(a, 1).getCount() > 0);
        return a;
    }

    private static ListView list(GalvaFenActivity a, int type) {
        return list(a.getSupportFragmentManager(), type);
    }

    /**
     * Searches depth-first through fragments and their child managers. A fragment that has a view
     * and whose ExerciseType equals type gives its list view; any other fragment is searched
     * through its children. Returns the first non-null list, or null when nothing matches.
     */
    private static ListView list(FragmentManager m, int type) {
        for (Fragment f : m.getFragments()) {
            ListView l = f.getView() != null && f.getArguments() != null && f.getArguments().getInt("ExerciseType") == type
                    ? f.getView().findViewById(R.dimen.abc_control_corner_material) : list(f.getChildFragmentManager(), type);
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    /**
     * Builds a fresh row view from the adapter instead of reading an on-screen child, so rows
     * scrolled out of view can still be checked.
     */
    private static Button button(ListView l, int row) {
        return l.getAdapter().getView(row, null, l).findViewById(R.dimen.notification_top_pad);
    }

    /**
     * Sends a press and a release dy apart with no move events. A negative dy drags up at the
     * bottom to load more, and a positive dy drags down at the top to refresh, as the calls below
     * show. Returns whether the count now equals count, so await can repeat the pull until it
     * holds.
     */
    private static boolean pull(ListView l, float dy, int count) {
        l.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 300, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300 + dy, 0));
        return l.getCount() == count;
    }

    @Test
    public void listsByPageAndClaims() {
        User u = TestSdk.newUser();
        u.phone = TestSdk.phone();
        u.idCard = "11010519491231002X";
        u.expireAward = true;
        // That is two days plus 5 s, shown below as "剩余 2天00:00:05".
        u.expireIn = 2 * 86400 + 5;
        ExerciseApi.addRecord("", 1, "1", 1); // so the claimed record's id differs from its type
        JSONObject first = ExerciseApi.addRecord(u.uid, 1, "2.50", 1);
        // Rows follow insertion order: row 0 is claimable (state 1), row 1 is state 3, row 2 is
        // state 4, row 3 is state 2 with a 3-day limit, and rows 4 to 11 are state 5.
        ExerciseApi.addRecord(u.uid, 1, "1", 3);
        ExerciseApi.addRecord(u.uid, 1, "1", 4);
        ExerciseApi.addRecord(u.uid, 1, "1", 2).fluentPut("timeLimit", true).fluentPut("remainTime", 3);
        for (int i = 0; i < 8; i++) {
            ExerciseApi.addRecord(u.uid, 1, "1", 5);
        }
        ExerciseApi.addRecord(u.uid, 2, "1", 1);
        TestSdk.loginAs(u);
        GalvaFenActivity a = open();
        assertEquals("剩余 2天00:00:05", ((TextView) a.findViewById(R.dimen.abc_dialog_fixed_width_major)).getText());
        ListView l = list(a, 1);
        // This user has 12 type 1 records, and only the first 10 show before a pull. Type 2 has
        // exactly one.
        TestSdk.await(() -> list(a, 2).getCount() == 1 && l.getCount() == 10);
        assertEquals(View.GONE, button(l, 1).getVisibility());
        assertEquals("已结束", button(l, 2).getText());
        assertEquals("剩余3天", button(l, 3).getText());
        assertEquals("待审核", button(l, 4).getText());
        l.setSelection(9);
        // With the user removed, the next page load fails with the "用户不存在" toast and the count
        // stays at 10. After the user is restored, the pull adds the last 2 rows, for 12.
        StubServer.get().users.remove(u.uid);
        TestSdk.await(() -> pull(l, -200, 10) && "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.get().users.put(u.uid, u);
        TestSdk.await(() -> pull(l, -200, 12));
        l.setSelection(0);
        // A downward pull at the top reloads from the first page, which brings the list back to 10
        // rows.
        TestSdk.await(() -> pull(l, 200, 10));
        // Claiming row 0 sets its record to state 3 on the server and hides the row's button.
        // Mine's balance then shows the claimed 2.50.
        button(l, 0).performClick();
        TestSdk.await(() -> first.getIntValue("state") == 3 && button(l, 0).getVisibility() == View.GONE);
        TestSdk.await(() -> "￥2.50".equals(((TextView) a.findViewById(R.dimen.compat_button_padding_horizontal_material)).getText()));
        // Leaves the page and re-enters it. The button clicked next opens a WebView whose URL ends
        // with the user's openId, not the uid.
        a.onBackPressed();
        entry(a);
        a.findViewById(R.dimen.abc_text_size_button_material).performClick();
        TestSdk.await(() -> a.findViewById(R.dimen.abc_text_size_body_2_material) != null);
        assertTrue(shadowOf((android.webkit.WebView) a.findViewById(R.dimen.abc_text_size_body_2_material))
                .getLastLoadedUrl().endsWith("?app_id=app1&user_id=" + u.openId));
    }

    @Test
    public void claimNeedsBindingsAndExpiryNoticeOnce() {
        User u = TestSdk.newUser();
        u.expireAward = true;
        u.expireIn = 3600;
        JSONObject r = ExerciseApi.addRecord(u.uid, 1, "1", 1);
        TestSdk.loginAs(u);
        GalvaFenActivity a = open();
        // The bindings are set only after sign-in, so the claim below still meets the
        // missing-binding toast. The dialog's button then leads to WithdrawalKindFragment.
        u.phone = TestSdk.phone();
        u.idCard = "11010519491231002X";
        button(list(a, 1), 0).performClick();
        assertEquals("请绑定手机号和身份证后重试！", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.dimen.abc_alert_dialog_button_bar_height).performClick();
        TestSdk.await(() -> a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentById(R.dimen.abc_action_bar_content_inset_with_nav) instanceof WithdrawalKindFragment);
        open();
        // Opening the page twice still shows only one ExerciseExpireDialog, and the refused claim
        // leaves the record at state 1.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ExerciseExpireDialog).count());
        assertEquals(1, r.getIntValue("state"));
    }
}
