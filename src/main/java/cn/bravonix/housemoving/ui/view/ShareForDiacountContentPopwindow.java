/*
 * Builds the panel's rows in code: each of the three channels and cancel dismisses the panel when
 * tapped, and a channel row then calls share. share creates ShareUtil on first use and keeps it.
 * With a share image, it loads the bitmap under a loading dialog and shares from the load
 * callback; without one, it shares at once with a null thumbnail.
 */
package cn.bravonix.housemoving.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import com.talririx.ShareUtil;
import com.talririx.bean.ShareModule;

import cn.bravonix.housemoving.mode.ShareInfoData;
import cn.bravonix.housemoving.utils.DialogUtils;

/**
 * Share panel of the web pages: WeChat friends, WeChat moments and QQ, then cancel. The page's
 * share data (ShareInfoData) is shared through ShareUtil, with the share image as thumbnail when
 * one is set. betweenApp (shareFlag 1) shares a WeChat mini program card; ShareUtil refuses the
 * channels that cannot carry one. The hosting activity passes its results on through
 * onActivityResult, which QQ's share callback needs.
 */
public class ShareForDiacountContentPopwindow extends PopupWindow {
    /**
     * The app ids handed to ShareUtil when it is first created.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private final Activity activity;
    private final ShareInfoData shareInfo;
    private final boolean betweenApp;
    /**
     * Created on the first share and kept, so that onActivityResult reaches the same instance that
     * started the share.
     */
    private ShareUtil shareUtil;

    public ShareForDiacountContentPopwindow(Activity activity, ShareInfoData shareInfo, boolean betweenApp) {
        super(activity);
        this.activity = activity;
        this.shareInfo = shareInfo;
        this.betweenApp = betweenApp;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        addRow(root, "微信好友", ShareUtil.TYPE_WECHAT);
        addRow(root, "微信朋友圈", ShareUtil.TYPE_WECHAT_MOMENTS);
        addRow(root, "QQ好友", ShareUtil.TYPE_QQ);
        // -1 marks the cancel row: it gets grey text, and tapping it only dismisses the panel.
        addRow(root, "取消", -1);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable and outside touchable, so a tap outside the panel dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Does nothing until a share has created shareUtil.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareUtil != null) {
            shareUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void addRow(LinearLayout root, String text, final int channel) {
        // A 1 px divider goes before every row except the first, so there are three dividers
        // between the four rows.
        if (root.getChildCount() > 0) {
            View divider = new View(activity);
            divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
            root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView row = new TextView(activity);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(Color.parseColor(channel == -1 ? "#999999" : "#333333"));
        // Each row is 50 dp high, for example 150 px at density 3.
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel closes first for every row, cancel included, before any sharing
                // starts.
                dismiss();
                if (channel != -1) {
                    share(channel);
                }
            }
        });
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    private void share(final int channel) {
        // With no share data, a tapped channel does nothing beyond closing the panel.
        if (shareInfo == null) {
            return;
        }
        if (shareUtil == null) {
            shareUtil = new ShareUtil(activity, WECHAT_APP_ID, QQ_APP_ID);
        }
        final ShareModule module = shareInfo.getShareModule();
        String image = shareInfo.getShare_image();
        // With no image, it shares at once with a null thumbnail and no loading dialog.
        if (TextUtils.isEmpty(image)) {
            shareUtil.share(activity, channel, module, null, betweenApp);
            return;
        }
        // The loading dialog covers the image download and is dismissed in the callback.
        DialogUtils.showLoading(activity);
        ImageLoad.loadImage(activity, image, new ImageLoad.OnDownLoadBitmap() {
            @Override
            public void onDownLoadBitmap(Bitmap bitmap) {
                DialogUtils.dismissLoading(activity, "");
                // If the activity is finishing when the bitmap arrives, the share is dropped.
                if (activity.isFinishing()) {
                    return;
                }
                shareUtil.share(activity, channel, module, bitmap, betweenApp);
            }
        });
    }
}
