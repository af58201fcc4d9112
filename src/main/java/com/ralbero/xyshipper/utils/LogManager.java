/*
 * Hands every caller the same Logger, created once when the class loads.
 */
package com.ralbero.xyshipper.utils;

/**
 * 日志管理：全局共用一个Logger
 */
public class LogManager {

    private static final Logger logger = new Logger();

    public static Logger getLogger() {
        return logger;
    }
}
