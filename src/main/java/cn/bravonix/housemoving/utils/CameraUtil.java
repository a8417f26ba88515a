/*
 * Checks the camera permission and asks for it when missing. The answer arrives later in the
 * activity's permission callback, whose arguments go to isPermissionGranted under request code 1.
 */
package cn.bravonix.housemoving.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 版本6.0 检查相机权限
 */
public class CameraUtil {

    private static final int cameraRequestCode = 1;

    public static boolean checkCameraPermission(Activity mContext) {

        // Below API 23 permissions are granted at install time, so the check returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission(mContext);
                return false;
            }
        }

        return true;
    }

    public static boolean isPermissionGranted(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is read, since the request lists just the camera.
        if (requestCode == cameraRequestCode) {
            // an interrupted request delivers empty results
            return (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
        return false;
    }

    @TargetApi(value = 23)
    private static void requestCameraPermission(Activity mContext) {
        mContext.requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
    }
}
