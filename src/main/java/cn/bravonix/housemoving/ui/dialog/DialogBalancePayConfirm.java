/*
 * Asks the user to confirm a balance payment and reports the answer through a BalancePay callback.
 * The constructors pick the layout and, optionally, a message and a description. onInitView writes
 * any non-empty text into tv_message and tv_description and wires the two buttons. setPayCallback
 * can be called any time before a tap, because the handlers read the field only when clicked.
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
 * 类描述：余额支付确认的Dialog
 */
public class DialogBalancePayConfirm extends FastDialog {

    /**
     * Read at click time; when it is null, neither callback method runs.
     */
    private BalancePay payCallback;
    private String message;
    private String description;
    public DialogBalancePayConfirm(Context context) {

        super(context, R.layout.dialog_balance_pay_confirm, false);
    }

    @Override
    protected void onInitView() {
        TextView confirm = (TextView) findViewById(R.id.confirm_pay);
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
                // Without a callback, the confirm tap only logs the click and the dialog stays
                // open.
                if (payCallback != null) {
                    payCallback.onConfirm();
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
                // onDismiss is called only when a callback has been set.
                dismiss();
                if (payCallback != null) {
                    payCallback.onDismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置确认支付的监听
     * @param payCallback 实现了BalancePay回调的类
     */
    public void setPayCallback(BalancePay payCallback) {
        this.payCallback = payCallback;
    }

    /* 需要自定义提示文字的dialog */
    public DialogBalancePayConfirm(Context context, String message) {
        super(context, R.layout.dialog_balance_pay_confirm, false);
        this.message = message;
    }
    /* 需要自定义提示文字和自定义提示内容的子文字的dialog */
    public DialogBalancePayConfirm(Context context,int layoutId,String message,String description) {
        // A custom layoutId must still contain confirm_pay and dismiss, and also tv_message or
        // tv_description when the matching text is non-empty, because onInitView looks them up by
        // those ids.
        super(context, layoutId, false);
        this.message = message;
        this.description=description;
    }
    public DialogBalancePayConfirm(Context context, int layoutId ) {
        super(context, layoutId, false);
    }


    /**
     * Only onConfirm must be implemented; onDismiss does nothing by default.
     */
    public static abstract class BalancePay{
        public abstract void onConfirm();
        public void onDismiss() {
        }
    }
}
