/*
 * Part of the SDK server's stand-in (see StubServer): red packets (list, claim, introduction page) and withdrawal.
 */
package com.galvafen.sdk.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ExerciseApi {

    /** Every user's records, each with its owner under "uid". */
    private static final List<JSONObject> records = new ArrayList<>();

    /** A red packet for the user; a test may set more fields (limits, counts) on the answer. */
    public static synchronized JSONObject addRecord(String uid, int type, String amount, int state) {
        JSONObject r = new JSONObject().fluentPut("uid", uid).fluentPut("id", records.size() + 1).fluentPut("type", type)
                .fluentPut("amount", amount).fluentPut("state", state);
        records.add(r);
        return r;
    }

    private static List<JSONObject> of(User u, String type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : records) {
            if (u.uid.equals(r.getString("uid")) && type.equals(r.getString("type"))) {
                list.add(r);
            }
        }
        return list;
    }

    private static JSONObject balances(User u) {
        return new JSONObject().fluentPut("totalBalance", u.totalBalance).fluentPut("normalBalance", u.normalBalance)
                .fluentPut("flashBalance", u.flashBalance);
    }

    static void register(StubServer s) {
        s.on("/center/exercise_list", (form, srv) -> {
            List<JSONObject> list = of(srv.user(form), form.get("type"));
            int from = Math.min(list.size(), Integer.parseInt(form.get("page")) * 10 - 10);
            return new JSONObject().fluentPut("list", list.subList(from, Math.min(list.size(), from + 10)));
        });
        s.on("/center/exercise_join", (form, srv) -> {
            User u = srv.user(form);
            for (JSONObject r : of(u, form.get("type"))) {
                if (r.getString("id").equals(form.get("activity_id")) && r.getIntValue("state") == 1) {
                    if (u.phone == null || u.idCard == null) {
                        throw new StubServer.Fail(1202, "请绑定手机号和身份证后重试！");
                    }
                    r.put("state", 3);
                    if (r.getBooleanValue("numberLimit")) {
                        r.put("remainCount", r.getIntValue("remainCount") - 1);
                    }
                    u.normalBalance += r.getDoubleValue("amount");
                    u.totalBalance += r.getDoubleValue("amount");
                    return balances(u);
                }
            }
            throw new StubServer.Fail(1201, "红包不可领取");
        });
        s.onGet("/center/exercise_introduce", (path, q) -> new StubServer.Response(200, "text/html; charset=utf-8",
                ("<p>app_id=" + q.get("app_id") + " user_id=" + q.get("user_id") + "</p>")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        s.on("/center/withdraw", (form, srv) -> {
            User u = srv.user(form);
            boolean normal = "1".equals(form.get("account_type"));
            for (int[] gear : normal ? u.normalGears : u.flashGears) {
                if (String.valueOf(gear[0]).equals(form.get("level_id"))) {
                    if ((normal ? u.normalBalance : u.flashBalance) < gear[1]) {
                        throw new StubServer.Fail(1302, "余额不足");
                    }
                    u.normalBalance -= normal ? gear[1] : 0;
                    u.flashBalance -= normal ? 0 : gear[1];
                    u.totalBalance -= gear[1];
                    return balances(u);
                }
            }
            throw new StubServer.Fail(1301, "提现档位不存在");
        });
    }
}
