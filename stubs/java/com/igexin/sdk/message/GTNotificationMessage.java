/* Stand-in for the Getui push SDK's GTNotificationMessage: a notification message; the stand-in sends none, so it carries nothing. */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
