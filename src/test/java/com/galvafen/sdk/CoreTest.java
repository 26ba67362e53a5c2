/*
 * Checks two rules that the SDK's flows depend on. First, each FormValidator method returns false
 * and shows a toast for bad input, and returns true for good input. Second, an HTTP post that
 * cannot connect reaches the callback's onFailure with code -1 and a fixed message. Both tests
 * start from TestSdk.init, which starts the stub server and inits the SDK with a plain Activity.
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.base.RequestParams;
import com.galvafen.sdk.ui.view.fragment.mcenter.FormValidator;
import com.galvafen.sdk.utils.http.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The rules the jobs rest on: validation and the answer to a failed connection. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void validatorRefusesWithToast() {
        // The Activity from init is the context the validators toast against. ShadowToast only
        // reports the latest toast, so each text check must come straight after its own call.
        Activity a = TestSdk.init();
        assertFalse(FormValidator.validateAccount(a, ""));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertFalse(FormValidator.validatePassword(a, "12345"));
        assertEquals("密码为6-20位字符", ShadowToast.getTextOfLatestToast());
        assertFalse(FormValidator.validatePhone(a, "2381234567"));
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        // Seventeen characters are refused here, while the same digits with a trailing X (eighteen
        // characters) pass below.
        assertFalse(FormValidator.validateIdCard(a, "11010519491231002"));
        assertFalse(FormValidator.validateRealName(a, "ab"));
        assertTrue(FormValidator.validateAccount(a, "user_01") && FormValidator.validatePassword(a, "pass1234")
                && FormValidator.validatePhone(a, "13812345678") && FormValidator.validateRealName(a, "张三")
                && FormValidator.validateIdCard(a, "11010519491231002X"));
    }

    @Test
    public void connectionErrorReachesFailure() {
        TestSdk.init();
        final List<String> got = new ArrayList<>();
        // The URL points at localhost port 1, where the test expects nothing to answer, so the
        // post must end in onFailure.
        HttpUtils.getInstance().httpPost("http://localhost:1/none", new RequestParams(), new SDKCallback<JSONObject>() {
            @Override
            public void onFailure(int code, String msg) {
                got.add(code + msg);
            }

            @Override
            public void onSuccess(JSONObject data) {
            }
        });
        // await polls until the single failure is recorded or 5 s pass, so the test does not
        // depend on when the callback is delivered.
        TestSdk.await(() -> got.size() == 1);
        assertEquals("-1网络异常，请稍后重试", got.get(0));
    }
}
