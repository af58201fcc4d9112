/*
 * Receives Weibo share callbacks entirely through the inherited Umeng activity behavior.
 */
package com.ralbero.xyshipper;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
