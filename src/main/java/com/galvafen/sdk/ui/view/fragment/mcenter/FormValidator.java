/*
 * Every public check goes through check, which tests for empty text first and the full pattern
 * second, so one input shows at most one toast; the result says whether the form may be sent.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter;

import android.app.Activity;

import com.galvafen.sdk.common.GalvaFenToast;
import com.galvafen.sdk.common.utils.StringUtils;

/**
 * Checks the text of the SDK's forms; each refusal is shown as a toast.
 */
public final class FormValidator {

    public static boolean validateAccount(Activity activity, String account) {
        // 4 to 20 letters, digits or underscores: "abc_1" passes, "ab" fails.
        return check(activity, account, "[A-Za-z0-9_]{4,20}", "请输入账号", "账号格式有误");
    }

    public static boolean validatePassword(Activity activity, String password) {
        return check(activity, password, "\\S{6,20}", "请输入密码", "密码为6-20位字符");
    }

    public static boolean validateMobile(Activity activity, String mobile) {
        // Same rule as validatePhone.
        return validatePhone(activity, mobile);
    }

    public static boolean validatePhone(Activity activity, String phone) {
        // A 1 followed by exactly ten digits.
        return check(activity, phone, "1\\d{10}", "请输入手机号码", "手机号有误");
    }

    public static boolean validateRealName(Activity activity, String name) {
        // 2 to 15 characters, each a CJK ideograph or a middle dot.
        return check(activity, name, "[\\u4e00-\\u9fa5·]{2,15}", "请输入真实姓名", "姓名有误");
    }

    public static boolean validateIdCard(Activity activity, String idCard) {
        // 17 digits, then a digit or an X in either case; the check digit itself is not verified.
        return check(activity, idCard, "\\d{17}[\\dXx]", "请输入身份证号", "身份证号有误");
    }

    private static boolean check(Activity activity, String text, String rule, String emptyTip, String wrongTip) {
        if (StringUtils.isEmpty(text)) {
            GalvaFenToast.showToastShort(activity, emptyTip);
            return false;
        }
        // matches needs the whole string to fit, so a leading or trailing space fails.
        if (!text.matches(rule)) {
            GalvaFenToast.showToastShort(activity, wrongTip);
            return false;
        }
        return true;
    }
}
