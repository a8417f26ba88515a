// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// permission helpers that tell the user how to grant a refused permission.
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

public class PermissionUtils {

    /**
     * Whether the permission is granted; when it is not, the user is told how to grant it.
     */
    public static boolean checkPermission(Context context, String permission) {
        if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        showPermissionDialog(context, permission);
        return false;
    }

    /**
     * Asks the user to grant the named permission in the app's system settings.
     */
    public static void showPermissionDialog(final Context context, String permissionName) {
        String message = "需要" + permissionName + "权限，请在设置中开启";
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
