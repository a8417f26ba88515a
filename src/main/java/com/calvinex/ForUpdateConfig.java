/*
 * Connects the app to the update plugin library: it builds the check request URL, turns the
 * server's JSON reply into an UpdateInfo, shows the upgrade dialog and follows download progress.
 * checkUpdate installs a parser that calls parseUpdateInfo, a download callback and a strategy on
 * the shared UpdateConfig; UpdateMain's notifier then calls showUpdateDialog. Two static fields
 * hold the only open upgrade dialog and the only progress dialog, so code that opens or closes one
 * must also set or clear its field.
 */
package com.calvinex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.garrotra.framework.updatepluginlib.UpdateBuilder;
import org.garrotra.framework.updatepluginlib.UpdateConfig;
import org.garrotra.framework.updatepluginlib.base.DownloadCallback;
import org.garrotra.framework.updatepluginlib.base.UpdateParser;
import org.garrotra.framework.updatepluginlib.base.UpdateStrategy;
import org.garrotra.framework.updatepluginlib.model.Update;

public class ForUpdateConfig {
    private static final String TAG = "ForUpdateConfig";
    /**
     * Non-null while an upgrade dialog is open; either button resets it, and while it is set
     * showUpdateDialog refuses to open another.
     */
    private static AlertDialog updateDialog;
    private static MyProgressBarDialog progressDialog;//显示下载进度的弹出框

    public interface OnSaveListener {//关闭监听器
        public void onCancel();
    }

