/*
 * Reads the device's own phone number through TelephonyManager, and logs the subscriber ID as it
 * does so.
 */
package com.ralbero.xyshipper.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ralbero.xyshipper.engine.HuApplication;

/**
 * 对设备信息进行操作的工具类
 */
public class DeviceInfoTool {

    private DeviceInfoTool(){

    }

    public static String getNativePhoneNumber() {
        TelephonyManager telephonyManager = (TelephonyManager) HuApplication
                .sharedInstance().getSystemService
                        (Context.TELEPHONY_SERVICE);
        LogManager.getLogger().e("IMSI:%s",telephonyManager.getSubscriberId());
        // getLine1Number may return null or an empty string when the SIM does not store a number,
        // and callers must handle both.
        String NativePhoneNumber = telephonyManager.getLine1Number();
        return NativePhoneNumber;
    }
}
