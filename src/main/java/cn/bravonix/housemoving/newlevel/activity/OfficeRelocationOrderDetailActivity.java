/*
 * Opens and tailors the office relocation order detail screen: a static helper starts it with an
 * order number, and the status callback fills the title and subtitle from the loaded order.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 办公搬迁订单详情页
 */

public class OfficeRelocationOrderDetailActivity extends BaseMovingOrderDetailActivity {
    public static void startWithOrderNum(Context context, String order_num) {
        Intent intent = new Intent();
        intent.setClass(context, OfficeRelocationOrderDetailActivity.class);
        intent.putExtra("orderNum", order_num);
        context.startActivity(intent);
    }


    @Override
    public void onOrderStatusChanged(int status, long time) {
        // 状态在 1500 与 3000 之间（不含）时提示等待工作人员联系
        if (status > 1500 && status < 3000) {
            tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
            info.setText("请等待工作人员联系");
        } else {
            tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
            info.setText(orderInfo.getOrderStatus().getSubDesc());
        }
    }
}
