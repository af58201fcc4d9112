/*
 * Checks an 18-character ID number in three stages: by pattern, then by its eight-digit birth
 * date, then by a weighted checksum of the first 17 digits that must match the last character.
 */
package com.ralbero.xyshipper.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验（18位：地区码、出生日期、顺序码、校验码）
 */
public class IDCardTool {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isValidIdNo(String idNo) {
        if (idNo == null || !idNo.matches("^[1-9]\\d{16}[\\dXx]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects dates such as a 13th month or 30 February instead of rolling them
        // over into a later date.
        format.setLenient(false);
        try {
            Date birthday = format.parse(idNo.substring(6, 14));
            if (birthday.after(new Date()) || birthday.before(format.parse("19000101"))) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum modulo 11 indexes CHECK_CODES; for example, a remainder of 2 requires
        // X, which is accepted in either case.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17));
    }
}
