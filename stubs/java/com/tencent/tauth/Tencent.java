// Stand-in for the QQ SDK (com.tencent.tauth), which is not served. A share goes to the QQ app
// through the SDK's own protocol, which this stand-in does not have, so every share is refused
// through onError: with "QQ is not installed" when the QQ app is absent, else with "not
// available". No share is ever reported as done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    public static final int ERROR_NOT_AVAILABLE = -1;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed",
                    "app id " + appId));
        } else {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ share is not available",
                    "this build has no QQ SDK"));
        }
    }

    /**
     * Hands a result meant for a QQ call back to it. This stand-in never starts QQ, so no result
     * is ever its own and false is returned.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private boolean isQQInstalled(Context caller) {
        Context c = caller != null ? caller : context;
        try {
            c.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
