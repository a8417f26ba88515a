/*
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app), an outside sign-in service. The SDK
 * is served, but its AuthTask contacts Alipay's servers (mobilegw.alipay.com, loggw-exsdk.alipay.com)
 * and, unreachable here, always answers resultStatus 4000, so it is replaced by this class (same
 * name, compiled with the app, so it comes first on the class path). It keeps the members the app
 * calls. authV2 answers at once, in the SDK's result shape (resultStatus, result, memo): by default
 * a failure (4000, no Alipay app and no network here). Only a test's own call to
 * setAuthCodeForTest makes it answer success (9000) with that auth code in the result string.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    // Set only through setAuthCodeForTest.
    private static String testAuthCode;

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Test hook, not part of the SDK: a non-null code makes authV2 succeed with it; null restores
     * the default failure.
     */
    public static synchronized void setAuthCodeForTest(String authCode) {
        testAuthCode = authCode;
    }

    /**
     * The activity and isShowLoading are ignored here, while the SDK uses them to open Alipay and
     * show its loading view.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String code;
        synchronized (AuthTask.class) {
            code = testAuthCode;
        }
        Map<String, String> result = new HashMap<>();
        if (code != null && authInfo != null && !authInfo.isEmpty()) {
            result.put("resultStatus", "9000");
            result.put("result", "success=true&result_code=200&auth_code=" + code);
            result.put("memo", "处理成功");
        } else {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "系统繁忙，请稍后再试");
        }
        return result;
    }
}
