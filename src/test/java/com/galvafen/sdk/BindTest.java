/*
 * Robolectric tests that drive the binding pages reached from the info screen against stub server
 * data: account, phone, phone verification, ID card and WeChat. Each test starts from a fresh stub
 * user, types into fields by id, clicks through, and checks toasts, page types and the user's
 * stored fields.
 */
package com.galvafen.sdk;

import static com.galvafen.sdk.MineTest.*;
import static com.qld.xtj.android.R.dimen.*;
import static com.qld.xtj.android.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;

import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.InfoFragment;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.*;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.wx.*;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.update.VerifyPhoneFragment;
import com.galvafen.sdk.stub.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

/** Account, phone, phone check, ID card and WeChat binding. */
@RunWith(RobolectricTestRunner.class)
public class BindTest {

    /**
     * Casts whatever v returns for the id to EditText and sets its text, so the id must belong to
     * an edit field.
     */
    static void type(int id, String s) {
        ((EditText) v(id)).setText(s);
    }

    @Test
    public void account() {
        User u = info(TestSdk.newUser());
        // Opening and then backing out must return to InfoFragment without finishing the activity
        // before the form is reopened.
        click(xy_download_margin_15dip, AccountFragment.class);
        act.onBackPressed();
        await(() -> top() instanceof InfoFragment && !act.isFinishing());
        click(xy_download_margin_15dip, AccountFragment.class);
        // The account name includes the user's uid, so it stays unique across stub users.
        type(tooltip_y_offset_touch, "bind" + u.uid);
        // A three-character password must be refused with the 6-20 character toast before the
        // valid one is tried.
        type(abc_text_size_menu_material, "123");
        click(abc_alert_dialog_button_dimen, null);
        assertEquals("密码为6-20位字符", toast());
        type(abc_text_size_menu_material, "secret1");
        click(abc_alert_dialog_button_dimen, InfoFragment.class);
        assertEquals("bind" + u.uid, text(v(tooltip_y_offset_touch)));
        // After binding, the entry view is disabled and the stub user's isBind is 1.
        assertTrue(!v(xy_download_margin_15dip).isEnabled() && u.isBind == 1);
    }

    @Test
    public void phone() {
        info(TestSdk.newUser());
        click(compat_notification_large_icon_max_width, PhoneFragment.class);
        // A ten-digit number must be refused with the phone error toast when send is clicked.
        type(disabled_alpha_material_dark, "1380013800");
        click(abc_disabled_alpha_material_light, null);
        assertEquals("手机号有误", toast());
        String p = TestSdk.phone();
        type(disabled_alpha_material_dark, p);
        Button send = v(abc_disabled_alpha_material_light);
        send.performClick();
        // Right after sending, the button reads 60s and is disabled; advancing the main looper by
        // 60 seconds must restore its label and enable it.
        TestSdk.await(() -> text(send).equals("60s") && !send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(text(send).equals("获取验证码") && send.isEnabled());
        // The code is read from what the stub server issued for this number.
        type(xy_download_margin_5dip, StubServer.get().lastCode(p));
        click(abc_alert_dialog_button_dimen, InfoFragment.class);
        assertEquals(p, text(v(disabled_alpha_material_dark)));
    }

    @Test
    public void verifyPhone() {
        User u = TestSdk.newUser();
        u.phone = TestSdk.phone();
        u.idCard = "1";
        info(u);
        click(abc_switch_padding, VerifyPhoneFragment.class);
        click(xysdk_verify_send, null);
        await(() -> StubServer.get().lastCode(u.phone) != null);
        // A wrong code must first give the code error toast; the issued code then leads on to
        // IdCardFragment.
        type(xysdk_verify_code, "x");
        click(xysdk_verify_confirm, null);
        await(() -> "验证码错误".equals(toast()));
        type(xysdk_verify_code, StubServer.get().lastCode(u.phone));
        click(xysdk_verify_confirm, IdCardFragment.class);
    }

    @Test
    public void idCard() {
        info(TestSdk.newUser());
        click(abc_switch_padding, IdCardFragment.class);
        type(tooltip_y_offset_touch, "张三");
        // Five digits are refused with the ID error toast; the 18-character value is then accepted
        // and shown back on the info page.
        type(abc_seekbar_track_progress_height_material, "12345");
        click(abc_action_bar_subtitle_bottom_margin_material, null);
        assertEquals("身份证号有误", toast());
        type(abc_seekbar_track_progress_height_material, "11010119900307123X");
        click(abc_action_bar_subtitle_bottom_margin_material, InfoFragment.class);
        assertEquals("11010119900307123X", text(v(abc_seekbar_track_progress_height_material)));
    }

    /**
     * Sets expireAward, opens the WeChat page, waits for the QR image, moves the pager to its
     * second page and returns the button found there.
     */
    private static Button wx(User u) {
        u.expireAward = true;
        info(u);
        click(xysdk_wx_bind_bt, WxFragment.class);
        await(() -> act.findViewById(qrImage) != null);
        ((ViewPager) v(viewPager)).setCurrentItem(1);
        return act.findViewById(abc_dropdownitem_icon_width);
    }

    @Test
    public void weChat() {
        User u = TestSdk.newUser();
        Button save = wx(u);
        assertTrue(top().getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof Plan2Fragment));
        assertEquals("BD" + u.uid, text(act.findViewById(abc_action_bar_subtitle_top_margin_material)));
        act.findViewById(abc_button_padding_horizontal_material).performClick();
        assertEquals("BD" + u.uid, act.getSystemService(ClipboardManager.class).getText().toString());
        await(() -> Boolean.TRUE.equals(save.getTag()));
        ByteArrayOutputStream media = new ByteArrayOutputStream();
        // Registering an output stream for this media URI captures what the save writes, so a
        // non-zero size shows an image was stored.
        shadowOf(act.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), media);
        save.performClick();
        assertTrue(toast().equals("保存成功！") && media.size() > 0);
        act.onBackPressed();
        await(() -> top() instanceof InfoFragment);
        // Backing out must remove Plan2Fragment from the activity's fragments as well as return to
        // InfoFragment.
        assertTrue(act.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof Plan2Fragment));
    }

    @Test
    public void qrLoadFails() {
        // qrMissing is static, so it is set back to false before the retry and stays false for
        // later tests.
        BindApi.qrMissing = true;
        Button save = wx(TestSdk.newUser());
        await(() -> text(save).equals("重新获取"));
        BindApi.qrMissing = false;
        save.performClick();
        await(() -> text(save).equals("保存到相册"));
    }
}
