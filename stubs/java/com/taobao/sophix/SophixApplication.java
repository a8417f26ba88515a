/*
 * Stand-in for the Sophix hot-fix SDK's stub Application (com.taobao.sophix), an outside patch
 * service that is not served. The manifest names a subclass of this class; that subclass names the
 * app's real Application class through a nested class marked @SophixEntry. As the SDK does, this
 * stand-in makes the real application run: at onCreate (after the subclass has set up the patch
 * service in attachBaseContext) it creates the entry class, attaches it to this application's base
 * context and calls its onCreate, so the real application logic runs and its static instance is the
 * object whose onCreate ran. The framework keeps dispatching to this object, so activity lifecycle
 * events and configuration/memory callbacks are passed on to the real application.
 * onTerminate is not passed on: Android calls it only in emulated hosts (Robolectric calls it after
 * every test), and the real application's onTerminate ends the process.
 */
package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SophixApplication extends Application {

    private static final String TAG = "SophixApplication";

    private Application realApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        realApplication = createRealApplication();
        if (realApplication == null) {
            return;
        }
        registerActivityLifecycleCallbacks(new LifecycleForwarder());
        realApplication.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }

    /**
     * Finds the nested class marked @SophixEntry in this class or a superclass, creates the
     * application it names and runs its attachBaseContext with this application's base context.
     * Returns null when no entry is declared.
     */
    private Application createRealApplication() {
        Class<?> entry = null;
        for (Class<?> c = getClass(); c != null && entry == null; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry annotation = nested.getAnnotation(SophixEntry.class);
                if (annotation != null) {
                    entry = annotation.value();
                    break;
                }
            }
        }
        if (entry == null) {
            Log.w(TAG, "no @SophixEntry declared in " + getClass().getName());
            return null;
        }
        if (!Application.class.isAssignableFrom(entry)) {
            throw new IllegalStateException("@SophixEntry " + entry.getName() + " is not an Application");
        }
        try {
            Application app = (Application) entry.getDeclaredConstructor().newInstance();
            // attachBaseContext is protected; calling it through ContextWrapper still runs the
            // entry class's own override.
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, getBaseContext());
            return app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start the application " + entry.getName(), e);
        }
    }

    /**
     * The callbacks the real application registered on itself, read from the framework's own list
     * in android.app.Application.
     */
    private List<ActivityLifecycleCallbacks> realCallbacks() {
        List<ActivityLifecycleCallbacks> result = new ArrayList<>();
        try {
            Field field = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            field.setAccessible(true);
            Collection<?> list = (Collection<?>) field.get(realApplication);
            if (list != null) {
                synchronized (list) {
                    for (Object callback : list) {
                        result.add((ActivityLifecycleCallbacks) callback);
                    }
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "cannot read the activity callbacks of " + realApplication, e);
        }
        return result;
    }

    /**
     * Passes each activity event this application receives to the real application's callbacks.
     */
    private class LifecycleForwarder implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            for (ActivityLifecycleCallbacks callback : realCallbacks()) {
                callback.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            for (ActivityLifecycleCallbacks callback : realCallbacks()) {
                callback.onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            for (ActivityLifecycleCallbacks callback : realCallbacks()) {
                callback.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (ActivityLifecycleCallbacks callback : realCallbacks()) {
                callback.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (ActivityLifecycleCallbacks callback : realCallbacks()) {
                callback.onActivityStopped(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            for (ActivityLifecycleCallbacks callback : realCallbacks()) {
                callback.onActivitySaveInstanceState(activity, outState);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (ActivityLifecycleCallbacks callback : realCallbacks()) {
                callback.onActivityDestroyed(activity);
            }
        }
    }
}
