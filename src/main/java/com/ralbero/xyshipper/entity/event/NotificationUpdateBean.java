/*
 * Has no fields or methods; an instance carries nothing beyond its type.
 */
package com.ralbero.xyshipper.entity.event;

public class NotificationUpdateBean {
}
