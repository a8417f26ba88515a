/*
 * A singleton, created when the class loads, that remembers the current Activity through a
 * WeakReference, so holding it does not keep the Activity alive. getCurrentActivity returns null
 * before any set call or after the Activity has been collected.
 */
package cn.bravonix.housemoving.newlevel.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class BravoNixActivityManager {

    private static BravoNixActivityManager instance = new BravoNixActivityManager();
    private WeakReference<Activity> currentActivity;

    private BravoNixActivityManager() {

    }

    public static BravoNixActivityManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity () {
        if(currentActivity != null) {
            return currentActivity.get();
        } else {
            return null;
        }
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
