/*
 * Adds nothing to WXCallbackActivity; all callback handling is inherited.
 */
package com.ralbero.xyshipper.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{

}
