/*
 * Wraps JPush for the app. A lazily created instance initialises the SDK with the application
 * context. Alias changes go through TagAliasOperatorHelper, and pausing or resuming push is
 * forwarded directly to JPushInterface.
 */
package cn.bravonix.housemoving.newlevel.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.bravonix.housemoving.newlevel.receiver.TagAliasOperatorHelper;
import cn.jpush.android.api.JPushInterface;

public class JPushHelp {

    private static JPushHelp instance;

    /**
     * This runs once while the instance is held, turning on JPush debug mode and initialising the
     * SDK.
     */
    private JPushHelp(Context context) {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context.getApplicationContext());
    }

    public static JPushHelp getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the instance never keeps an Activity alive.
            instance = new JPushHelp(context.getApplicationContext());
        }
        return instance;
    }

    private void setAlias(Context context, String alias) {
        TagAliasOperatorHelper.getInstance().handleAction(context, 1, 2, alias);
    }

    public void setAliasIfNotEmpty(Context context, String alias) {
        // A null or empty alias is ignored here; clearing an alias goes through clearAlias, which
        // sends "" directly.
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        setAlias(context, alias);
    }

    public void resumePush(Context context) {
        JPushInterface.resumePush(context.getApplicationContext());
    }

    public void stopPush(Context context) {
        JPushInterface.stopPush(context.getApplicationContext());
    }

    public void clearAlias(Context context) {
        setAlias(context, "");
    }

}
