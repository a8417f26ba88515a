/*
 * Sets up Sophix hot-patching before the real application class runs. attachBaseContext sets the
 * base context, installs MultiDex, then calls initSophix. initSophix reads the installed version
 * name and configures the SophixManager singleton with the app credentials, debug logging and a
 * patch-load listener. The annotated nested stub tells the SDK that ApplicationController is the
 * real application.
 */
package cn.bravonix.housemoving.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {//应用适配(生命周期)入口类(必设), 如有老的Application, 请在onCreate、attachBaseContext方法里分别调用其相应的声明周期。
    private final String logTag = "SophixStubApplication";

    // 此处SophixEntry应指定真正的Application，并且保证RealApplicationStub类名不被混淆。
    @SophixEntry(ApplicationController.class)
    @Keep
    static class RealApplicationStub{}



    /**
     * These three values are handed to setSecretMetaData in initSophix, in the order id, secret,
     * RSA key.
     */
    private static final String appId = "YOUR_SOPHIX_APP_ID";
    private static final String appSecret = "YOUR_SOPHIX_APP_SECRET";
    private static final String rsaPublicKey = "YOUR_SOPHIX_RSA_KEY";


    private void initSophix() {
        // This fallback is what Sophix receives if the package lookup throws.
        String version = "0.0.0";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
            // DO NOTHING
        }
        final String appVersion = version;
        // setContext comes first and initialize last. The listener only logs result codes 1 and
        // 12; any other code passes silently.
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(appId, appSecret, rsaPublicKey)
                .setEnableDebug(true)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知
                        if (code == 1) {
                            // 表明补丁加载成功
                            Log.i(logTag, "sophix load patch success!");
                        } else if (code == 12) {
                            // 表明新补丁生效需要重启. 开发者可提示用户或者强制重启
                            Log.i(logTag, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
    }


    // 请务必在此处初始化热修复。或保证在SDK使用前已经初始化完成
    @Override
    protected void attachBaseContext(Context base) {
        // This must run first, because initSophix calls getPackageManager and getPackageName,
        // which need the base context to be set.
        super.attachBaseContext(base);
        // This makes classes in secondary dex files loadable on older runtimes before the patch
        // SDK starts loading code.
        MultiDex.install(this);
        initSophix();
    }

}
