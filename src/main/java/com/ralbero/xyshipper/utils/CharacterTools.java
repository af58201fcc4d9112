/*
 * Checks that a string contains only ASCII letters, digits and characters from U+4E00 to U+9FA5.
 */
package com.ralbero.xyshipper.utils;

public class CharacterTools {

    private CharacterTools(){

    }

    public static boolean isLetterDigitOrChinese(String str) {
        // The + needs at least one character, so an empty string gives false, and a null string
        // throws NullPointerException.
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }
}
