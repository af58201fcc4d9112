/*
 * Shows short messages through one shared Toast, so each call replaces the text of that toast
 * instead of stacking new ones. The error variants prefix "错误码:" and a code, and the ones given a
 * Throwable also report it through CrashReport.postCatchedException.
 */
package com.ralbero.xyshipper.utils;

import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.ralbero.xyshipper.engine.HuApplication;

public class ToastTools {

    private ToastTools() {
    }

    /**
     * Built during class initialization, so HuApplication.sharedInstance() must be available the
     * first time ToastTools is touched.
     */
    private static Toast toast = Toast.makeText(HuApplication.sharedInstance(),
            "", Toast.LENGTH_SHORT);
    public static void showToast(String string) {
    	// Null is ignored, but an empty string still shows.
    	if(string == null) return;
        toast.setText(string);
        toast.show();
    }
    
    public static void showToastErrorForNet(){
    	showToast("网络异常");
    }
    public static void showToastErrorForMe(){
    	showToast("代码异常");
    }
    
    public static void showToastError(int code){
    	showToast("错误码:"+code);
    }
    public static void showToastError(int code,Throwable throwable){
    	showToast("错误码:"+code);
		CrashReport.postCatchedException(throwable);
    }
    public static void showToastError(int code,String msg){
    	showToast("错误码:"+code+","+msg);
    }
    public static void showToastError(int code,String msg,Throwable throwable){
    	showToast("错误码:"+code+","+msg);
		CrashReport.postCatchedException(throwable);
    }

}
