/*
 * Formats epoch milliseconds as a minute-precision date string.
 */
package com.infrastructure.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 毫秒时间戳转为 "yyyy-MM-dd HH:mm"
     */
    public static String stampedConvert(long milliSeconds) {
        // Uses the device's default zone, so 0 gives "1970-01-01 08:00" at UTC+8; a new formatter
        // per call means none is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(milliSeconds));
    }
}
