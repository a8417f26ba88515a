/*
 * Shows a bottom-anchored popup of payment options and routes a tap either to a PayUtil payment
 * call or to a caller's click listener. Each public method first calls showPopupWindow, which
 * stores the option views and the popup in static fields, and then attaches one shared listener to
 * those views. Each call therefore replaces the previous views and popup.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.PayUtil;

/**
 * 选择支付方式的弹窗
 */

public class SelectPayWayPayDialog {

    static PopupWindow popupWindow;
    private static View weixinView;
    private static View zhifubaoView;
    private static View yibaoView;
    private static View cancelView;
    private static View balanceView;

    /**
     * Must run before any listener is attached, since it assigns the static views that the callers
     * then wire up. With isShowBalance false the balance row is GONE, so the wrap-content popup
     * shrinks to fit the remaining options.
     */
    private static   void showPopupWindow(final  Activity activity,View rootView,boolean isShowBalance){
        View view = activity.getLayoutInflater().inflate(R.layout.layout_payway_pay_dialog,null,false);
        weixinView = view.findViewById(R.id.weixin);
        zhifubaoView = view.findViewById(R.id.zhifubao);
        yibaoView = view.findViewById(R.id.yibao);
        cancelView = view.findViewById(R.id.cancel);
        balanceView=view.findViewById(R.id.balance);
        // 是否显示余额支付
        balanceView.setVisibility(isShowBalance?View.VISIBLE:View.GONE);

        popupWindow = new PopupWindow(view,
                RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.color_e1));
        popupWindow.setAnimationStyle(R.style.contact_popup_anim_bottom);
        popupWindow.setFocusable(true);
        if (!(popupWindow.isShowing())){
            // Anchored to the bottom centre of rootView's window with zero offsets; rootView only
            // supplies that window.
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }else {
            popupWindow.dismiss();
        }
    }

    /**
     * Every payment branch passes the same orderId, "-2" and callBack to PayUtil.affirmPayment and
     * differs only in the numeric arguments. The balance branch waits for a separate confirmation
     * before it pays.
     */
    public static void showPayDialog(final Activity activity,View rootView,final String orderId,final IPayMethodCallBack callBack){

        showPopupWindow(activity,rootView,true);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.zhifubao:
                        PayUtil.affirmPayment(activity,orderId,"-2", 5,0,0,1,0, null, null, callBack);
                        break;

                    case R.id.weixin:
                        // Without an available WeChat client only a toast is shown and no payment
                        // call is made, but the popup still closes below.
                        if(CommonUtils.isWeChatAvailable(activity)) {
                            PayUtil.affirmPayment(activity, orderId, "-2", 11, 0, 0, 1, 1, null, null, callBack);
                        } else {
                            CommonUtils.showToast("\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                        }
                        break;

                    case R.id.yibao:
                        PayUtil.affirmPayment(activity,orderId,"-2",9,0,0,1,2,null,null,callBack);
                        break;
                    case R.id.balance:
                        // 余额支付确认框
                        final DialogBalancePayConfirm dialogBalancePayConfirm = new DialogBalancePayConfirm(activity);
                        dialogBalancePayConfirm.setPayCallback(new DialogBalancePayConfirm.BalancePay() {
                            @Override
                            public void onConfirm() {
                                PayUtil.affirmPayment(activity, orderId, "-2", 1, 1,
                                        0, 1, 2, null, null, callBack);
                            }
                        });
                        dialogBalancePayConfirm.show();
                        break;
                    case R.id.cancel:
                        break;
                }

                // Runs for every tap, including cancel, so any option closes the popup.
                popupWindow.dismiss();
            }
        };
        weixinView.setOnClickListener(listener);
        zhifubaoView.setOnClickListener(listener);
        yibaoView.setOnClickListener(listener);
        cancelView.setOnClickListener(listener);
        balanceView.setOnClickListener(listener);
    }
    /**
     * Forwards each tap, with the tapped view, to clickListener so the caller can switch on the
     * same ids, then dismisses the popup. A null clickListener throws on the first tap.
     */
    public static void showPayDialogWithListener(final Activity activity, View rootView, final View.OnClickListener clickListener){

        showPopupWindow(activity,rootView,true);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
                popupWindow.dismiss();
            }
        };
        weixinView.setOnClickListener(listener);
        zhifubaoView.setOnClickListener(listener);
        yibaoView.setOnClickListener(listener);
        cancelView.setOnClickListener(listener);
        balanceView.setOnClickListener(listener);
    }
}
