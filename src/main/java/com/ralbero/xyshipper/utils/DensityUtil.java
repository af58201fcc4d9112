/*
 * Converts dp and sp to pixels using the display density, rounding to the nearest pixel by adding
 * 0.5 before truncating; for example, 5 dp at density 1.5 is 7.5 + 0.5, which truncates to 8 px.
 */
package com.ralbero.xyshipper.utils;

import android.content.Context;

/**
 * dp、sp与px换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
