/*
 * Stand-in for Umeng share's UMShareAPI: no platform app is installed here, so sign-in with
 * WeChat or QQ ends in error 2008 (app not installed) and Weibo's web sign-in ends cancelled.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    static final String NOT_INSTALLED = "错误码：2008 错误信息：没有安装应用";

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        listener.onStart(platform);
        if (needsApp(platform)) {
            listener.onError(platform, action, new Throwable(NOT_INSTALLED));
        } else {
            listener.onCancel(platform, action);
        }
    }

    /** Weibo falls back to its web page, which the stand-in closes; the others need their app. */
    static boolean needsApp(SHARE_MEDIA platform) {
        return platform != SHARE_MEDIA.SINA;
    }
}
