/*
 * Shows and edits the signed-in user's profile: avatar, nickname, bound phone, certification
 * state, password entry and logout. Most values are read from the shared HAccountManager
 * singleton, and edits are written back to it so that setAvatar, setPhone, onResume and
 * setAuthStatusViewData can redraw from it. An avatar change runs from a row click through a
 * storage-permission check, a chooser dialog, the gallery library callback, local JPEG compression
 * and a file upload. Certification and phone binding open other screens for a result, and
 * onActivityResult refreshes the matching row when they return RESULT_OK.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.igexin.sdk.PushManager;
import com.infrastructure.utils.ActivityJumpHelper;
import com.infrastructure.utils.AppManager;
import com.infrastructure.utils.Tools;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.common.BindPhoneNumberActivity;
import com.ralbero.xyshipper.act_fra.common.MyCallback;
import com.ralbero.xyshipper.act_fra.register.QualificationUploadPersonalActivity;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.AuthStatusBean;
import com.ralbero.xyshipper.entity.event.ExitApp;
import com.ralbero.xyshipper.utils.Md5Tool;
import com.ralbero.xyshipper.utils.SharedPreferenceHelper;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * 个人信息设置界面
 */
public class PersonalSettingActivity extends ReceiverBaseActivity {
    private RelativeLayout my_setting_head, my_setting_name;
    private RoundedImageView my_head;
    private TextView my_name, phone_number, btn_exit;
    private RelativeLayout my_setting_authentication, my_setting_change_password, mRlBindPhoneNum;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to choose between
     * reloading the certification status and reloading the phone number. They are separate from
     * the permission request code 1 used by requestPower.
     */
    private static final int CODE_QUALIFICATIONUPLOADPERSONALACTIVITY = 0;
    private static final int CODE_BINDPHONENUMBERACTIVITY = 1;
    /**
     * Filled by the generated PersonalSettingActivity_ViewBinding when ButterKnife.bind runs in
     * initViews, unlike the other views, which are looked up by hand.
     */
    @BindView(R.id.tv_certified_status)
    TextView mTvCertifiedStatus;
    @BindView(R.id.rl_certified)
    RelativeLayout mRlCertified;

