/*
 * Shows a prompt that sends the user to BalanceActivity to top up, built on FastDialog with the
 * dialog_recharege layout. Callers go through showRechargeDialog, which creates and shows the
 * dialog in one step. onInitView wires the recharge text to open the balance screen and the close
 * icon to dismiss the dialog.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.activity.BalanceActivity;
import cn.bravonix.housemoving.ui.base.FastDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 功能描述:余额不足充值的Dialog
 */

public class ArrearsRechargeDialog extends FastDialog {

    private ArrearsRechargeDialog(Context context) {
        super(context, R.layout.dialog_recharege, true);
    }

    /**
     * This is the only way in from outside, since the constructor is private; each call creates
     * and shows a new dialog instance.
     */
    public static void showRechargeDialog(Context context){
        new ArrearsRechargeDialog(context).show();
    }

    @Override
    protected void onInitView() {
        TextView toRecharge = (TextView) findViewById(R.id.goto_recharge);
        toRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Starts the activity from the inherited context before dismissing, so the balance
                // screen opens as the prompt goes away.
                Intent intent=new Intent(context,BalanceActivity.class);
                context.startActivity(intent);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ImageView close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
              dismiss();
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
}
