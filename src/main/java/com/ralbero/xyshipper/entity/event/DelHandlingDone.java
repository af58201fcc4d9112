/*
 * Holds only an int position, set by the constructor; no range check is made here.
 */
package com.ralbero.xyshipper.entity.event;

/**
 * 用于删除货件的事件
 */
public class DelHandlingDone {
    public int pos;

    public DelHandlingDone(int pos) {
        this.pos = pos;
    }
}
