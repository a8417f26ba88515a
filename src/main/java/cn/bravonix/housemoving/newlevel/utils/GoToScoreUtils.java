package cn.bravonix.housemoving.newlevel.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.bravonix.housemoving.utils.CommonUtils;

/**
 * Opens the app's page in an app market so the user can rate it.
 */
public class GoToScoreUtils {

    /**
     * Opens the market page of packageName; tells the user when no market app is installed.
     */
    public static void goToMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets this start from a context that is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonUtils.showToast("您的手机没有安装应用市场");
        }
    }

    /**
     * Asks for a score: the same market page as goToMarket.
     */
    public static void goToScore(Context context, String packageName) {
        goToMarket(context, packageName);
    }
}
