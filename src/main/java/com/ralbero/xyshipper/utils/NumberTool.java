/*
 * Formats numbers as strings: subZeroAndDot trims trailing zeros and a dangling dot, and the other
 * methods round to two, one or no decimals through shared DecimalFormat patterns.
 */
package com.ralbero.xyshipper.utils;

import java.text.DecimalFormat;

public class NumberTool {
    /**
     * DecimalFormat rounds HALF_EVEN, so 0.125 gives 0.12 with two decimals and 2.5 gives 2 with
     * none; these shared instances are not synchronized.
     */
    private static DecimalFormat df1 = new DecimalFormat("0.0");
    private static DecimalFormat df2 = new DecimalFormat("0.00");
    private static DecimalFormat df0 = new DecimalFormat("0");

    private NumberTool(){

    }

    /**
     * 使用java正则表达式去掉多余的.与0
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s){
        // Only a dot after the first character starts trimming, so 1.500 becomes 1.5 and 2.0
        // becomes 2, while 100 and .50 are unchanged.
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * String.valueOf always prints at least one decimal for a float, so 3f gives 3.0, which trims
     * to 3.
     */
    public static String subZeroAndDot(float number){
        String s = String.valueOf(number);
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    public static String getNumberKeepTwo(double number){
        return df2.format(number);
    }

    public static String getNumberKeepTwo(String number) throws NumberFormatException{
        return df2.format(Double.parseDouble(number));
    }

    public static String getNumberKeepOne(double number){
        return df1.format(number);
    }

    public static String getNumberKeepOne(String number) throws NumberFormatException{
        return df1.format(Double.parseDouble(number));
    }

    /**
     * Parsing strings throws NumberFormatException for text that is not a number, for example an
     * empty string.
     */
    public static String getNumberCannotKeep(String number) throws NumberFormatException{
        return df0.format(Double.parseDouble(number));
    }

    public static String getNumberCannotKeep(double number) throws NumberFormatException{
        return df0.format(number);
    }
}
