/*
 * Static readers that take typed values from a fastjson JSONObject by key and return a fixed
 * default when the key is absent. ParseListJson extends this class and calls getString directly.
 */
package com.ralbero.xyshipper.utils;

import com.alibaba.fastjson.JSONObject;

/**
 * 对json进行封装
 */
public abstract class JsonPacket {

    /**
     * 从json对象中根据key得到字符串
     *
     * @param key
     * @param data
     * @return
     */
    public static String getString(String key, JSONObject data) {
        // An absent key gives an empty string, while a key that holds JSON null gives null from
        // getString.
        String value = "";
        if (data.containsKey(key)) {
            if (key == null)
                return "";
            value = data.getString(key);
        }
        return value;
    }

    /**
     * 从json对象中根据key得到int型数值
     *
     * @param key
     * @param data
     * @return
     */
    public static int getInt(String key, JSONObject data) {
        if (data.containsKey(key)) {
            // getIntValue turns JSON null into 0, and -1 marks a missing key, so a stored -1 looks
            // the same as an absent one.
            return data.getIntValue(key);
        }
        return -1;
    }

    public static double getDouble(String key, JSONObject data) {
        if (data.containsKey(key)) {
            return data.getDouble(key);
        }
        return 0l;
    }

    /**
     * 从json对象中根据key得到long型数值
     *
     * @param key
     * @param data
     * @return
     */
    public static long getLong(String key, JSONObject data) {
        if (data.containsKey(key)) {
            return data.getLong(key);
        }
        return 0l;
    }

}
