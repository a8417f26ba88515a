/*
 * Stand-in for the Bugly crash-report SDK (com.tencent.bugly), an outside crash service that is not
 * on the build's classpath. It keeps the members the app calls and reports nothing anywhere.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static class UserStrategy {
        private final Context context;

        public UserStrategy(Context context) {
            this.context = context;
        }
    }

    /**
     * This stub only logs; unlike Bugly, it installs no crash handler, so crashes are left to the
     * default handler.
     */
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        Log.d("CrashReport", "initCrashReport (local stand-in, nothing is reported)");
    }
}
