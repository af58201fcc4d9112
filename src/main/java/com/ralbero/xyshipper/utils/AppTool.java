/*
 * Static helpers built on the application object from HuApplication.sharedInstance(): getApp
 * exposes it, isRunForeground checks running processes through ActivityManager, and relaunchApp
 * restarts the launch activity in a new task and then ends the process. Each helper reaches the
 * system through getApp, so that instance must exist before any of them is called.
 */
package com.ralbero.xyshipper.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ralbero.xyshipper.engine.HuApplication;
import com.ralbero.xyshipper.entity.event.ExitApp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 当前应用的工具类
 */
public class AppTool {

    /**
     * 获取当前应用的上下文
     *
     * @return
     */
    public static Application getApp() {
        return HuApplication.sharedInstance();
    }

    /**
     * 检查程序是否在前台运行
     *
     * @return
     */
    public static boolean isRunForeground() {
        ActivityManager am = (ActivityManager) getApp().getSystemService(Context.ACTIVITY_SERVICE);
        String currentRunning = getApp().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that case counts as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : appProcesses) {
            // Only a process named exactly like the package counts, and only at
            // IMPORTANCE_FOREGROUND, so a process that is merely visible gives false.
            if (processInfo.processName.equals(currentRunning) && processInfo.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重启应用
     */
    public static void relaunchApp(){
        // Start the initial launch activity
        final Intent intent = getApp().getPackageManager().getLaunchIntentForPackage(getApp()
                .getPackageName());
        // Without a launch intent, for example when the package has no launcher activity, nothing
        // is scheduled.
        if (intent == null) {
            return;
        }
        final ComponentName componentName = intent.getComponent();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the restart happens 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // makeRestartActivityTask starts the component as the root of a fresh task, then
                // the ExitApp event is posted and System.exit(0) ends the process.
                Intent mainIntent = Intent.makeRestartActivityTask(componentName);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApp().startActivity(mainIntent);
                EventBus.getDefault().post(new ExitApp());
                System.exit(0);
            }
        }, 500);
    }
}
