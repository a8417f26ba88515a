/*
 * Splash helper whose construction starts the splash-media fetch through the shared
 * SplashDataManager.
 */
package cn.bravonix.housemoving.module.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class BravoNixNativeSplash {

    /**
     * Handler bound to the main looper, for posting work to the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public BravoNixNativeSplash(Activity activity, ViewGroup containerView, View bottomView) {
        // Uses 5000 for both delayCount and timeout.
        this(activity, containerView, bottomView, 5000, 5000);
    }

    public BravoNixNativeSplash(Activity activity, ViewGroup containerView, View bottomView, long delayCount, long timeout) {
        SplashDataManager.getInstance().loadSplash();
    }
}