    /**
     * Dialog entries: index 0 opens the gallery and index 1 opens the camera, matching the switch
     * in showAvatarDialog.
     */
    private String[] items = new String[]{"选择本地图片", "拍照"};
    private final int PIC_FROM_CAMERA = 1;
    private final int PIC＿LOCALPHOTO = 0;
    /**
     * Built once in initViews and passed to every gallery and camera call. It forces a square crop
     * of 137 by 137 before the result reaches galleryCallback.
     */
    private FunctionConfig functionConfig;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_setting);
        // Must run after setContentView so the annotated fields can find their views.
        ButterKnife.bind(this);
        my_setting_head = (RelativeLayout) findViewById(R.id.my_setting_head);
        my_head = (RoundedImageView) findViewById(R.id.my_head);
        my_setting_name = (RelativeLayout) findViewById(R.id.my_setting_name);
        my_name = (TextView) findViewById(R.id.my_name);
        phone_number = (TextView) findViewById(R.id.phone_number);
        my_setting_authentication = (RelativeLayout) findViewById(R.id.my_setting_authentication);
        my_setting_change_password = (RelativeLayout) findViewById(R.id.my_setting_change_password);
        btn_exit = (TextView) findViewById(R.id.btn_exit);
        mRlBindPhoneNum = (RelativeLayout) findViewById(R.id.rl_bind_phone_num);

        my_setting_head.setOnClickListener(mOnClickListener);
        my_setting_name.setOnClickListener(mOnClickListener);
        my_setting_authentication.setOnClickListener(mOnClickListener);
        my_setting_change_password.setOnClickListener(mOnClickListener);
        btn_exit.setOnClickListener(mOnClickListener);
        mRlBindPhoneNum.setOnClickListener(mOnClickListener);

        // The cached status draws the row at once. A status of 1 (in progress) may be stale, so
        // only in that case is the server asked for a fresh value, which redraws the row when it
        // arrives.
        int authStatus = HAccountManager.sharedInstance().getAuthStatus();
        setAuthStatusViewData(authStatus);
        if (authStatus == 1) {//1 认证中，刷新状态
            requestAuthStatusData();
        }

        setPhone();

        setAvatar();

        functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(true)
                .setForceCrop(true) //设置是否强制进行裁剪
                .setCropWidth(137)//裁剪宽度
                .setCropHeight(137)//裁剪高度
                .build();

        // Accounts flagged as third-party logins get no change-password row.
        if (SharedPreferenceHelper.getBoolean("isThridLogin")) {
            my_setting_change_password.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the stored phone number. A null or empty value leaves the view's current text, so a
     * user without a bound phone sees the layout default.
     */
    private void setPhone() {
        String phoneNum = HAccountManager.sharedInstance().getUser();
        if (phoneNum != null && phoneNum.length() > 0) {
            phone_number.setText(phoneNum);
        }
    }

    /**
     * Statuses 1 and 2 make the certification row unclickable and remove its arrow icon; every
     * other value keeps it clickable with the arrow. For the text, 0, 1, 2 and 4 have their own
     * labels, and any other value, for example 3, falls through to the failed label.
     */
    private void setAuthStatusViewData(int authStatus) {
        boolean clickable;

        if (authStatus == 1 || authStatus == 2) {//1.认证中 2.认证成功
            clickable = false;
        } else {
            clickable = true;
        }
        mRlCertified.setClickable(clickable);
        if (clickable) {
            // setCompoundDrawables draws with whatever bounds are set, unlike
            // setCompoundDrawablesWithIntrinsicBounds, so the bounds are set to the drawable's own
            // size first.
            Drawable nextPic = ContextCompat.getDrawable(this, R.drawable.icon_next_change);
            //设置图片大小
            nextPic.setBounds(0, 0, nextPic.getMinimumWidth(), nextPic.getMinimumHeight());
            mTvCertifiedStatus.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.default_gap_30));
            mTvCertifiedStatus.setCompoundDrawables(null, null, nextPic, null);
        } else {
            mTvCertifiedStatus.setCompoundDrawables(null, null, null, null);
        }

        if (authStatus == 0) {//0.未认证
            mTvCertifiedStatus.setText("未认证");
        } else if (authStatus == 1) {//1.认证中
            mTvCertifiedStatus.setText("认证中");
        } else if (authStatus == 2) {//2.认证成功
            mTvCertifiedStatus.setText("认证成功");
        } else if (authStatus == 4) {//4 待认证
             mTvCertifiedStatus.setText("待认证");
        }
                else {//认证失败
            mTvCertifiedStatus.setText("认证失败");
        }
    }

    /**
     * Asks the server for the current certification status, stores it in HAccountManager so the
     * next initViews starts from it, and redraws the row. Only the success path is handled here;
     * MyCallback receives everything else.
     */
    private void requestAuthStatusData() {
        MyOkHttpUtils.post(NetworkConfig.AUTH_STATUS, null, new MyCallback<AuthStatusBean>(activity) {
            @Override
            public void onSuccess(AuthStatusBean response) {
                int authStatus = response.getData().getAuthStatus();
                HAccountManager.sharedInstance().setAuthStatus(authStatus);
                setAuthStatusViewData(authStatus);
            }
        });
    }

    /**
     * Builds the full avatar URL and loads it into my_head. The default icon shows while loading,
     * for an empty URI and on failure, and the image is cached in memory and on disk.
     */
    private void setAvatar() {
        try {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.mine_avatar_icon)
                    .showImageForEmptyUri(R.drawable.mine_avatar_icon)
                    .showImageOnFail(R.drawable.mine_avatar_icon)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            String avatar = HAccountManager.sharedInstance().getAvatarUrl();
            // A stored value that starts with "http" is used as is; anything else is treated as a
            // server path, so "/img/a.jpg" becomes NetworkConfig.SERVER + "/img/a.jpg". A null
            // value or one shorter than four characters throws here, and the catch leaves the
            // current image in place.
            avatar = avatar.substring(0, 4).equals("http") ? avatar
                    : NetworkConfig.SERVER + avatar;
            ImageLoader.getInstance().displayImage(avatar, my_head, options);
        } catch (Exception e) {
        }
    }

    public void showAvatarDialog() {
        // External storage is required because setPic writes the compressed copy there; without it
        // the dialog is not shown.
        if (!Tools.hasSdcard()) {
            toast("读取SD卡错误!");
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("提交照片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                GalleryFinal.openGallerySingle(PIC＿LOCALPHOTO, functionConfig, galleryCallback);

                                break;
                            case 1:
                                // requestPower returns false only when the camera permission is
                                // already granted. Otherwise a request is pending, and
                                // onRequestPermissionsResult opens the camera once the permission
                                // is granted.
                                if (!requestPower(Manifest.permission.CAMERA)) {
                                    GalleryFinal.openCamera(1, functionConfig, galleryCallback);
                                }

                                break;
                        }

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Compresses the chosen photo into GalleryFinal/avatar under external storage, keeping its
     * file name, at JPEG quality 30, then uploads that copy as the new avatar. On success the
     * server's returned path replaces the stored avatar and setAvatar reloads it.
     */
    private void setPic(String path) {
        if (path != null) {

            try {
                String imgPath = compressImage(new File(path).getAbsolutePath(), Environment.getExternalStorageDirectory()
                        + File.separator + "GalleryFinal" + File.separator + "avatar" + File.separator
                        + new File(path).getName(), 30);
                // compressImage returns null when decoding or writing fails, so nothing is
                // uploaded.
                if (imgPath == null) {
                    toast("上传失败！");
                    return;
                }
                File file = new File(imgPath);
                // Each outcome below dismisses this indicator: the error callback, every branch of
                // the response and the catch.
                showLoadingProgress();
                MyOkHttpUtils.postFile(NetworkConfig.ACCOUNT_CHANGE_AVATAR, "", "", "avatar.jpg", file, new StringCallback() {

                            private String avatar;

                            @Override
                            public void onError(Call call, Exception e, int i) {
                                ThrowableExtension.printStackTrace(e);
                                dismissLoadingProgress();

                                toast("上传失败！");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject json = JSON.parseObject(response);
                                    // A "code" of "0" means success, with the new avatar path in
                                    // "data". A "statusCode" of "403" hands over to
                                    // onCookieExpired, and anything else counts as a failure.
                                    if ("0".equals(json.getString("code"))) {
                                        avatar = json.getString("data");
                                        HAccountManager.sharedInstance().setAvatarUrl(avatar);
                                        setAvatar();
                                    } else if ("403".equals(json.getString("statusCode"))) {
                                        onCookieExpired();
                                    } else {
                                        toast("上传失败！");
                                    }
                                    dismissLoadingProgress();

                                    if (response == null
                                            || response.length() <= 0) {
                                        toast("上传失败！");
                                    }
                                } catch (Throwable e) {
                                    ThrowableExtension.printStackTrace(e);
                                    dismissLoadingProgress();
                                    toast("上传失败！");
                                }
                            }
                        }
                );
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }


    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {
    }

    /**
     * One listener serves every hand-bound row. It picks the action by comparing the clicked view
     * with the fields set in initViews.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == my_setting_head) {//修改头像
                // The storage permission gates the avatar flow. If it has to be requested,
                // onRequestPermissionsResult calls showAvatarDialog after it is granted.
                if (!requestPower(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showAvatarDialog();
                }

            } else if (v == my_setting_name) {//设置昵称
                // Request code 20 is not handled in onActivityResult. The new nickname appears
                // through onResume, which rereads it from HAccountManager.
                ActivityJumpHelper.startActivityForResult(PersonalSettingActivity.this, SettingNameActivity.class, 20);
            }
            else if (v == my_setting_change_password) {//修改密码
                // Changing the password needs a bound phone, so an account without one is sent to
                // bind a phone first.
                if (TextUtils.isEmpty(HAccountManager.sharedInstance().getUser())) {
                    ToastTools.showToast("请先绑定手机号。");
                    startActivityForResult(new Intent(PersonalSettingActivity.this, BindPhoneNumberActivity.class), CODE_BINDPHONENUMBERACTIVITY);
                    return;
                } else {
                    ActivityJumpHelper.startActivity(PersonalSettingActivity.this, ChangePassWordActivity.class);
                }

            } else if (v == btn_exit) {//退出登陆
                //清空cookie
                PersistentCookieJar mCookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplicationContext()));
                mCookieJar.clear();
                String phoneNumber = HAccountManager.sharedInstance().getUser();
                if (!TextUtil.isEmpty(phoneNumber)) {
                    // The alias is derived from the stored phone number, so it must be computed
                    // before clearAll erases that number.
                    String pushId = Md5Tool.encryptionStr(phoneNumber + "pushsalt");
                    PushManager.getInstance().unBindAlias(activity, pushId, true);
                }
                PushManager.getInstance().stopService(PersonalSettingActivity.this);
                HAccountManager.sharedInstance().clearAll();
                AppManager.sharedInstance().finishAllActivity();
                MobclickAgent.onKillProcess(PersonalSettingActivity.this);


                // The launch intent is started before the process is killed, so the app reopens at
                // its entry screen with no logged-in state.
                Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                EventBus.getDefault().post(new ExitApp());
                android.os.Process.killProcess(android.os.Process.myPid());   //结束当前进程
                System.exit(0);   //返回值为0代表正常退出
            }else if (v == mRlBindPhoneNum){
                if (TextUtils.isEmpty(HAccountManager.sharedInstance().getUser())) {
                    ToastTools.showToast("请先绑定手机号。");
                    startActivityForResult(new Intent(PersonalSettingActivity.this, BindPhoneNumberActivity.class), CODE_BINDPHONENUMBERACTIVITY);
                    return;
                }
            }
        }
    };



    /**
     * Receives the cropped photo from both the gallery and the camera. Selection is single, so the
     * first entry is the chosen photo. Failures are ignored and the avatar stays unchanged.
     */
    private GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            PhotoInfo photoInfo = resultList.get(0);
            setPic(photoInfo.getPhotoPath());
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the nickname each time the screen resumes, which is how a change made in
        // SettingNameActivity appears. An empty value keeps the current text.
        String nickname = HAccountManager.sharedInstance().getNikename();
        if (nickname != null && nickname.length() > 0) {
            my_name.setText(HAccountManager.sharedInstance().getNikename());
        }
    }

    /**
     * 认证点击方法
     */
    @OnClick(R.id.rl_certified)
    public void onViewClicked() {
        // Reached through the debounced listener set up by the view binding, and only while
        // setAuthStatusViewData leaves the row clickable. Without a bound phone, the user is sent
        // to bind one first.
        if (TextUtils.isEmpty(HAccountManager.sharedInstance().getUser())) {
            ToastTools.showToast("请先绑定手机号。");
            Intent intent = new Intent(context, BindPhoneNumberActivity.class);
            startActivityForResult(intent, CODE_BINDPHONENUMBERACTIVITY);
            return;
        }
        Intent intent = new Intent(this, QualificationUploadPersonalActivity.class);
        // Marks the upload screen as opened from settings rather than from registration. A
        // RESULT_OK from it makes onActivityResult reload the status.
        intent.putExtra("is_register", false);
        startActivityForResult(intent, CODE_QUALIFICATIONUPLOADPERSONALACTIVITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_QUALIFICATIONUPLOADPERSONALACTIVITY && resultCode == RESULT_OK) {
            requestAuthStatusData();
        }
        if (requestCode == CODE_BINDPHONENUMBERACTIVITY && resultCode == RESULT_OK) {
            setPhone();
        }
    }

    /**
     * Returns false when the permission is already granted, so the caller can act at once.
     * Otherwise it requests the permission with request code 1 and returns true, whether or not
     * the user refused before, and the caller waits for onRequestPermissionsResult.
     */
    public boolean requestPower(String permissionName) {
        //判断是否开启了该权限,-1表示没有开启该权限
        if (ContextCompat.checkSelfPermission(this, permissionName) != PackageManager.PERMISSION_GRANTED) {
            //判断权限是否被拒绝过
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName)) {
                //被拒绝过
                //请求相应的权限
                ActivityCompat.requestPermissions(this, new String[]{permissionName}, 1);
                return true;
            } else {
                //没被拒绝过
                //请求相应的权限
                ActivityCompat.requestPermissions(this, new String[]{permissionName}, 1);
                return true;
            }
        }
        //已经开启了该权限
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Walks each permission in the result and resumes the action that asked for it: a
            // granted camera permission opens the camera with PIC_FROM_CAMERA, and a granted
            // storage permission reopens the avatar dialog. A denied permission does nothing.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//权限开启后，进行相应的操作
                    if (permissions[i].equals(Manifest.permission.CAMERA)) {
                        GalleryFinal.openCamera(PIC_FROM_CAMERA, functionConfig, galleryCallback);
                    } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showAvatarDialog();
                    }
                }
            }
        }
    }

    /**
     * 图片压缩支持，返回压缩后文件路径
     */

    public static String compressImage(String srcPath, String desPath, int quality) {
        // Decodes a downscaled bitmap, deletes any file already at desPath or creates its parent
        // folders, and writes the bitmap there as JPEG at the given quality from 0 to 100. If
        // getSmallBitmap returns null, compress throws, and like any write error this makes the
        // method return null instead of a path.
        Bitmap bm = getSmallBitmap(srcPath);

        File desFile = new File(desPath);

        try {
            if (!desFile.exists()) {
                desFile.getParentFile().mkdirs();
            } else {
                desFile.delete();
            }
            try (FileOutputStream fos = new FileOutputStream(desFile)) {
                bm.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }

        return desFile.getPath();
    }

    /**
     * First reads only the image's dimensions without decoding pixels, then picks a sample size
     * for a 480 by 800 target, then decodes again at that reduced size. This keeps large photos
     * from being loaded at full resolution.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Uses the smaller of the rounded height and width ratios. For a 1080 by 1920 photo against
     * 480 by 800, widthRatio is round(2.25) = 2 and heightRatio is round(2.4) = 2, which gives 2
     * and a 540 by 960 decode. An image inside both limits, such as 400 by 600, keeps 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }
}
