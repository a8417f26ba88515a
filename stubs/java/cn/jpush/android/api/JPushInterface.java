/*
 * Stand-in for the JPush SDK (cn.jpush.android), an outside push service that is not served and
 * cannot be reached from here. It keeps the members the app calls and holds the push state (started,
 * stopped or resumed, and the alias bound to this device) in memory; no message ever arrives.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Only sets a flag that log reads; the SDK's init also starts its push service and registers
     * the device, which never happens in this stub.
     */
    public static synchronized void init(Context context) {
        initialized = true;
        log("init");
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
        log("stopPush");
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
        log("resumePush");
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    /**
     * Binds the alias to this device; an empty alias clears it. sequence identifies the request in
     * the SDK's asynchronous answer, which this stand-in does not send.
     */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias == null || alias.isEmpty() ? null : alias;
        log("setAlias #" + sequence + " " + alias);
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
        log("deleteAlias #" + sequence);
    }

    /**
     * The alias currently bound, or null. Not part of the SDK (there it arrives asynchronously);
     * it lets a test read the in-memory state.
     */
    public static synchronized String getAliasForTest() {
        return alias;
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message + (initialized ? "" : " (before init)"));
        }
    }
}
