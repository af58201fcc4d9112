/*
 * Stand-in for GalleryFinal's photo picker: there is no picker screen or camera here, so both
 * hand back the newest image file in the device's picture folder, or a failure when it has none.
 */
package cn.finalteam.galleryfinal;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        // The callback runs inside this call, before it returns, and config is ignored;
        // GalleryFinal itself opens its picker screen and answers only after the user chooses.
        pickNewest(requestCode, callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        pickNewest(requestCode, callback);
    }

    private static void pickNewest(int requestCode, OnHanlderResultCallback callback) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        File newest = null;
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                boolean image = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
                if (file.isFile() && image && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        if (newest == null) {
            callback.onHanlderFailure(requestCode, "没有找到图片");
            return;
        }
        List<PhotoInfo> result = new ArrayList<>();
        result.add(new PhotoInfo(newest.getAbsolutePath()));
        callback.onHanlderSuccess(requestCode, result);
    }
}
