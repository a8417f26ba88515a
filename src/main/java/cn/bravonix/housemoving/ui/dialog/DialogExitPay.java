/*
 * Asks the user whether to leave payment and reports through an ExitPay callback. The constructors
 * set the layout and optional texts, and onInitView writes any non-empty text into tv_message and
 * tv_description. The confirm_pay view closes the dialog and then reports onDismiss. The dismiss
 * view reports onConfirm and closes the dialog only when a callback is set.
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

public class DialogExitPay extends FastDialog {

    private ExitPay exitCallback;
    private String message;
    private String description;
    public DialogExitPay(Context context) {

        super(context, R.layout.dialog_exit_pay, false);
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
                // Closes first and then reports, whether or not a callback is set.
                dismiss();
                // onDismiss is called only when a callback has been set with setExitCallback.
                if (exitCallback != null) {
                    exitCallback.onDismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView dismiss = (TextView) findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Runs onConfirm and closes only when a callback is set; otherwise the tap leaves
                // the dialog open.
                if (exitCallback != null) {
                    exitCallback.onConfirm();
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置退出支付的监听
     * @param exitCallback 实现了ExitPay回调的类
     */
    public void setExitCallback(ExitPay exitCallback) {
        this.exitCallback = exitCallback;
    }

    /* 需要自定义提示文字的dialog */
    public DialogExitPay(Context context, String message) {
        super(context, R.layout.dialog_exit_pay, false);
        this.message = message;
    }
    /* 需要自定义提示文字和自定义提示内容的子文字的dialog */
    public DialogExitPay(Context context, int layoutId,String message,String description) {
        // Any layout given here needs the confirm_pay and dismiss ids, and also the text view ids
        // whenever the matching string is non-empty.
        super(context, layoutId, false);
        this.message = message;
        this.description=description;
    }
    public DialogExitPay(Context context, int layoutId ) {
        super(context, layoutId, false);
    }


    /**
     * onConfirm is required; onDismiss does nothing unless overridden.
     */
    public static abstract class ExitPay {
        public abstract void onConfirm();
        public void onDismiss() {
        }
    }
}
