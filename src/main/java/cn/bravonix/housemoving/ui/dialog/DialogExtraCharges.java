/*
 * Announces extra fees on an order, built from an OrderCoast. It shows a title listing the fees,
 * the order time, the first address and, when there are several, the last one. onInitView builds
 * all the text from the fields passed to the constructor, and the next-step button reports to
 * OnClickOk. onCreate sets the window to 90% of the screen width.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.BillInfo;
import cn.bravonix.housemoving.mode.OrderCoast;
import cn.bravonix.housemoving.ui.base.FastDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 功能描述：额外费用dialog, 行程变更费，等待费弹窗
 */
public class DialogExtraCharges extends FastDialog {

    private OrderCoast orderCoast;
    private OnClickOk clickListener;

    public DialogExtraCharges(Context context, OrderCoast orderCoast, OnClickOk clickListener) {
        super(context, R.layout.dialog_extra_charges, true);
        this.clickListener = clickListener;
        this.orderCoast = orderCoast;

    }

    @Override
    protected void onInitView() {
        TextView title = (TextView) findViewById(R.id.title);
        TextView time = (TextView) findViewById(R.id.time);
        TextView start = (TextView) findViewById(R.id.start);
        LinearLayout llEnd = (LinearLayout) findViewById(R.id.end);

        // Fees are appended in list order, and a null list leaves only the base title. With
        // entries code "75" amount "30" then code "20" amount "10", the title reads
        // 您当前有一个订单产生行程变更费30元等待费10元. Other codes and empty amounts add nothing, and a repeated code
        // is appended again.
        List<BillInfo> billInfos = orderCoast.billInfo;
        String titleText = "您当前有一个订单产生";
        if (billInfos != null) {
            for (BillInfo billInfo : billInfos) {
                if ("75".equals(billInfo.getBillCode())) {
                    if (!TextUtils.isEmpty(billInfo.getBillMount())) {
                        titleText = titleText + "行程变更费" + billInfo.getBillMount() + "元";
                    }
                } else if ("20".equals(billInfo.getBillCode())) {
                    if (!TextUtils.isEmpty(billInfo.getBillMount())) {
                        titleText = titleText + "等待费" + billInfo.getBillMount() + "元";
                    }
                }
            }

        }

        title.setText(titleText);
        time.setText("下单时间: " + orderCoast.orderTime);
        List<BRPoi> poiList = orderCoast.poiList;
        // poiList must be non-null, since size() is called on it directly; the first entry fills
        // the start line.
        if (poiList.size() > 0) {
            start.setText("发货地: " + poiList.get(0).getDeliverAddress());
        }
        if (poiList.size() > 1) {
            // The destination row is created in code from the last POI and added to llEnd. With
            // three or more POIs the text gets the (多收货地) suffix, so POIs A, B, C show C's address
            // plus that suffix. A single POI adds no row.
            TextView end = new TextView(getContext());
            end.setTextSize(14);
            end.setMaxLines(1);
            end.setTextColor(getContext().getResources().getColor(R.color.text_sub));
            String endText = "收货地: " + poiList.get(poiList.size() - 1).getDeliverAddress();
            end.setText(poiList.size() > 2 ? endText + "(多收货地)" : endText);
            llEnd.addView(end);
        }
        Button nextStep = (Button) findViewById(R.id.next_step_main);
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a listener, the button leaves the dialog open.
                if (clickListener != null) {
                    clickListener.onClick();
                    dismiss();
                }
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWin = getWindow();
        WindowManager manager = (WindowManager) getContext().getSystemService(getContext().WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams layoutParams = dialogWin.getAttributes();
        // 0.9 of the default display width, truncated, so 1080 pixels gives 972.
        layoutParams.width = (int) (display.getWidth() * 0.9); //设置宽度
        dialogWin.setAttributes(layoutParams);
    }

    public interface OnClickOk {
        void onClick();
    }
}
