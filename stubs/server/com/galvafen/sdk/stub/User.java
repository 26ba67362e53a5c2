/*
 * Part of the SDK server's stand-in (see StubServer): one account as the stand-in keeps it in memory.
 */
package com.galvafen.sdk.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class User {
    public final String uid;
    public String openId;
    public String account;
    public String passwordMd5;
    public String userName;
    public String avatar;
    public String phone;
    public String idCard;
    public String realName;
    public int isBind;
    public int userType = 1;
    public String roleId = "1";
    public double totalBalance;
    public double normalBalance;
    public double flashBalance;
    public long expireIn = 7 * 24 * 3600;
    public boolean expireAward;
    public boolean bindWx;
    public String wxNickName;
    /** Withdrawal gears as {id, amount}. */
    public List<int[]> normalGears = new ArrayList<>();
    public List<int[]> flashGears = new ArrayList<>();

    User(String uid) {
        this.uid = uid;
        this.openId = "open" + uid;
    }

    /** The user as the SDK's UserEntity reads it. */
    public JSONObject toJson() {
        JSONObject extend = new JSONObject();
        extend.put("userName", userName);
        extend.put("avatar", avatar);
        extend.put("authPhone", phone);
        extend.put("idCard", idCard);
        extend.put("isBind", isBind);
        extend.put("userType", userType);
        JSONObject extend2 = new JSONObject();
        extend2.put("totalBalance", totalBalance);
        extend2.put("normalBalance", normalBalance);
        extend2.put("flashBalance", flashBalance);
        extend2.put("expireIn", expireIn);
        extend2.put("expireAward", expireAward);
        extend2.put("bindWx", bindWx);
        extend2.put("wxNickName", wxNickName);
        extend2.put("normalWdGear", gears(normalGears));
        extend2.put("flashWdGear", gears(flashGears));
        JSONObject json = new JSONObject();
        json.put("sdkUserID", uid);
        json.put("openId", openId);
        json.put("account", account);
        json.put("roleId", roleId);
        json.put("extend", extend);
        json.put("extend2", extend2);
        return json;
    }

    private static JSONArray gears(List<int[]> gears) {
        JSONArray array = new JSONArray();
        for (int[] gear : gears) {
            JSONObject json = new JSONObject();
            json.put("id", gear[0]);
            json.put("amount", gear[1]);
            array.add(json);
        }
        return array;
    }
}
