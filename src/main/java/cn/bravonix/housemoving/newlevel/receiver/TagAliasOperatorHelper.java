/*
 * Holds one process-wide helper that sends alias set or delete requests to JPush and remembers the
 * alias last requested. Callers pass their own sequence number, which goes to JPush unchanged, and
 * read the remembered alias back with getCurrentAlias.
 */
package cn.bravonix.housemoving.newlevel.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * Applies JPush alias operations. Each operation carries a sequence number so a result can be
 * matched to its request; the last alias asked for is kept.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    private static TagAliasOperatorHelper instance;

    private String currentAlias;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        // Created on first use; synchronized so that two threads cannot create two instances.
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * ACTION_SET binds alias, or removes the alias when it is empty; ACTION_DELETE removes it.
     * Other actions are ignored.
     */
    public void handleAction(Context context, int sequence, int action, String alias) {
        if (context == null) {
            // With a null context nothing is sent and currentAlias keeps its value.
            return;
        }
        // The application context is passed, so the JPush call holds no reference to an Activity.
        Context appContext = context.getApplicationContext();
        switch (action) {
            case ACTION_SET:
                if (TextUtils.isEmpty(alias)) {
                    JPushInterface.deleteAlias(appContext, sequence);
                    currentAlias = null;
                } else {
                    JPushInterface.setAlias(appContext, sequence, alias);
                    // currentAlias changes as soon as the request is sent, before JPush reports
                    // any result.
                    currentAlias = alias;
                }
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(appContext, sequence);
                currentAlias = null;
                break;
            default:
                Log.w(TAG, "unsupported alias action " + action);
                break;
        }
    }

    public String getCurrentAlias() {
        return currentAlias;
    }
}
