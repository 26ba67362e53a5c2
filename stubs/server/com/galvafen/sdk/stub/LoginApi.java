/*
 * Part of the SDK server's stand-in (see StubServer): registering a phone account and resetting a password by SMS code.
 */
package com.galvafen.sdk.stub;

final class LoginApi {

    static void register(StubServer s) {
        s.on("/user/register", (form, st) -> {
            String phone = form.get("phone");
            st.checkCode(phone, form.get("code"));
            if (st.byPhone(phone) != null) {
                throw new StubServer.Fail(1004, "该手机号已注册");
            }
            User u = st.addUser(phone, "");
            u.passwordMd5 = form.get("password");
            u.phone = phone;
            u.userType = 2;
            u.isBind = 1;
            return u.toJson();
        });
        s.on("/user/reset_password", (form, st) -> {
            String phone = form.get("phone");
            st.checkCode(phone, form.get("code"));
            User u = st.byPhone(phone);
            if (u == null) {
                throw new StubServer.Fail(1001, "用户不存在");
            }
            u.passwordMd5 = form.get("password");
            return null;
        });
    }
}
