/*
 * Base activity that owns a loading dialog and a session-expiry reset. The first time the window
 * gains focus, it calls loadData. If setRunAnimAtFirst was called beforehand, it then also shows
 * the loading dialog. Later focus changes do nothing. The dialog is built in initUi, so showing,
 * dismissing and onDestroy all depend on initUi having run.
 */
package com.ralbero.xyshipper.base;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.igexin.sdk.PushManager;
import com.infrastructure.activity.BaseActivity;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.ui.AnimationListLoadProgress;
import com.ralbero.xyshipper.utils.AppTool;
import com.ralbero.xyshipper.utils.ToastTools;

public abstract class AppBaseActivity extends BaseActivity {

    //判断动画是否需要首次执行
    private boolean isRunAnimAtFirst = false;
    /**
     * Cleared on the first focus gain, so loading runs once per activity instance and not every
     * time the window regains focus.
     */
    private boolean hasFocusFirst = true;

    public void setRunAnimAtFirst() {
        isRunAnimAtFirst = true;
    }

    public boolean getIsRunAnimAtFirst() {
        return isRunAnimAtFirst;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && hasFocusFirst) {
            hasFocusFirst = false;
            loadData();
            if (isRunAnimAtFirst) {
                showLoadingProgress();
            }
        }
    }

    private AlertDialog alertDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initUi() {
        super.initUi();
        loadingProgress = new AnimationListLoadProgress(context);
    }

    public void showLoadingProgress() {
        // Prevents a second show while the dialog is already up, and prevents showing it on a
        // finishing activity.
        if (!loadingProgress.isShowing() && !isFinishing()) {
            loadingProgress.show();
        }
    }

    public void dismissLoadingProgress() {
        if (loadingProgress.isShowing() && !isFinishing()) {
            loadingProgress.dismiss();
        }
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void loadData() {
    }

    public AnimationListLoadProgress loadingProgress;

    public void onCookieExpired() {
        ToastTools.showToast("登录过期，请重新登录!");
        PushManager.getInstance().stopService(context);
        // Builds a cookie jar over the app's SharedPreferences store and clears it. This drops
        // saved session cookies before the account data is cleared and the app is relaunched.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplicationContext()));
        cookieJar.clear();
        HAccountManager.sharedInstance().clearAll();
        AppTool.relaunchApp();
    }

    @Override
    public void onDestroy() {
        if (loadingProgress.isShowing()) {
            loadingProgress.dismiss();
        }
        super.onDestroy();
    }
}
