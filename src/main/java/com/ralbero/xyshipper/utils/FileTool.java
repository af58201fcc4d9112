/*
 * Static file helpers: map an image Uri to a File through MediaStore, write a Bitmap as JPEG, and
 * check whether external storage is mounted. getFileByUri picks its path by URI scheme and returns
 * null for any scheme other than file or content.
 */
package com.ralbero.xyshipper.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ralbero.xyshipper.engine.HuApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 对文件进行操作
 */
public class FileTool {

    private FileTool(){

    }

    /**
     * 根据Uri来获取file
     *
     * @param uri
     * @return
     */
    public static File getFileByUri(Uri uri) {
        String path = null;
        // For file URIs the path comes from the URI itself and is then matched against the
        // MediaStore image table.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                // Uri.decode turns percent escapes back into characters, for example %20 into a
                // space, so the path can equal the stored DATA value.
                path = Uri.decode(path);
                ContentResolver cr = HuApplication.sharedInstance()
                        .getContentResolver();
                // The selection reads (DATA=?), and the path goes in as a bind argument, not as
                // text joined into the query.
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                // If several rows match, the last one wins; since DATA must equal path, the path
                // keeps its value, and with no match it stays as decoded.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }

                cur.close();
                // A nonzero id only leads to a content URI printed to standard output and does not
                // change the result.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/"
                            + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                // The File is built from the path alone; whether it exists is not checked.
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // For content URIs the DATA column of the first row gives the path, and an empty
            // cursor leaves path null so the method returns null.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = HuApplication.sharedInstance().getContentResolver()
                    .query(uri, proj, null, null, null);
            // The finally block closes the cursor even when getColumnIndexOrThrow throws because
            // the column is missing.
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }

            return path != null ? new File(path) : null;
        } else {
            LogManager.getLogger().e("Uri Scheme:" + uri.getScheme());
        }
        return null;
    }

    /**
     * 保存图片的方法
     *
     * @param bitmap
     * @param imgFile
     * @throws IOException
     */
    public static void saveBitmap(Bitmap bitmap, File imgFile) throws IOException {
        // FileOutputStream creates or truncates imgFile, and the bitmap is written as JPEG at
        // quality 85 out of 100.
        FileOutputStream out = new FileOutputStream(imgFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);// 将bitmap 存到
        // out 中 可以修改第
        // 二个参数设定压缩质量
        out.flush();
        out.close();
    }

    /**
     * 判断手机有没有SD卡
     *
     * @return
     */
    public static boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts; a read-only mount or removed storage gives false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
