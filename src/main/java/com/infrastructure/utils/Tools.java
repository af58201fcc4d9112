/*
 * Unrelated static helpers: counting distinct values, checking external storage and reading the
 * screen width.
 */
package com.infrastructure.utils;

import android.app.Activity;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 通用工具
 */
public class Tools {

    /**
     * 数组中不同值的个数，如 {"a", "b", "a"} 得 2
     */
    public static int toDiffArraySize(String[] array) {
        // Compares with equals; an empty array gives 0 and all nulls together count as one value.
        return new HashSet<>(Arrays.asList(array)).size();
    }

    public static boolean hasSdcard() {
        // Only a read-write mount counts; MEDIA_MOUNTED_READ_ONLY returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Follows the current orientation, so the value changes after rotation.
        return metrics.widthPixels;
    }
}
