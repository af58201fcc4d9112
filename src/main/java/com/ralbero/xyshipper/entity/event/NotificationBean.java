/*
 * Declares no fields or methods, so only its type carries meaning.
 */
package com.ralbero.xyshipper.entity.event;

public class NotificationBean {
}
