/*
 * Opened with only an order number; the status title and subtitle are filled from the orderInfo
 * held by BaseMovingOrderDetailActivity.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 国际搬家订单详情
 */
public class InternationalMovingDetailActivity extends BaseMovingOrderDetailActivity {

    /**
     * Unlike the high-end variant, no countdowntime extra is put here, only orderNum.
     */
    public static void start(Context context, String orderNum) {
        Intent intent = new Intent();
        intent.setClass(context, InternationalMovingDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        context.startActivity(intent);
    }

    @Override
    public void onOrderStatusChanged(int orderstatus, long countdowntime) {
        tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
        info.setText(orderInfo.getOrderStatus().getSubDesc());
    }
}
