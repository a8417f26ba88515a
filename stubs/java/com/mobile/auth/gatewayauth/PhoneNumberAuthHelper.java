/*
 * Stand-in for the Aliyun one-key (carrier) login SDK (com.mobile.auth.gatewayauth), a sign-in
 * service that is not served and needs a SIM card and a carrier network, neither of which exists
 * here. It keeps the members the app calls. Answers go to the current TokenResultListener
 * asynchronously on the main thread, as JSON that TokenRet.fromJson reads.
 *
 * By default there is no carrier: checkEnvAvailable and getLoginToken fail with code 600007 (no SIM
 * card). Only a test's own call to setCarrierResultForTest makes a carrier available; then the
 * environment check answers 600024, and getLoginToken answers 600001 (login page raised) and
 * 600000 with the test's token, as if the user pressed the page's login button. The SDK's own
 * login page is not shown; the custom views and UI settings registered for it are only kept.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {

    private static final String TAG = "PhoneNumberAuthHelper";

    static final String CODE_SUCCESS = "600000";
    static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    static final String CODE_NO_SIM_FAIL = "600007";
    static final String CODE_ENV_CHECK_SUCCESS = "600024";

    private static PhoneNumberAuthHelper instance;

    // Set only through setCarrierResultForTest.
    private static String testCarrierName;
    private static String testToken;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final Map<String, AuthRegisterViewConfig> registeredViews = new LinkedHashMap<>();
    private TokenResultListener authListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private String authSDKInfo;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * One helper per process; each call makes the given listener the current one.
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(context);
        }
        instance.setAuthListener(listener);
        return instance;
    }

    /**
     * Test hook, not part of the SDK: a non-null carrierName ("CMCC", "CUCC" or "CTCC") makes that
     * carrier available and token the one getLoginToken hands out; (null, null) restores the default,
     * no SIM card.
     */
    public static synchronized void setCarrierResultForTest(String carrierName, String token) {
        testCarrierName = carrierName;
        testToken = token;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /**
     * The key is only stored here and is never checked. The SDK uses it to authenticate the app
     * before it will answer.
     */
    public void setAuthSDKInfo(String secretInfo) {
        this.authSDKInfo = secretInfo;
    }

    public synchronized void setAuthListener(TokenResultListener listener) {
        this.authListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    /**
     * The listener is kept but never called here, since no login page exists. The SDK calls it for
     * clicks on the controls of its login page.
     */
    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        registeredViews.put(viewId, config);
    }

    public void removeAuthRegisterViewConfig() {
        registeredViews.clear();
    }

    public void removeAuthRegisterXmlConfig() {
        // No XML views are registered by the app; nothing to drop.
    }

    public void quitLoginPage() {
        // No login page is shown by this stand-in.
    }

    public void hideLoginLoading() {
        // No login page, so no loading view on it.
    }

    /**
     * The carrier of the SIM card, or null without one.
     */
    public String getCurrentCarrierName() {
        synchronized (PhoneNumberAuthHelper.class) {
            return testCarrierName;
        }
    }

    /**
     * Here type is ignored, and the answer depends only on the test carrier. In the SDK, type
     * selects whether the check is for number verification or for one-key login.
     */
    public void checkEnvAvailable(int type) {
        String carrier = getCurrentCarrierName();
        if (carrier != null) {
            deliver(true, result(CODE_ENV_CHECK_SUCCESS, "终端支持认证", null, carrier));
        } else {
            deliver(false, result(CODE_NO_SIM_FAIL, "未检测到sim卡", null, null));
        }
    }

    /**
     * Here context and timeout are ignored, and both answers are posted at once. In the SDK, the
     * timeout limits how long the token request may take.
     */
    public void getLoginToken(Context context, int timeout) {
        String carrier;
        String token;
        synchronized (PhoneNumberAuthHelper.class) {
            carrier = testCarrierName;
            token = testToken;
        }
        if (carrier != null && token != null) {
            deliver(true, result(CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null, carrier));
            deliver(true, result(CODE_SUCCESS, "获取token成功", token, carrier));
        } else {
            deliver(false, result(CODE_NO_SIM_FAIL, "未检测到sim卡", null, null));
        }
    }

    private static String result(String code, String msg, String token, String carrier) {
        TokenRet ret = new TokenRet();
        ret.setCode(code);
        ret.setMsg(msg);
        ret.setToken(token);
        ret.setVendorName(carrier);
        return ret.toJsonString();
    }

    /**
     * Posts the answer to the main thread; the listener is the one current when it runs, so a
     * listener cleared in the meantime receives nothing.
     */
    private void deliver(final boolean success, final String json) {
        if (reporter.isLoggerEnable()) {
            Log.d(TAG, json);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TokenResultListener listener;
                synchronized (PhoneNumberAuthHelper.this) {
                    listener = authListener;
                }
                if (listener == null) {
                    return;
                }
                if (success) {
                    listener.onTokenSuccess(json);
                } else {
                    listener.onTokenFailed(json);
                }
            }
        });
    }
}
