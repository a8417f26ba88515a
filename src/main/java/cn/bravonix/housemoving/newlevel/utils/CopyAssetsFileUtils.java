/*
 * Copies a named file from the app's assets into the app-specific external "amap" directory, once.
 * Nothing happens when that directory is unavailable or a file with that name is already there,
 * and any failure is printed rather than thrown.
 */
package cn.bravonix.housemoving.newlevel.utils;

import cn.bravonix.housemoving.application.ApplicationController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CopyAssetsFileUtils {
    private static final String TAG = "CopyAssetsFileUtils";
    /**
     * 复制文件到对应文件夹
     * @param fileName 文件名
     */
    public static void copyAsset(String fileName) {
        File file1 = ApplicationController.getInstance().getApplicationContext().getExternalFilesDir("amap");
        // getExternalFilesDir returns null when shared storage is not available, so nothing is
        // copied in that case.
        if (file1 == null) {
            return;
        }
        /**
         * 获取存储卡路径
         */
        String externalFilesDirPath = file1.getAbsolutePath();
        File file = new File(externalFilesDirPath + "/" + fileName);

        // An existing file is never overwritten, so later calls cost only this check.
        if (!file.exists()) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = ApplicationController.getInstance().getApplicationContext().getAssets().open(fileName);
                fos = new FileOutputStream(file);
                // The asset is read in 1024-byte chunks until read returns -1, and only len bytes
                // are written because the last chunk is usually short.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output be closed.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
