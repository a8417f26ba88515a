/*
 * Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), an outside patch service that is not
 * served. It keeps the set-up chain the app calls; there is no patch server here, so initialize and
 * queryAndLoadNewPatch load nothing and never call the listener (the app logs only codes 1 and 12,
 * which mean a patch was loaded).
 */
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {

    private static final String TAG = "SophixManager";
    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private boolean enableDebug;
    private PatchLoadStatusListener patchLoadStatusListener;
    private boolean initialized;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /**
     * The three arguments are dropped here, while the Sophix SDK keeps them to identify the app to
     * its patch service.
     */
    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaPublicKey) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.patchLoadStatusListener = listener;
        return this;
    }

    public void initialize() {
        initialized = true;
        if (enableDebug) {
            Log.d(TAG, "initialize app version " + appVersion + ": no patch service here");
        }
    }

    public void queryAndLoadNewPatch() {
        if (enableDebug) {
            Log.d(TAG, "queryAndLoadNewPatch: no patch service here" + (initialized ? "" : " (not initialized)"));
        }
    }
}
