/*
 * Checks a taxpayer identification number by format only.
 */
package com.ralbero.xyshipper.utils;

/**
 * 对纳税人识别号进行验证
 */
public class TaxpayerIDTool {

    private TaxpayerIDTool(){

    }

    /**
     * 判断纳税人识别号格式
     *
     * @param taxpayerID
     * @return
     */
    public static boolean checkTaxpayerId(String taxpayerID) {
        // Null or empty gives false; beyond that only the length counts, so any 15, 18 or 20
        // characters pass, letters included.
        if (TextUtil.isEmpty(taxpayerID)) {
            return false;
        }
        else if (taxpayerID.length() != 15 && taxpayerID.length() != 18
                && taxpayerID.length() != 20) {
            return false;
        }
        return true;
    }
}
