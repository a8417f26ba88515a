/*
 * Manages one app-wide loading dialog held in a static field. Each show call replaces any dialog
 * already showing with a new one built from loading_dialog, and dismissLoading hides and forgets
 * it. Showing and dismissing are posted through the activity's runOnUiThread, which runs at once
 * when already on the UI thread.
 */
package cn.bravonix.housemoving.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;

import com.qiniu.android.utils.StringUtils;

/**
 * 对话框工具类
 */
public class DialogUtils {
    /**
     * 加载对话框
     */
    private static Dialog loadingDialog;

    /**
     * 取消加载对话框
     */
    public static void dismissLoading(Activity activity, String loadingText) {
        // Nothing happens for a finishing activity or when no dialog is showing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Clearing the field makes a later dismiss call return early and marks that no
                // dialog is held.
                loadingDialog = null;
            }
        });
    }

    /**
     * 显示加载dialog
     *
     * @param activity   当前Activity
     * @param cancelable 是否可点击返回键关闭加载对话框
     */
    public static void showLoadingWithCancelable(Activity activity, boolean cancelable) {
        showLoadingWithText(activity, "努力加载中", cancelable);
    }

    /**
     * 显示加载dialog,自定义文字
     */
    public static void showLoadingWithText(Activity activity, String loadingText, boolean cancelable) {
        View view = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
        //加载布局
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.loading_dialog_root);
        //提示内容
        TextView spaceshipImage = (TextView) view.findViewById(R.id.loading_dialog_desc);
        spaceshipImage.setText(loadingText);
        // An empty or null text hides the message line and leaves the rest of the layout.
        spaceshipImage.setVisibility(StringUtils.isNullOrEmpty(loadingText) ? View.GONE : View.VISIBLE);

        // 创建自定义样式dialog
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // The old dialog is dismissed before the field is replaced, since afterwards no
            // reference would be left to close it.
            loadingDialog.dismiss();
        }
        loadingDialog = new Dialog(activity, R.style.loading_dialog);
        // 点击是否可以取消该重新加载DIALOG
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // A finishing activity gets a dialog that is built and stored but never shown.
        if (activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null || loadingDialog.isShowing()) {
            return;
        }
        final Activity a = activity;
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.show();
            }
        });
    }

    /**
     * 显示加载dialog,可点击取消
     *
     * @param activity 当前Activity
     */
    public static void showLoading(Activity activity) {
        DialogUtils.showLoadingWithText(activity, "努力加载中", true);
    }

}
