/*
 * Gives the update flow a shared main-thread Handler. It also finds the running Application and
 * the activity in front, by reflection on android.app.ActivityThread. Both reflective lookups
 * catch every exception and return null, so callers must handle null whenever the platform's
 * hidden members are missing or differ.
 */
package org.garrotra.framework.updatepluginlib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Main-thread handler, the application and the activity in front, for the update flow.
 */
public class Utils {

    private static Handler mainHandler;

    /**
     * Handler of the main thread.
     */
    public static synchronized Handler a() {
        // The Handler is created on the first call and reused after that; the method is
        // synchronized so two threads calling at once can't each build one.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * The running application, or null outside an app process.
     */
    public static Context getApplicationContext() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            Application application = (Application) method.invoke(null);
            return application;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The activity in front: a resumed (not paused) activity of this process that is not
     * finishing, or else the last live one; null when there is none.
     */
    public static Activity getTopActivity() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            if (activityThread == null) {
                return null;
            }
            // mActivities maps each live activity to a record object; the loop reads that record's
            // own activity and paused fields.
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(activityThread);
            if (activities == null) {
                return null;
            }
            Activity fallback = null;
            for (Object record : activities.values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                // A null or finishing activity is skipped entirely and never becomes the fallback.
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                boolean paused = false;
                try {
                    Field pausedField = record.getClass().getDeclaredField("paused");
                    pausedField.setAccessible(true);
                    paused = pausedField.getBoolean(record);
                } catch (NoSuchFieldException e) {
                    // unknown: count it as in front
                }
                // The first unpaused activity found is returned, so map order decides among
                // several. Each paused activity overwrites fallback, so the last paused one seen
                // is the one returned when none is unpaused.
                if (!paused) {
                    return activity;
                }
                fallback = activity;
            }
            return fallback;
        } catch (Exception e) {
            return null;
        }
    }
}
