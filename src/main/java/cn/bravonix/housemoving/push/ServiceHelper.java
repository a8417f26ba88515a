package cn.bravonix.housemoving.push;

import android.content.Context;
import android.text.TextUtils;

import cn.bravonix.housemoving.BuildConfig;
import cn.bravonix.housemoving.newlevel.receiver.TagAliasOperatorHelper;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's push channel. initPush runs in every process at start and only prepares the SDK;
 * nothing is registered before the user has accepted the privacy terms. initCloudChannel, run by
 * the welcome screens after that consent, registers this device with the push service.
 * addAlias binds the logged-in user's phone to the device, so pushes for that user reach it.
 */
public class ServiceHelper {
    /** Sequence number of alias requests sent from here (TagAliasOperatorHelper). */
    private static final int ALIAS_SEQUENCE = 100;

    private static boolean channelStarted;

    /**
     * Result of addAlias.
     */
    public interface CommonCallback {
        void onSuccess(String alias);

        void onFailed(String errorCode, String errorMessage);
    }

    private ServiceHelper() {
    }

    public static void initPush(Context context) {
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
    }

    public static synchronized void initCloudChannel(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (!channelStarted) {
            JPushInterface.init(appContext);
            channelStarted = true;
        }
        JPushInterface.resumePush(appContext);
    }

    /**
     * Binds alias to this device; the callback, when given, gets the result. An empty alias or a
     * channel not started yet (no privacy consent) fails.
     */
    public static void addAlias(Context context, String alias, CommonCallback callback) {
        if (context == null || TextUtils.isEmpty(alias)) {
            if (callback != null) {
                callback.onFailed("invalid_alias", "alias is empty");
            }
            return;
        }
        if (!channelStarted) {
            if (callback != null) {
                callback.onFailed("not_started", "push channel not started");
            }
            return;
        }
        TagAliasOperatorHelper.getInstance().handleAction(context, ALIAS_SEQUENCE, TagAliasOperatorHelper.ACTION_SET, alias);
        if (callback != null) {
            callback.onSuccess(alias);
        }
    }
}
