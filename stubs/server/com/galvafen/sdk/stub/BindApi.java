/*
 * Part of the SDK server's stand-in (see StubServer): account, phone, real-name and WeChat binding, phone check,
 * the avatar and QR images.
 */
package com.galvafen.sdk.stub;

import com.alibaba.fastjson.JSONObject;

public final class BindApi {

    /** While a test sets it, the QR images are missing (404). */
    public static volatile boolean qrMissing;

    static void register(StubServer s) {
        s.on("/user/bind_account", (form, st) -> {
            User u = st.user(form);
            String name = form.get("username");
            if (st.byAccount(name) != null) {
                throw new StubServer.Fail(1004, "账号已存在");
            }
            u.account = name;
            u.userName = name;
            u.passwordMd5 = form.get("password");
            u.isBind = 1;
            return new JSONObject().fluentPut("username", name);
        });
        s.on("/user/bind_phone", (form, st) -> {
            User u = st.user(form);
            st.checkCode(form.get("phone"), form.get("code"));
            u.phone = form.get("phone");
            return null;
        });
        s.on("/user/verify_phone", (form, st) -> {
            st.checkCode(st.user(form).phone, form.get("code"));
            return null;
        });
        s.on("/user/real_name", (form, st) -> {
            User u = st.user(form);
            u.realName = form.get("real_name");
            u.idCard = form.get("idcard");
            return new JSONObject().fluentPut("idcard", u.idCard);
        });
        s.on("/center/bind_wx", (form, st) -> {
            String uid = st.user(form).uid;
            return new JSONObject().fluentPut("qr_url", System.getProperty("galvafen.server") + "/img/qr_" + uid + ".png")
                    .fluentPut("bind_code", "BD" + uid).fluentPut("account_name", "示例公众号");
        });
        s.onGet("/img/", (path, query) -> qrMissing && path.startsWith("/img/qr_")
                ? new StubServer.Response(404, "text/plain", new byte[0])
                : new StubServer.Response(200, "image/png", StubServer.png(0x3366CC)));
    }
}
