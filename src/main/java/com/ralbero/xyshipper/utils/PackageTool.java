/*
 * Tells whether a package is installed by asking the application's PackageManager for its info; a
 * NameNotFoundException means it is not installed.
 */
package com.ralbero.xyshipper.utils;

import android.content.pm.PackageManager;

import com.ralbero.xyshipper.engine.HuApplication;

/**
 * 应用包工具
 */
public class PackageTool {

    /**
     * 手机上是否装有该包名的应用
     */
    public static boolean isApplicationAvilible(String packageName) {
        try {
            HuApplication.sharedInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
