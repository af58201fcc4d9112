/*
 * Every method takes a message and varargs, some overloads also a Throwable, and every body is
 * empty, so calls through this class produce no output and have no effect beyond evaluating their
 * arguments.
 */
package com.ralbero.xyshipper.utils;

/**
 * 日志输出
 *
 */
public class Logger {

    public void v(String content, Object... args) {

    }

    public void i(String content, Object... args) {

    }

    public void w(final String content, final Object... args) {

    }

    public void w(final Throwable t, final String content, final Object... args) {

    }

    public void e(final String content, final Object... args) {

    }

    public void e(final Throwable t, final String content, final Object... args) {

    }

    public void wtf(final String content, final Object... args) {

    }

    public void wtf(final Throwable t, final String content, final Object... args) {

    }

    public void d(String content, Object... args) {

    }
}
