/*
 * Part of the SDK server's stand-in (see StubServer): VIP customer service, the games' gift packs and the
 * customer-service page.
 */
package com.galvafen.sdk.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class CenterApi {

    /** Gift packs by app id. */
    private static final Map<String, JSONArray> gifts = new HashMap<>();
    /** VIP details {mobile, qq} by uid. */
    private static final Map<String, String[]> vip = new HashMap<>();
    /** Claimed codes by uid + "/" + gift id. */
    private static final Map<String, String> claims = new HashMap<>();
    private static int nextGift = 1;

    /** Adds a pack to the app's list; returns its id. */
    public static String addGift(String appId, String name, String content) {
        synchronized (StubServer.get()) {
            String id = String.valueOf(nextGift++);
            gifts.computeIfAbsent(appId, k -> new JSONArray())
                    .add(new JSONObject().fluentPut("id", id).fluentPut("name", name).fluentPut("content", content));
            return id;
        }
    }

    static void register(StubServer s) {
        s.on("/center/vip_query", (form, st) -> {
            String[] details = vip.get(vipUser(form, st).uid);
            return new JSONObject().fluentPut("perfect", details != null)
                    .fluentPut("tip", details == null ? "请完善VIP信息" : "专属客服将通过QQ " + details[1] + " 联系您");
        });
        s.on("/center/vip_perfect", (form, st) -> {
            vip.put(vipUser(form, st).uid, new String[]{form.get("mobile"), form.get("qq")});
            return new JSONObject().fluentPut("tip", "提交成功，专属客服将通过QQ " + form.get("qq") + " 联系您");
        });
        s.on("/center/gift_list", (form, st) ->
                new JSONObject().fluentPut("list", gifts.getOrDefault(form.get("app_id"), new JSONArray())));
        s.on("/center/gift_claim", (form, st) -> {
            String key = st.user(form).uid + "/" + form.get("gift_id");
            if (claims.containsKey(key)) {
                throw new StubServer.Fail(1201, "礼包已领取");
            }
            String code = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            claims.put(key, code);
            return new JSONObject().fluentPut("code", code);
        });
        s.onGet("/center/customer_service", (path, query) -> new StubServer.Response(200, "text/html; charset=utf-8",
                ("<html><body>客服中心 " + query.get("app_id") + " " + query.get("user_id") + "</body></html>").getBytes(UTF_8)));
    }

    private static User vipUser(Map<String, String> form, StubServer st) throws StubServer.Fail {
        if (!StubServer.signOk(form)) {
            throw new StubServer.Fail(1100, "签名错误");
        }
        User user = st.users.get(form.get("channel_user_id"));
        if (user == null) {
            throw new StubServer.Fail(1001, "用户不存在");
        }
        return user;
    }
}