    /**
     * Returns the dialog it opened, or null when one is already open. The window is widened to the
     * full screen width in pixels. The left button runs builder.g().b() and the right one calls
     * the listener; both dismiss and clear updateDialog so a later check can open a new dialog.
     */
    public static Dialog showUpdateDialog(final UpdateBuilder builder, Update update, final Activity activity, final OnSaveListener listener) {
        if (null == updateDialog) {
            updateDialog = new AlertDialog.Builder(activity).create();
            updateDialog.show();
            // 对话框的显示设置在show方法后，才能生效.所以一下代码只能放在show()方法之后调用。
            updateDialog.setCancelable(false);
            Window window = updateDialog.getWindow();

            if (null != window && null != update) {
                // 设置对话框的视图
                window.setContentView(R.layout.update_dialogs);
                WindowManager.LayoutParams lp = window.getAttributes();
                DisplayMetrics d = new DisplayMetrics();
                Display display = activity.getWindowManager().getDefaultDisplay();
                display.getMetrics(d);
                lp.width = d.widthPixels;
                window.setAttributes(lp);
                TextView title = (TextView) window.findViewById(R.id.dialog_title);
                title.setText("客户端" + update.e() + "版本升级");
                TextView desc = (TextView) window.findViewById(R.id.main_desc);
                desc.setText(update.b());
                if (update.f()) {//强制升级时隐藏取消按钮
                    window.findViewById(R.id.right).setVisibility(View.GONE);
                }
                window.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        builder.g().b();
                        updateDialog.dismiss();
                        updateDialog = null;
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                window.findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if(listener!=null) listener.onCancel();
                        updateDialog.dismiss();
                        updateDialog = null;
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            return updateDialog;
        } else {
            return null;
        }
    }

    /**
     * Query keys come in a fixed order. phone through dvkey are appended as they are, so reserved
     * characters stay unescaped and a null string shows up as the text null. Only versionName,
     * systemVersion, channel and sign go through encode, where null becomes empty. For example
     * versionName "2.1 beta" becomes versionName=2.1+beta.
     */
    public static String buildRequestUrl(UpdataRequestParams params) {
        StringBuilder sb = new StringBuilder(params.url).append("?")
                .append("phone=")
                .append(params.phone)
                .append("&")
                .append("code=")
                .append(params.code)
                .append("&")
                .append("fr=")
                .append(params.fr)
                .append("&")
                .append("macAddress=")
                .append(params.macAddress)
                .append("&")
                .append("deviceid=")
                .append(params.deviceId)
                .append("&")
                .append("cityCode=")
                .append(params.cityCode)
                .append("&")
                .append("dvkey=")
                .append(params.dvkey)
                .append("&appType=")
                .append(params.appType)
                .append("&versionName=")
                .append(encode(params.versionName))
                .append("&systemVersion=")
                .append(encode(params.systemVersion))
                .append("&channel=")
                .append(encode(params.channel))
                .append("&sign=")
                .append(encode(params.sign));
        return sb.toString();

    }

    /**
     * Encodes with UTF-8, turning a space into + and non-ASCII text into %XX bytes; null gives an
     * empty string. UTF-8 is a required Java charset, so the catch is not expected to run.
     */
    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Returns null only for a null or empty response. Any other input gives a non-null UpdateInfo,
     * left at its defaults when code is not 0 or parsing fails, since every exception is caught
     * and printed. Fields fill in order, so a missing url keeps type and versionCode but nothing
     * after it. getString gives JSON text for a nested object too, so data may be an object or a
     * string.
     */
    public static UpdateInfo parseUpdateInfo(String response) {
        if (TextUtils.isEmpty(response))
            return null;
        UpdateInfo info = new UpdateInfo();
        try {
            JSONObject obj = new JSONObject(response);

            if (obj.getInt("code") == 0) {
                String data = obj.getString("data");
                if (null != data) {
                    JSONObject infoObj = new JSONObject(data);
                    info.type = infoObj.getInt("type");//升级类型：1=普通，2=强制
                    info.versionCode = infoObj.getInt("versioncode");//版本号
                    // versionname is optional: this inner try lets parsing go on to url and msg
                    // when it is missing.
                    try {
                        info.versionName = infoObj.getString("versionname");//版本名
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    info.url = infoObj.getString("url");//更新地址
                    info.updateMsg = infoObj.getString("msg");//升级日志
                    info.l(info.url);
                    info.m(info.versionCode);
                    info.n(info.versionName);
                    info.k(info.updateMsg);
                    // Only types 1 and 2 call h, with false and true respectively; any other type
                    // leaves h uncalled.
                    if (info.type == 1) {
                        info.h(false);
                    } else if (info.type == 2) {
                        info.h(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Only configures the shared UpdateConfig; it starts no check, and a null context leaves the
     * configuration untouched. The strategy answers true to all three of its questions for every
     * update.
     */
    public void checkUpdate(Context ctx) {
        if (null == ctx)
            return;

        UpdateConfig.g()
                .E(new UpdateParser() {
                    @Override
                    public Update a(String s) {
                        return ForUpdateConfig.parseUpdateInfo(s);
                    }

                })
                .w(new CustomDownloadCallback(ctx))
                .F(new UpdateStrategy() {
                    @Override
                    public boolean a() {
                        return true;
                    }

                    @Override
                    public boolean b() {
                        return true;
                    }

                    @Override
                    public boolean c(Update update) {
                        return true;
                    }
                });
    }

    /**
     * Drives the static progressDialog: c creates and shows it, g updates it, and e or a dismiss
     * it and clear the field. contextRef is weak so a pending download does not keep the activity
     * alive.
     */
    public static class CustomDownloadCallback implements DownloadCallback {//下载监听器
        WeakReference<Context> contextRef;

        public CustomDownloadCallback(Context ctx) {
            contextRef = new WeakReference<Context>(ctx);
        }

        @Override
        public void e(File file) {//成功下载
            if (null != progressDialog) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        @Override
        public void a(Throwable throwable) {//下载失败
            if (contextRef.get() != null) {
                Toast.makeText(contextRef.get(), "下载更新失败", Toast.LENGTH_SHORT).show();
            }
            if (null != progressDialog) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        @Override
        public void g(long current, long total) {
            if (null != progressDialog) {
                // Percent of bytes received: 512 of 2048 gives 0.25 × 100 = 25, and the cast drops
                // any fraction.
                progressDialog.setProgress((int) (current / (double) total * 100f));
            }
        }

        @Override
        public void c() {
            if (contextRef.get() != null) {//显示下载进度
                ContextThemeWrapper ctw;
                // API level 11 and above get the Holo light dialog theme without action bar; older
                // levels use the light no-title theme.
                if (Build.VERSION.SDK_INT >= 11) {
                    ctw = new ContextThemeWrapper(contextRef.get(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                } else {
                    ctw = new ContextThemeWrapper(contextRef.get(), android.R.style.Theme_Light_NoTitleBar);
                }

                progressDialog = new MyProgressBarDialog(ctw);
                progressDialog.show();
            }
        }
    }

    /**
     * Holds the query values for buildRequestUrl; deviceId is sent under the lower-case key
     * deviceid.
     */
    public static class UpdataRequestParams {
        public String dvkey;
        public int cityCode;
        public String fr;
        public String deviceId;
        public String macAddress;
        public String phone;
        public int code;
        public String url;
        public int appType;
        public String versionName;
        public String systemVersion;
        public String channel;
        public String sign;
    }
}
