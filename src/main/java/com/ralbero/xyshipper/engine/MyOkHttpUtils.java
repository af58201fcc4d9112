/*
 * Static wrappers over OkHttpUtils for GET, form POST and multipart file upload. Each builds the
 * request and runs it with the given StringCallback, and the one-pair overloads first wrap their
 * key and value in a map.
 */
package com.ralbero.xyshipper.engine;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求的统一入口
 */
public class MyOkHttpUtils {

    private MyOkHttpUtils() {
    }

    public static void get(String url, Map<String, String> params, StringCallback callback) {
        // A null params map is sent as an empty one, so callers may pass null when there are no
        // parameters.
        OkHttpUtils.get().url(url).params(params == null ? new HashMap<String, String>() : params).build().execute(callback);
    }

    public static void get(String url, String key, String value, StringCallback callback) {
        get(url, single(key, value), callback);
    }

    public static void post(String url, Map<String, String> params, StringCallback callback) {
        OkHttpUtils.post().url(url).params(params == null ? new HashMap<String, String>() : params).build().execute(callback);
    }

    public static void post(String url, String key, String value, StringCallback callback) {
        post(url, single(key, value), callback);
    }

    public static void postFile(String url, Map<String, String> params, String name, File file, StringCallback callback) {
        // The file goes under the form field name with its own file name; file must not be null.
        OkHttpUtils.post().url(url).params(params == null ? new HashMap<String, String>() : params)
                .addFile(name, file.getName(), file).build().execute(callback);
    }

    public static void postFile(String url, String key, String value, String name, File file, StringCallback callback) {
        postFile(url, single(key, value), name, file, callback);
    }

    private static Map<String, String> single(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }
}
