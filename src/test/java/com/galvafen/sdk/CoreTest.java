package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.encryption.MD5;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.p.base.RequestParams;
import com.galvafen.sdk.p.util.inject.ViewInjector;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.MineFragment;
import com.galvafen.sdk.p.view.fragment.mcenter.mine.info.InfoFragment;
import com.galvafen.sdk.ui.GalvaFenActivity;
import com.galvafen.sdk.ui.view.fragment.mcenter.FormValidator;
import com.galvafen.sdk.ui.view.fragment.mcenter.FragmentNavigator;
import com.galvafen.sdk.utils.SignUtils;
import com.galvafen.sdk.utils.http.HttpUtils;
import com.qld.xtj.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The rules the jobs rest on: validation, injection, navigation's back stack, server answers, sign. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void validatorRefusesWithToast() {
        Activity a = TestSdk.init();
        assertFalse(FormValidator.validateAccount(a, ""));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertFalse(FormValidator.validatePassword(a, "12345"));
        assertEquals("密码为6-20位字符", ShadowToast.getTextOfLatestToast());
        assertFalse(FormValidator.validatePhone(a, "2381234567"));
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        assertFalse(FormValidator.validateIdCard(a, "11010519491231002"));
        assertFalse(FormValidator.validateRealName(a, "ab"));
        assertTrue(FormValidator.validateAccount(a, "user_01") && FormValidator.validatePassword(a, "pass1234")
                && FormValidator.validatePhone(a, "13812345678") && FormValidator.validateRealName(a, "张三")
                && FormValidator.validateIdCard(a, "11010519491231002X"));
    }

    static class Target implements View.OnClickListener {
        @com.galvafen.sdk.ui.util.annotation.ViewInject(id = 1, click = true) View a;
        @com.galvafen.sdk.p.util.inject.ViewInject(ids = 2) View b;
        @com.galvafen.sdk.p.util.annotation.ViewInject(id = 3, clickable = true) View c;
        @com.galvafen.sdk.p.utils.annotation.ViewInject(value = 4, setOnClick = true) View d;
        final List<View> clicked = new ArrayList<>();

        @Override
        public void onClick(View v) {
            clicked.add(v);
        }
    }

    @Test
    public void injectorFillsEveryAnnotationAndWiresClicks() {
        Activity a = TestSdk.init();
        FrameLayout root = new FrameLayout(a);
        for (int id = 1; id <= 4; id++) {
            View v = new View(a);
            v.setId(id);
            root.addView(v);
        }
        Target t = new Target();
        ViewInjector.inject(t, root);
        assertSame(root.findViewById(2), t.b);
        t.a.performClick();
        t.b.performClick();
        t.c.performClick();
        t.d.performClick();
        assertEquals(3, t.clicked.size());
        assertSame(root.findViewById(4), t.d);
    }

    @Test
    public void pushedPageGoesOverAndBackReturns() {
        TestSdk.loginAs(TestSdk.newUser());
        GalvaFenActivity activity = TestSdk.open("center");
        int pane = R.dimen.abc_action_bar_content_inset_with_nav;
        FragmentNavigator.getInstance().navigate(InfoFragment.class, pane);
        TestSdk.await(() -> activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(pane) instanceof InfoFragment);
        activity.onBackPressed();
        TestSdk.await(() -> {
            android.support.v4.app.Fragment top = activity.getSupportFragmentManager().getFragments().get(0)
                    .getChildFragmentManager().findFragmentById(pane);
            return top instanceof MineFragment && top.isVisible();
        });
        assertFalse(activity.isFinishing());
    }

    @Test
    public void answersReachSuccessOrFailure() {
        TestSdk.init();
        final List<String> got = new ArrayList<>();
        RequestParams params = new RequestParams();
        params.put("account", TestSdk.newUser().account);
        params.put("password", MD5.md5("wrong"));
        HttpUtils.getInstance().httpPost(Constant.SDK.URL.LOGIN, params, new SDKCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                got.add("ok");
            }
        });
        TestSdk.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        params.put("password", MD5.md5("pass1234"));
        HttpUtils.getInstance().httpPost(Constant.SDK.URL.LOGIN, params, new SDKCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                got.add(data.getString("account"));
            }
        });
        HttpUtils.getInstance().httpPost("http://localhost:1/none", params, new SDKCallback<JSONObject>() {
            @Override
            public void onFailure(int code, String msg) {
                got.add(code + msg);
            }

            @Override
            public void onSuccess(JSONObject data) {
            }
        });
        TestSdk.await(() -> got.size() == 2);
        assertTrue(got.contains(params.get("account")) && got.contains("-1网络异常，请稍后重试"));
    }

    @Test
    public void signCoversSortedFieldsAndAppId() {
        TestSdk.init();
        Map<String, Object> params = new TreeMap<>();
        params.put("time", 5);
        params.put("app_id", "app1");
        SignUtils.sign(params);
        assertEquals(MD5.md5("app_id=app1&time=5&key=app1"), params.get("sign"));
    }
}
