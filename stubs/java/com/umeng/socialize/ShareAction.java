/*
 * Stand-in for Umeng share's ShareAction: no platform app is installed here, so a share to WeChat,
 * Moments, QQ or Qzone ends in error 2008 (app not installed) and Weibo's web share ends
 * cancelled; the share board is closed at once, cancelling its first platform.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        if (UMShareAPI.needsApp(platform)) {
            listener.onError(platform, new Throwable(UMShareAPI.NOT_INSTALLED));
        } else {
            listener.onCancel(platform);
        }
    }

    public void open(ShareBoardConfig config) {
        listener.onCancel(displayList[0]);
    }
}
