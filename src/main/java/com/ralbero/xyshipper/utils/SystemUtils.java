/*
 * Reads the app's own version code, falling back to 0, and sets a window's alpha, used for dimming
 * it behind popups.
 */
package com.ralbero.xyshipper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.WindowManager;

/**
 * 系统相关工具
 */
public class SystemUtils {

    /**
     * 本应用的versionCode，取不到时为0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 设置窗口背景透明度，弹窗显示时调暗（如0.7），关闭时恢复为1
     */
    public static void backgroundAlpha(Activity activity, double bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The changed attributes must be set back on the window for the new alpha to take effect.
        lp.alpha = (float) bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
