/*
 * Pairs an int position with a CreateHandling, both public fields assigned by the constructor
 * without any checks.
 */
package com.ralbero.xyshipper.entity.event;

import com.ralbero.xyshipper.entity.CreateHandling;

/**
 * 用于编辑货件的事件
 */
public class UpdateHandlingDone {
    public int pos;
    public CreateHandling handling;

    public UpdateHandlingDone(int pos, CreateHandling handling) {
        this.pos = pos;
        this.handling = handling;
    }
}
