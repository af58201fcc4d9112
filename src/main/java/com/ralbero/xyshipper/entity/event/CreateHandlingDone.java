/*
 * Carries a newly created CreateHandling in a public, mutable field set once by the constructor.
 */
package com.ralbero.xyshipper.entity.event;

import com.ralbero.xyshipper.entity.CreateHandling;

/**
 * 用于创建货件的事件
 */
public class CreateHandlingDone {
    public CreateHandling handling;

    public CreateHandlingDone(CreateHandling handling) {
        this.handling = handling;
    }
}
