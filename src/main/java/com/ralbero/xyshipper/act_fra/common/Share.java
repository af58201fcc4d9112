/*
 * Shows a modal dialog of share icons and sends a fixed image, through the Umeng social SDK, to
 * the platform the user picks. showDialogShare first builds a ViewHolder, whose constructor
 * inflates the layout into the outer share field and binds the icons; only after that can the
 * dialog be created with that view. Icon clicks reach ViewHolder.onClick, which maps each id to a
 * SHARE_MEDIA value and calls share, or dismisses the dialog for the cancel icon. share builds a
 * ShareAction whose listener logs each stage and shows a toast for some QQ and WEIXIN errors.
 */
package com.ralbero.xyshipper.act_fra.common;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ToastTools;

/**
 * Dialog分享
 */

public class Share
{
    /**
     * A new dialog is created on each showDialogShare call, and the cancel branch dismisses
     * whichever one was created last.
     */
    private AlertDialog shareDialog;
    /**
     * Content view of the dialog. The ViewHolder constructor writes it and showDialogShare reads
     * it, so the holder must be built first.
     */
    private View share;

    public void showDialogShare(final Activity activity)
    {
        // inflates the share layout into the share field and binds its views
        new ViewHolder(activity);
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so in
        // this class only the cancel icon's dismiss closes it.
        shareDialog = new AlertDialog.Builder(activity, R.style.dialog).setView(share).setCancelable(false).create();
        // The window exists once create has run, so its attributes can be adjusted before show.
        WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();

        activity.getResources().getDisplayMetrics();
        // Assigning flags replaces any existing window flags with FLAG_DIM_BEHIND alone. dimAmount
        // 0.7 sets how dark the screen behind becomes, on a scale from 0 (no dim) to 1 (fully
        // dark).
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.7f;
        shareDialog.getWindow().setAttributes(params);
        shareDialog.show();
    }

    /**
     * Non-static so the constructor can assign the outer share field and the click handler can
     * reach shareDialog and share.
     */
    class ViewHolder
    {

        @BindView(R.id.iv_wechat_share)
        ImageView ivWechatShare;
        @BindView(R.id.iv_wxcircle_share)
        ImageView ivWxcircleShare;
        @BindView(R.id.iv_qq_share)
        ImageView ivQqShare;
        @BindView(R.id.iv_sina_share)
        ImageView ivSinaShare;
        @BindView(R.id.iv_qzone_share)
        ImageView ivQzoneShare;
        @BindView(R.id.iv_cancel_share)
        ImageView ivCancelShare;
        /**
         * Passed to every share call, which uses it for both the image and the ShareAction.
         */
        private Activity activity;

        ViewHolder(Activity activity)
        {
            this.activity = activity;
            // The layout is inflated with no parent. Background resource 0 removes the layout
            // root's own background.
            share = View.inflate(activity, R.layout.share, null);
            share.setBackgroundResource(0);
            // Binding must come after inflation because it looks up the icons inside share. It
            // also attaches the click listeners that call onClick.
            ButterKnife.bind(this, share);
        }

        @OnClick({R.id.iv_wechat_share, R.id.iv_wxcircle_share, R.id.iv_qq_share, R.id.iv_sina_share, R.id.iv_qzone_share, R.id.iv_cancel_share})
        public void onClick(View view)
        {
            // The share branches leave the dialog open after starting a share; only the cancel
            // branch dismisses it.
            switch (view.getId())
            {
                case R.id.iv_wechat_share:
                    share(SHARE_MEDIA.WEIXIN, activity);
                    break;
                case R.id.iv_wxcircle_share:
                    share(SHARE_MEDIA.WEIXIN_CIRCLE, activity);
                    break;
                case R.id.iv_qq_share:
                    share(SHARE_MEDIA.QQ, activity);
                    break;
                case R.id.iv_sina_share:
                    share(SHARE_MEDIA.SINA, activity);
                    break;
                case R.id.iv_qzone_share:
                    share(SHARE_MEDIA.QZONE, activity);
                    break;
                case R.id.iv_cancel_share:
                    shareDialog.dismiss();
                    break;
            }
        }
    }

    private void share(SHARE_MEDIA share_media, Activity activity)
    {
        // The same drawable is sent to every platform, and only this image is attached to the
        // action.
        UMImage image = new UMImage(activity, R.drawable.share_shipper);
        // The final share() call starts the request, and outcomes arrive later through the
        // listener callbacks below.
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(share_media)
                .setCallback(new UMShareListener()
                {
                    /**
                     * @descrption 分享开始的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onStart(SHARE_MEDIA platform)
                    {
                        LogManager.getLogger().e("分享onStart");
                    }

                    /**
                     * @descrption 分享成功的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onResult(final SHARE_MEDIA platform)
                    {
                        LogManager.getLogger().e("分享onResult");
                    }

                    /**
                     * @descrption 分享失败的回调
                     * @param platform 平台类型
                     * @param t 错误原因
                     */
                    @Override
                    public void onError(final SHARE_MEDIA platform, Throwable t)
                    {
                        // Both checks need the platform to match and the throwable's string form
                        // to contain "2008". Other errors, and that text on other platforms, are
                        // only logged.
                        if (platform == SHARE_MEDIA.QQ && t.toString().contains("2008"))
                        {
                            ToastTools.showToast("您没有安装QQ，请安装后分享");
                        } else if ((platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) && t.toString().contains("2008"))
                        {
                            ToastTools.showToast("您没有安装微信，请安装后分享");
                        }
                        // Runs for every error, after any toast, and logs both the throwable and
                        // the platform.
                        LogManager.getLogger().e("分享onError：%s,;;%s", t, platform);
                    }

                    /**
                     * @descrption 分享取消的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onCancel(final SHARE_MEDIA platform)
                    {
                        LogManager.getLogger().e("分享onCancel");
                    }

                }).share();
    }
}
