/*
 * Shows a fixed-layout confirm/cancel dialog on top of FastDialog and routes both button taps to
 * an OnExitPay callback. onInitView wires the two buttons. setOnExitPay should be called before
 * the user taps, because confirm closes the dialog only when a callback is present.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.base.FastDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Desc 支付退出提示
 */
public class DialogDestUsrInfo extends FastDialog {
    private OnExitPay onExitPay;
    public DialogDestUsrInfo(Context context) {
        super(context, R.layout.dialog_dest_user, false);
    }

    @Override
    protected void onInitView() {
       ((Button) findViewById(R.id.btn_confim)).setOnClickListener(new View.OnClickListener() {
           @Override
           @SensorsDataInstrumented
           public void onClick(View v) {
               // Confirm dismisses only inside this check: with no callback set, the tap is
               // tracked and the dialog stays open.
               if (onExitPay != null) {
                   onExitPay.onConfirm();
                   dismiss();
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(v);
           }
       });
        ((Button) findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel dismisses first in every case, then notifies the callback if one is set.
                dismiss();
                if (onExitPay != null) {
                    onExitPay.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnExitPay(OnExitPay onExitPay) {
        this.onExitPay = onExitPay;
    }

    /**
     * Callers must implement onConfirm, while onCancel defaults to doing nothing.
     */
    public static abstract class OnExitPay {
        public abstract void onConfirm();
        public void onCancel() {};
    }
}
