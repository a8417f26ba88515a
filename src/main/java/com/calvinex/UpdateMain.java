/*
 * Starts update checks and decides whether the upgrade dialog appears. The constructor installs
 * the shared parser, download callback and strategy through ForUpdateConfig. Each check then
 * builds a fresh UpdateBuilder with the request URL and a BrCheckNotifier. A version the user
 * declined is saved in preferences and not offered again unless b.f() is true.
 */
package com.calvinex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import org.garrotra.framework.updatepluginlib.UpdateBuilder;
import org.garrotra.framework.updatepluginlib.base.CheckCallback;
import org.garrotra.framework.updatepluginlib.base.CheckNotifier;
import org.garrotra.framework.updatepluginlib.model.Update;

public class UpdateMain {
    private static final String PREFS_NAME = "updateSave";
    private static final String KEY_VERSION_CODE = "versionCode";
    /**
     * Global switch read by the constructor and both checks; when false nothing is configured or
     * requested.
     */
    public static boolean updateEnabled = true;
    WeakReference<Activity> activityRef;

    public UpdateMain(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
        if (updateEnabled)
            new ForUpdateConfig().checkUpdate(activityRef.get());
    }

    /**
     * Gives 0 when nothing is saved; 0 never matches, because the notifier only acts on a positive
     * b.d().
     */
    private static int getSavedVersionCode(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_VERSION_CODE, 0);
    }

    private static void saveVersionCode(Context context, int num) {
        // commit writes synchronously, so the value is stored before the dialog is dismissed.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_VERSION_CODE, num).commit();
    }

    public void checkUpdate(Activity activity, ForUpdateConfig.UpdataRequestParams params) {
        if (!updateEnabled) return; //未启用更新则直接返回
        String requestUrl = ForUpdateConfig.buildRequestUrl(params);
        UpdateBuilder builder = UpdateBuilder.c();
        builder.K(requestUrl)
                .x(new BrCheckNotifier(builder))
                .a();
    }

    /**
     * 检测更新并显示toast
     */
    public void checkUpdateWithToast(final Activity activity, ForUpdateConfig.UpdataRequestParams params) {
        if (!updateEnabled) return; //未启用更新则直接返回
        // Resetting the saved code to 0 lets a previously declined version show its dialog again.
        saveVersionCode(activity, 0);
        String requestUrl = ForUpdateConfig.buildRequestUrl(params);
        UpdateBuilder builder = UpdateBuilder.c();
        builder.K(requestUrl)
                .x(new BrCheckNotifier(builder))
                .v(new CheckCallback() {
                    // Only b has behaviour, a toast that the app is up to date; the other
                    // callbacks do nothing.
                    @Override
                    public void b() {
                        Toast.makeText(activity, "已经是最新版本.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void d(Update update) {

                    }

                    @Override
                    public void f(Throwable t) {

                    }

                    @Override
                    public void h() {

                    }

                    @Override
                    public void i() {

                    }

                    @Override
                    public void j(Update update) {

                    }
                }).a();
    }

    private class BrCheckNotifier extends CheckNotifier {//弹出更新对话框的通知器
        UpdateBuilder builder;

        public BrCheckNotifier(UpdateBuilder builder) {
            this.builder = builder;
        }

        @Override
        public Dialog a(Activity activity) {
            // Needs a positive b.d() and a live activity. With a saved code of 12: b.d() 12 with
            // b.f() false returns null, while b.d() 13, or b.f() true, opens the dialog.
            // showUpdateDialog also returns null when a dialog is already open.
            if (b != null && b.d() != 0 && -1 < b.d() && activity != null && !activity.isFinishing()) {
                if (getSavedVersionCode(activity) == b.d() && !b.f())//如果保存的版本version等于更新版本并且没有开启强制更新则返回null
                    return null;
                else
                    return ForUpdateConfig.showUpdateDialog(builder, b, activity, new ForUpdateConfig.OnSaveListener() {
                        @Override
                        public void onCancel() {
                            saveVersionCode(activity, b.d());//用户取消选择更新后将本次的版本号保存以后不在弹出更新
                        }
                    });
            }
            return null;
        }
    }
}
