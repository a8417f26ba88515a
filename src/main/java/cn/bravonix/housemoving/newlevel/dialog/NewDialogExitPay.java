/*
 * Confirmation dialog built on FastDialog from a fixed layout, with an optional message and two
 * buttons that report to an OnExitPay listener. The listener is read on each click, so it may be
 * set after construction.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.base.FastDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NewDialogExitPay extends FastDialog {

    private String description;//提示语

    public NewDialogExitPay(Context context, String description) {
        super(context, R.layout.dialog_exit_pay_new, false);
        this.description = description;

    }

    @Override
    protected void onInitView() {
        Button confirm = (Button) findViewById(R.id.btn_confim);
        // A null or empty description leaves the text that the layout already holds.
        if (!TextUtils.isEmpty(description)) {
            TextView tvDescription = findViewById(R.id.tv_description);
            tvDescription.setText(description);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Confirm closes the dialog even without a listener, then calls onConfirm.
                NewDialogExitPay.this.dismiss();
                if (exitListener != null) {
                    exitListener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Button btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel closes the dialog only when a listener is set; with none, the tap has no
                // effect beyond analytics.
                if (exitListener != null) {
                    exitListener.onCancel();
                    NewDialogExitPay.this.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private OnExitPay exitListener;

    public void setExitListener(OnExitPay exitListener) {
        this.exitListener = exitListener;
    }

    /**
     * Abstract, so callers must handle cancel, while onConfirm does nothing unless it is
     * overridden.
     */
    public static abstract class OnExitPay {

        public void onConfirm() {
        }

        public abstract void onCancel() ;

    }

}
