/*
 * Sets up app-wide services once at process start: the shared OkHttp client with persistent
 * cookies, the image loader, and a greenDAO session on the local database, which getDaoSession
 * hands out afterwards.
 */
package com.ralbero.xyshipper.engine;

import android.app.Application;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralbero.xyshipper.model.db.bean.MyOpenHelper;
import com.ralbero.xyshipper.model.db.greendao.DaoMaster;
import com.ralbero.xyshipper.model.db.greendao.DaoSession;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;

/**
 * 应用入口：网络、图片加载和本地数据库的初始化
 */
public class HuApplication extends Application {

    private static HuApplication instance;

    private DaoSession daoSession;

    public static HuApplication sharedInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that sharedInstance() works for code called later in this method and
        // anywhere after; before onCreate it returns null.
        instance = this;
        // 登录状态保存在cookie中
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(this));
        OkHttpUtils.initClient(new OkHttpClient.Builder().cookieJar(cookieJar).build());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        MyOpenHelper helper = new MyOpenHelper(this, Const.DB_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
