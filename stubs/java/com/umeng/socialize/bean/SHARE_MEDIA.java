/* Stand-in for Umeng share's SHARE_MEDIA: the platforms the app offers for sign-in and share. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA, QZONE
}
