/*
 * Turns a scheme address into navigation to the matching screen, whether it arrives as an intent
 * extra or as the intent's data URI. onCreate relaunches itself in a new task the first time, and
 * the relaunched copy, marked by the no-restart flag, calls handleScheme and finishes.
 * handleScheme reads the URI's host to pick a screen and its query to pick a sub-page, checking
 * login before account-related screens. For the webview host the target address and share data
 * come from query parameters, but a non-empty share JSON passed by the caller takes priority.
 */
package cn.bravonix.housemoving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.housemoving.mode.ShareInfoData;
import cn.bravonix.housemoving.module.telphone.activity.OneKeyLoginActivity;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.base.BaseActivity;
import cn.bravonix.housemoving.utils.LogUtils;

/**
 * Has no screen of its own; every onCreate path ends in finish.
 */
public class SchemeCenterActivity extends BaseActivity {
  public static final String SHARE_EXTRA_KEY = "share";
  public static final String ACTION_EXTRA_KEY = "action";
  /**
   * Marks an intent as already relaunched, so onCreate handles it instead of restarting again.
   */
  private static final String NO_RESTART_TAG_KEY = "noRestartTag";

  /**
   * 以新任务启动。action 为 scheme 地址；share 为 ShareInfoData 的 Json 序列化结果。
   *
   * @param context
   * @param action
   * @param shareString
   */
  public static void restartApp(Context context, String action, String shareString) {
    LogUtils.debug("xxx", "reStartApp");
    Intent intent = new Intent();
    // NEW_TASK lets this be started from a non-activity context and puts the handling copy in a
    // fresh task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setClass(context, SchemeCenterActivity.class);
    intent.putExtra(ACTION_EXTRA_KEY, action);
    intent.putExtra(SHARE_EXTRA_KEY, shareString);
    intent.putExtra(NO_RESTART_TAG_KEY, true);
    context.startActivity(intent);
  }

  /**
   * Same extras as restartApp but without NEW_TASK, so the screen opens in the caller's task; the
   * no-restart flag makes onCreate handle the address directly.
   */
  public static void startWebView(Context context, String action, String shareString) {
    LogUtils.debug("xxx", "start webview");
    Intent intent = new Intent();
    intent.setClass(context, SchemeCenterActivity.class);
    intent.putExtra(ACTION_EXTRA_KEY, action);
    intent.putExtra(SHARE_EXTRA_KEY, shareString);
    intent.putExtra(NO_RESTART_TAG_KEY, true);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // An explicit action extra wins; otherwise the address comes from the intent data, as when a
    // link opens the app.
    String uri = getIntent().getStringExtra(ACTION_EXTRA_KEY);
    if (uri == null) {
      uri = getIntent().getDataString();
    }
    // With no address there is nothing to route, so the activity closes at once.
    if (uri == null) {
      finish();
      return;
    }
    // An external link arrives without the flag, so it is relaunched once with the flag set; the
    // second instance then handles it, so no loop occurs.
    if (getIntent().getBooleanExtra(NO_RESTART_TAG_KEY,
        false)) {
      handleScheme(this, uri, getIntent().getStringExtra(SHARE_EXTRA_KEY));
      finish();
    } else {
      restartApp(this, uri, getIntent().getStringExtra(SHARE_EXTRA_KEY));
      finish();
    }
  }

  /**
   * 按 scheme 地址打开对应页面。uri 为 scheme 地址；shareString 为 ShareInfoData 的 Json 序列化结果，
   * 非空时优先于地址中的 share 参数。
   */
  public static void handleScheme(Context context, String uri, String shareString) {
    Uri action = Uri.parse(uri);
    String host = action.getHost();
    String query = action.getQuery();
    if (host != null) {
      LogUtils.debug("xxx", "host=" + host);
      if (host.equals("account")) {
        if (query != null) {
          // Matching uses substring checks in order, so a query containing both "balance" and
          // "invoice" opens only the balance screen.
          if (query.contains("balance")) {//余额
            StorageUserLoginInfo userInfo = new StorageUserLoginInfo();
            // The target screen is started only when ensureLoggedIn returns true.
            if (userInfo.ensureLoggedIn(context)) {
              Intent intent = new Intent(context, BalanceActivity.class);
              context.startActivity(intent);
            }
          } else if (query.contains("invoice")) {//发票管理

            StorageUserLoginInfo userInfo = new StorageUserLoginInfo();
            if (userInfo.ensureLoggedIn(context)) {
              Intent intent =
                    new Intent(context, InvoiceManagerActivity.class);
              context.startActivity(intent);
            }

          } else if (query.contains("coupon")) {//优惠券

            StorageUserLoginInfo userInfo = new StorageUserLoginInfo();
            if (userInfo.ensureLoggedIn(context)) {
              Intent intent =
                    new Intent(context, DiscountVoucherActivity.class);
              context.startActivity(intent);
            }
          }
        }
      } else if (host.equals("orderDetail")) {
        if (query != null) {
          if (query.contains("pendingService")) {
          } else if (query.contains("services")) {
          } else if (query.contains("toBeEvaluated")) {
          } else if (query.contains("toBePaid")) {
          }
        }
      } else if (host.equals("login")) {//登录
        StorageUserLoginInfo userInfo = new StorageUserLoginInfo();
        // Login opens only when no session id is stored, so a signed-in user is not shown the
        // login screen again.
        if (!userInfo.hasSessionId()) {
          OneKeyLoginActivity.launch(context);
        }
      } else if (host.equals("share")) {//分享
        StorageUserLoginInfo userInfo = new StorageUserLoginInfo();
        if (userInfo.ensureLoggedIn(context)) {
          Intent intent = new Intent(context, ShareActivity.class);
          context.startActivity(intent);
        }
      } else if (host.equals("favoriteDriver")) {//常用司机
        StorageUserLoginInfo userInfo = new StorageUserLoginInfo();
        if (userInfo.ensureLoggedIn(context)) {
          Intent intent = new Intent(context, CollectDriverActivity.class);
          context.startActivity(intent);
        }
      } else if (host.equals("userInfo")) {//个人资料
      } else if (host.equals("webview")) {//Url
        LogUtils.debug("xxx", "actionTag " + action.getQueryParameter(ACTION_EXTRA_KEY));
        LogUtils.debug("xxx", "shareTag " + action.getQueryParameter(SHARE_EXTRA_KEY));
        // Without an action query parameter the webview host does nothing.
        if (action.getQueryParameter(ACTION_EXTRA_KEY) != null) {
          String actionTag = action.getQueryParameter(ACTION_EXTRA_KEY);
          ShareInfoData shareInfoData = null;
          if (action.getQueryParameter(SHARE_EXTRA_KEY) != null) {
            String shareTag = action.getQueryParameter(SHARE_EXTRA_KEY);
            JsonHelp<ShareInfoData> jsonHelp = new JsonHelp<>(ShareInfoData.class);
            // The share parameter is JSON parsed into ShareInfoData; if absent, shareInfoData
            // stays null.
            shareInfoData = jsonHelp.getItem(shareTag);
          }
          String title = "活动";
          // 优先使用调用方带来的分享数据
          WebViewActivity.startWebViewWithShare(context, actionTag, title, true,
              shareString != null && !"".equals(
                      shareString) ? new JsonHelp<>(ShareInfoData.class).getItem(
                            shareString) : shareInfoData);
        }
      } else if (host.equals("main")) {

      }
    }
  }
}
