/* Stand-in for the Getui push SDK's GTCmdMessage: a command result; the stand-in sends none, so it carries nothing. */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
