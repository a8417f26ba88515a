/*
 * Asks the user to confirm cancelling an order and reports the choice through a CancelOrder
 * callback. The constructors choose the layout and an optional message and description. onInitView
 * copies any non-empty text into tv_message and tv_description and wires the cancel and dismiss
 * views. The callback is looked up only when a view is tapped, so setCancelCallback works before
 * or after show.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.base.FastDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 类描述：取消订单的Dialog
 */
public class DialogCancelOrder extends FastDialog {

    private CancelOrder cancelCallback;
    private String message;
    private String description;
    public DialogCancelOrder(Context context) {

        super(context, R.layout.dialog_cancel_order2, false);
    }

    @Override
    protected void onInitView() {
        // The view with id cancel acts as the confirming button: it runs onConfirm.
        TextView confirm = (TextView) findViewById(R.id.cancel);
        //如果Message不为空就更改message
        if (!TextUtils.isEmpty(message)){
            TextView tvMessage = (TextView) findViewById(R.id.tv_message);
            tvMessage.setText(message);
        }
        if (!TextUtils.isEmpty(description)){
            TextView tvDescription = (TextView) findViewById(R.id.tv_description);
            tvDescription.setText(description);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no callback set, tapping it leaves the dialog open; with one, onConfirm
                // runs before the dialog closes.
                if (cancelCallback != null) {
                    cancelCallback.onConfirm();
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView dismiss = (TextView) findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // onDismiss is called only when a callback has been set with setCancelCallback.
                dismiss();
                if (cancelCallback != null) {
                    cancelCallback.onDismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置取消订单的监听
     * @param cancelCallback 实现了CancelOrder回调的类
     */
    public void setCancelCallback(CancelOrder cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    /* 需要自定义提示文字的dialog */
    public DialogCancelOrder(Context context, String message) {
        super(context, R.layout.dialog_cancel_order2, false);
        this.message = message;
    }
    /* 需要自定义提示文字和自定义提示内容的子文字的dialog */
    public DialogCancelOrder(Context context, int layoutId,String message,String description) {
        // The layout passed here must provide the cancel and dismiss ids, plus tv_message or
        // tv_description whenever the matching string is non-empty.
        super(context, layoutId, false);
        this.message = message;
        this.description=description;
    }
    public DialogCancelOrder(Context context, int layoutId ) {
        super(context, layoutId, false);
    }


    /**
     * Callers override onConfirm; onDismiss is optional and empty by default.
     */
    public static abstract class CancelOrder {
        public abstract void onConfirm();
        public void onDismiss() {
        }
    }
}
