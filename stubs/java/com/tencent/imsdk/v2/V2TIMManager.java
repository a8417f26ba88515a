// Stand-in for the Tencent IM SDK (V2TIM), a chat service that can't be had here (the SDK needs
// native code and Tencent's servers). It keeps the login state in process: any non-empty user id
// with a non-empty signature logs in, since the signature comes from the app's own backend and
// there is no IM server to verify it.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    /**
     * The code the app treats as an invalid or expired signature (it fetches a new one).
     */
    public static final int ERR_USER_SIG_INVALID = 6206;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    private int loginStatus = V2TIM_STATUS_LOGOUT;
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    public synchronized int getLoginStatus() {
        return loginStatus;
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /**
     * This stub decides at once and calls the callback on the caller's thread before login
     * returns, while the IM SDK answers later, once its server has replied.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        int code = 0;
        String desc = null;
        synchronized (this) {
            if (userID == null || userID.isEmpty()) {
                code = ERR_INVALID_PARAMETERS;
                desc = "user id is empty";
            } else if (userSig == null || userSig.isEmpty()) {
                code = ERR_USER_SIG_INVALID;
                desc = "user sig is empty";
            } else {
                loginUser = userID;
                loginStatus = V2TIM_STATUS_LOGINED;
            }
        }
        if (callback == null) {
            return;
        }
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onError(code, desc);
        }
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
            loginStatus = V2TIM_STATUS_LOGOUT;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
