/*
 * Null-safe string checks plus a split on a literal separator.
 */
package com.infrastructure.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringHelper {

    /**
     * Anchored at both ends: exactly 11 digits with a leading 1, so 10 or 12 digits fail.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");

    /**
     * 非null且去掉首尾空白后不为空
     */
    public static boolean checkString(String str) {
        // " " returns false because trim strips it to length 0.
        return str != null && str.trim().length() > 0;
    }

    /**
     * 11位、以1开头的手机号
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        return phoneNumber != null && PHONE_NUMBER.matcher(phoneNumber).matches();
    }

    /**
     * 按分隔符拆分，保留空字段，如 "a,,b," 得到 ["a", "", "b", ""]
     */
    public static String[] convertStrToArray(String str, String separator) {
        // quote makes "." or "|" match literally instead of as regex; limit -1 keeps trailing
        // empty fields, and "" yields one empty element.
        return str.split(Pattern.quote(separator), -1);
    }
}
