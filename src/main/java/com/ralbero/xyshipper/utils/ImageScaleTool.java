/*
 * Loads image files as Bitmaps at reduced cost: one method subsamples at decode time so the result
 * fits within given limits, the other re-encodes a full decode as JPEG at a chosen quality and
 * decodes it back.
 */
package com.ralbero.xyshipper.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 缩放图片的工具类
 */
public class ImageScaleTool {

    private ImageScaleTool(){

    }

    /**
     * 等比缩放图片
     *
     * @param imagetPath 图片路径
     * @param maxWidth 宽度最大值
     * @param maxHeght 高度最大值
     * @return bitmap图片
     */
    public static Bitmap equalRatioScale(String imagetPath, int maxWidth, int maxHeght){
        // 先只读取图片的宽和高
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, and
        // decodeFile returns null here.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagetPath, options);
        // 宽和高各自的缩放比
        int widthRatio = options.outWidth / maxWidth;
        // Integer division: a 4000x3000 image with 1000x1000 limits gives ratios 4 and 3, and the
        // larger, 4, becomes inSampleSize. The decoder treats values below 1 as 1, so smaller
        // images load at full size, and a zero limit throws ArithmeticException.
        int heightRatio = options.outHeight / maxHeght;
        // 取较大的缩放比
        options.inSampleSize = widthRatio > heightRatio ? widthRatio : heightRatio;
        // 此时所有变量都得到了，所以可以把options.inJustDecodeBounds 设回false了
        // 因为在下面的读入图片中要用到
        options.inJustDecodeBounds = false;
        // 重新获取图片
        return BitmapFactory.decodeFile(imagetPath, options);
    }

    /**
     * 压缩图片
     *
     * @param imagetPath 图片路径
     * @param quality 压缩质量
     * @return
     */
    public static Bitmap losslessScale(String imagetPath, int quality){
        //首先读取图片
        Bitmap bitmap = BitmapFactory.decodeFile(imagetPath);
        // The JPEG bytes are kept in memory and decoded back, so the bitmap returned keeps its
        // pixel size and only loses detail to compression.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //对图片进行压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] data = baos.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
