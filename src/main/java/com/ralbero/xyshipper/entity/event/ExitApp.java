package com.ralbero.xyshipper.entity.event;

/**
 * 退出应用的事件
 */
public class ExitApp {
}
