/*
 * Order detail screen built on BaseMovingOrderDetailActivity that fills the status title and
 * subtitle from the orderInfo held by the base class.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;

public class HighEndMovingOrderDetailActivity extends BaseMovingOrderDetailActivity {

    /**
     * homeTime is stored under the countdowntime extra, next to orderNum.
     */
    public static void start(Context context, String orderNum,long homeTime) {
        Intent intent = new Intent();
        intent.setClass(context, HighEndMovingOrderDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("countdowntime",homeTime);
        context.startActivity(intent);
    }

    @Override
    public void onOrderStatusChanged(int orderStatus,long countdowntime) {
        tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
        info.setText(orderInfo.getOrderStatus().getSubDesc());
    }
}
