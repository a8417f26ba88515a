/*
 * Shows a bottom popup of payment choices and routes a tap either to a recharge call or to a
 * caller's listener. showPopup inflates the layout, stores each choice view in static fields and
 * shows the window. showPayWays and showBalanceWays call it first and then attach listeners to
 * those same fields, so that order is required. All state is static, so each show replaces the
 * views and window of the previous one, and the click handlers dismiss whichever popup was shown
 * last.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.PayUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SelectPayWayRechargeDialog {


    /**
     * Shared by both show methods and their click handlers, and reassigned on each showPopup call.
     */
    private static PopupWindow popupWindow;
    private static View weixinView;
    private static View zhifubaoView;
    private static View cancelView;
    private static View yibaoView;
    private static View balanceView;


    /**
     * view is the anchor the window is positioned against. showBlance decides whether the balance
     * choice is visible or GONE.
     */
    private static void showPopup(Activity activity, View view, boolean showBlance) {
        View popupview = activity.getLayoutInflater().inflate(R.layout.layout_payway_dialog, null, false);
        weixinView = popupview.findViewById(R.id.weixin);
        zhifubaoView = popupview.findViewById(R.id.zhifubao);
        yibaoView = popupview.findViewById(R.id.yibao);
        cancelView = popupview.findViewById(R.id.cancel);
        balanceView = popupview.findViewById(R.id.balance);
        balanceView.setVisibility(showBlance ? View.VISIBLE : View.GONE);
        // Full width, with height wrapping the choices. The window is focusable, so it takes
        // touches and the back key.
        popupWindow = new PopupWindow(popupview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置弹出窗体背景与动画效果
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.contact_popup_anim_bottom);
        popupWindow.setFocusable(true);
        // A freshly built window is not yet showing, so this branch shows it at the bottom centre
        // of the anchor's window.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(view,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Hides the balance choice and turns a tap into a recharge through PayUtil.topUp with id,
     * phone and callBack.
     */
    public static void showPayWays(final Activity activity, View anchor, final String id,
                                   final String phone, final IPayMethodCallBack callBack) {
        showPopup(activity, anchor, false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Each choice passes its own method code to topUp: weixin 1, zhifubao 0, yibao 2.
                // Cancel and balance fall to default and only close the popup.
                switch (view.getId()) {
                    case R.id.weixin:
                        // WeChat availability is checked first. When it is unavailable, a toast
                        // asks the user to install it and no payment starts, but the popup still
                        // closes.
                        if (CommonUtils.isWeChatAvailable(activity)) {
                            PayUtil.topUp(activity, id, phone, 1, callBack);
                        } else {
                            CommonUtils.showToast("请先安装微信客户端");
                        }
                        break;
                    case R.id.zhifubao:
                        PayUtil.topUp(activity, id, phone, 0, callBack);
                        break;
                    case R.id.yibao:
                        PayUtil.topUp(activity, id, phone, 2, callBack);
                        break;
                    default:
                        break;
                }
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        weixinView.setOnClickListener(listener);
        zhifubaoView.setOnClickListener(listener);
        yibaoView.setOnClickListener(listener);
        cancelView.setOnClickListener(listener);
        balanceView.setOnClickListener(listener);
    }

    /**
     * Shows the balance choice too and leaves every choice, cancel included, to the caller's
     * listener, which can tell them apart by view id.
     */
    public static void showBalanceWays(Activity activity, View anchor, final View.OnClickListener listener) {
        showPopup(activity, anchor, true);

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The caller's listener runs before the popup is dismissed.
                listener.onClick(view);
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        weixinView.setOnClickListener(l);
        zhifubaoView.setOnClickListener(l);
        yibaoView.setOnClickListener(l);
        cancelView.setOnClickListener(l);
        balanceView.setOnClickListener(l);
    }
}
