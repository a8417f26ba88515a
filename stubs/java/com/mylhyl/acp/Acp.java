/*
 * Stand-in for Acp (com.mylhyl.acp), a runtime-permission helper that is not served. It keeps the
 * members the app calls. The library would show the system permission prompt; here no prompt can be
 * answered, so it checks the permissions as they are (ContextCompat.checkSelfPermission) and, on
 * the main thread, calls onGranted when all are granted, otherwise onDenied with the missing ones.
 */
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {

    private static Acp instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Acp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Acp(context);
        }
        return instance;
    }

    public void request(AcpOptions options, final AcpListener listener) {
        final List<String> denied = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (denied.isEmpty()) {
                    listener.onGranted();
                } else {
                    listener.onDenied(denied);
                }
            }
        });
    }
}
