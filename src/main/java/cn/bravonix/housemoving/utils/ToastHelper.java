/*
 * Shows short toasts through one shared Toast reference, which is only touched on the main thread.
 */
package cn.bravonix.housemoving.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts that replace each other: a new message cancels the one still showing instead of
 * queueing behind it. Safe to call from any thread; empty messages are not shown.
 */
public class ToastHelper {
    /**
     * Holds the last toast shown so the next call can cancel it; it is read and written only on
     * the main thread, because other threads are rerouted first.
     */
    private static Toast sToast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastHelper() {
    }

    public static void showToast(final Context context, final String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // A call from another thread re-enters this method on the main looper, where the checks
        // above run again.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, message);
                }
            });
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // Using the application context keeps the static field from holding an Activity.
        sToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
