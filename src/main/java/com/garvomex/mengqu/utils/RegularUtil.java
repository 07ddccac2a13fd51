/*
 * Accepts exactly eleven digits, starting with 1 followed by a digit from 3 to 9. matches tests
 * the whole string, and null or empty input gives false.
 */
package com.garvomex.mengqu.utils;

import android.text.TextUtils;

public class RegularUtil {
    /**
     * 验证手机号码
     *
     * @param phone 手机号码
     */
    public static boolean isPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            String regex = "[1][3456789]\\d{9}";
            return phone.matches(regex);
        }
    }
}
