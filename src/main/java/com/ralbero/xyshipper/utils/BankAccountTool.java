/*
 * matchLuhn only reports whether the card number is made entirely of digits, using
 * TextUtils.isDigitsOnly.
 */
package com.ralbero.xyshipper.utils;

import android.text.TextUtils;

public class BankAccountTool {

    private BankAccountTool(){

    }

    public static boolean matchLuhn(String cardNumber) {
        boolean bolResult = TextUtils.isDigitsOnly(cardNumber);
        return bolResult;
    }
}
