/*
 * TextView and string helpers: setText overloads replace empty text with "" or a given default and
 * print numbers through string concatenation, isEmpty tests several values at once, and getJson
 * reads an asset file into one string.
 */
package com.ralbero.xyshipper.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * textview的工具类
 */
public class TextUtil {

    private TextUtil() {
    }

    /**
     * 设置内容
     *
     * @param textView
     * @param strTest
     */
    public static void setText(TextView textView, CharSequence strTest) {
        // Null and empty both end as an empty string, so the view never shows stale text.
        if (TextUtils.isEmpty(strTest)) {
            textView.setText("");
        } else {
            textView.setText(strTest);
        }
    }

    /**
     * 设置内容
     *
     * @param textView
     * @param strTest
     * @param defaultStrTest
     */
    public static void setText(TextView textView, CharSequence strTest, CharSequence defaultStrTest) {
        // A null or empty strTest shows defaultStrTest.
        if (TextUtils.isEmpty(strTest)) {
            textView.setText(defaultStrTest);
        } else {
            textView.setText(strTest);
        }
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public static void setTextIfNull(CharSequence strText) {

    }

    /**
     * 设置内容
     *
     * @param textView
     * @param strTest
     */
    public static void setText(TextView textView, double strTest) {
        // Concatenation uses Java's double format, so 5 prints as 5.0 and very large values use
        // exponent form.
        textView.setText(strTest + "");
    }

    /**
     * 设置内容
     *
     * @param textView
     * @param strTest
     */
    public static void setText(TextView textView, int strTest) {
        textView.setText(strTest + "");
    }

    /**
     * 设置内容
     *
     * @param textView
     * @param strTest
     */
    public static void setText(TextView textView, float strTest) {
        textView.setText(strTest + "");
    }

    /**
     * 判断内容是否为空
     *
     * @param strTest
     * @return
     */
    public static boolean isEmpty(CharSequence... strTest) {
        // true as soon as any argument is null or empty; with no arguments the loop never runs and
        // the result is false.
        for (CharSequence s : strTest) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回json字符串
     *
     * @param context  上下文
     * @param fileName 文件名
     * @return
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // try-with-resources closes the reader and the asset stream even when reading fails.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined without separators.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On an IOException the text read so far is returned, which is an empty string if the
            // asset could not be opened.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
