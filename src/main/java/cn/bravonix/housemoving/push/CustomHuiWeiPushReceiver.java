package cn.bravonix.housemoving.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Launcher badge of Huawei (EMUI) devices, which show the number of unread IM messages on the app
 * icon. The count is handed to the launcher's badge provider; launchers without that provider
 * (every other device) ignore it.
 */
public class CustomHuiWeiPushReceiver {
    private static final Uri BADGE_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    private CustomHuiWeiPushReceiver() {
    }

    /**
     * Shows count on the app icon; 0 or less clears the badge.
     */
    public static void updateBadge(Context context, int count) {
        if (context == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("package", context.getPackageName());
        extras.putString("class", launch.getComponent().getClassName());
        extras.putInt("badgenumber", Math.max(0, count));
        try {
            context.getContentResolver().call(BADGE_URI, "change_badge", null, extras);
        } catch (Exception e) {
            // No Huawei launcher: no badge.
        }
    }
}
