/*
 * Base HTTP callback that reads the "code" field of a JSON response and routes the response by its
 * value. For "0", the whole body is parsed again into the subclass's bean type and handed to
 * onSuccess. For "1", onCode1 is called, which does nothing unless overridden. For "403",
 * onCode403 logs the user out and relaunches the app. Other codes get no handling, and parse or
 * handler exceptions go to onError.
 */
package com.ralbero.xyshipper.act_fra.common;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.igexin.sdk.PushManager;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.entity.BaseBean;
import com.ralbero.xyshipper.utils.AppTool;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;

import okhttp3.Call;

public abstract class MyCallback<B extends BaseBean> extends StringCallback {
    private final Class<B> bClass;

    private AlertDialog alertDialog = null;
    private Activity activity;
    public MyCallback(Activity activity) {
        this.activity = activity;
        // the concrete subclass's type argument gives the bean class to parse successful responses into
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        bClass = (Class<B>) actualTypeArguments[0];
    }

    public abstract void onSuccess(B responseBean);

    @Override
    public void onError(Call call, Exception e, int id) {
        // A connection failure gets a network hint; every other exception is logged and shown as a
        // generic message.
        if (e instanceof ConnectException) {
            ToastTools.showToast("不能连接网络，请检查你的网络！");
        } else {
            LogManager.getLogger().e("异常:%s", e);
            ToastTools.showToast("异常");
        }
    }

    public void onCode403() {
        ToastTools.showToast("登录过期，请重新登录!");

        // Logout order: stop the push service, wipe the saved cookies, clear the account data,
        // then restart the app.
        PushManager.getInstance().stopService(activity);

        // This new jar is backed by the same SharedPreferences persistence, so clear() removes the
        // cookies stored on disk.
        PersistentCookieJar client = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(activity));
        client.clear();

        HAccountManager.sharedInstance().clearAll();
        AppTool.relaunchApp();
    }

    public void onCode1(BaseBean baseBean) {

    }

    @Override
    public void onResponse(String response, int id) {
        try {
            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
            String code = baseBean.getCode();
            if ("0".equals(code)) {
                // onSuccess runs inside the try, so an exception in the subclass's handler is also
                // sent to onError.
                onSuccess(JSON.parseObject(response, bClass));
            } else if ("1".equals(code)) {
                onCode1(baseBean);
            } else if ("403".equals(code)) {
                onCode403();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Errors raised here reach onError with a null Call and id -1.
            onError(null, e, -1);
        }
    }
}
