/*
 * Shared constants: preference and extra keys, the database name, share platform names, type codes
 * and app file paths.
 */
package com.ralbero.xyshipper.engine;

import android.os.Environment;

public class Const {
    public static final String IS_BIND_GT_CID = "is_bind_gt_cid";
    public static final String BILL_STATUSTYPE = "statusType";
    public static final String BILL_COSTTYPE = "costType";
    /**
     * Private so the class is used only through its static members.
     */
    private Const() {
    }

    //数据库名
    public static final String DB_NAME = "xy-db";

    //第三方平台定义
    public static final String WECHAT = "wechat";
    public static final String SINA = "sina";
    public static final String QQ = "qq";

    public static final int Type_Online_Inquiry = 0x1bf;//在线问诊
    /**
     * The path constants are built when Const is first loaded. HuApplication must already exist
     * and its external files directory must be available; a null directory makes class
     * initialization fail.
     */
    public static final String DOWNLOAD_DIR = HuApplication.sharedInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/InStallationPackage";
    public static final String RECORD_DIR = HuApplication.sharedInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/record";
    /**
     * The record file lives inside RECORD_DIR.
     */
    public static final String RECORD_PATH = HuApplication.sharedInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/record/record.mp3";
    public static final String TEMP_IMAGE_PATH = HuApplication.sharedInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/tempImage.jpg";
    public static final int Type_Voice_Inquiry = 0x135;//语音问诊
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String KEY_LAST_LOGIN_TIME_FOR_UPDATE = "key_last_login_time_for_update";
    //判断是否第三方登陆
    public static final String IS_THIRD_LOGIN = "isThridLogin";
    public static final String IS_BILL_CREATE_ORDER = "is_Bill_Create_Order";
}
