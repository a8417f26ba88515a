/*
 * Order detail screen that turns the current order flag into a status title and an explanatory
 * line. start passes the order number and a start time in seconds. onOrderStatusChanged measures
 * the seconds elapsed since that time, or since the pay time when the value is not positive. For
 * flags above 1500 up to 2100 with under 180 seconds elapsed, it runs a per-second timer that
 * shows "已等待mm:ss". Other flags and longer waits get fixed messages, which depend on the night
 * flag for flags 2300 and above 1500 up to 2100, or else the status's sub-description.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.bravonix.housemoving.newlevel.utils.CountUpTimer;

import com.qiniu.android.utils.StringUtils;

/**
 * 通用订单详情页
 */
public class NewCommonMovingOrderDetailActivity extends BaseMovingOrderDetailActivity{

    public static void start(Context context, String orderNum, long countDownTime) {
        Intent intent = new Intent();
        intent.setClass(context, NewCommonMovingOrderDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("countdowntime", countDownTime);
        context.startActivity(intent);
    }

    /**
     * Formats seconds as mm:ss with a leading zero on the minute: 125 gives min 2 and 5 seconds,
     * so "02:05"; 45 gives "00:45". Inputs stay below 180, so the minute has one digit.
     */
    private StringBuilder formatCountdown(long l) {
        StringBuilder uptimeItem = new StringBuilder();
        long min = l / 60;
        if (min > 0) {
            l = l - 60 * min;
            if (l >= 10) {
                uptimeItem.append("0" + min + ":"
                        + l);
            } else {
                uptimeItem.append("0" + min + ":0"
                        + l);
            }
        } else {
            if (l >= 10) {
                uptimeItem.append("00:"
                        + l);
            } else {
                uptimeItem.append("00:0"
                        + l);
            }
        }
        return uptimeItem;
    }

    @Override
    public void onOrderStatusChanged(int orderFlag, long countdowndalay) {
        // 读秒status
        long countDownTime = System.currentTimeMillis()/1000 - (countdowndalay>0? countdowndalay : orderInfo.getPayTime());
        // The absolute value keeps the elapsed time non-negative even when the start time is later
        // than the device clock.
        countDownTime = Math.abs(countDownTime);
        if (orderFlag > 1500 && orderFlag <= 2100) {
            if (countDownTime < 180) { //读秒中
                // Only one timer is created. Later status callbacks leave a running timer alone.
                if (countUpTimer == null) {
                    countUpTimer = new CountUpTimer(countDownTime,180*1000L,1000L) {
                        @Override
                        public void onFinish() {
                            // The field is cleared only while the activity is still active, so a
                            // later status change can start a new timer.
                            if (!isFinishing() && !getSupportFragmentManager().isDestroyed()) {
                                countUpTimer.cancel();
                                countUpTimer = null;
                            }
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // 毫秒换算为秒
                            long curTime = (millisUntilFinished + 1000) / 1000;
                            int status = orderInfo.getOrderFlag();
                            // The live order flag is rechecked on each tick, so the timer stops
                            // once the order leaves the waiting range.
                            if (status > 1500 && status <= 2100 && curTime < 180) {
                                //已等待XX:XX
                                tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
                                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                                spanBuilder.append("已等待");
                                StringBuilder builder = formatCountdown(curTime);
                                spanBuilder.append(builder);
                                // The colour starts at index 3, right after the three-character
                                // prefix, and covers exactly the formatted time.
                                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FC7D92")), 3, 3 + builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                info.setText(spanBuilder);
                            } else {
                                if ( countUpTimer != null){
                                    countUpTimer.cancel();
                                }
                            }
                        }


                    };
                    countUpTimer.start();
                }

            } else {
                // A night flag of 1 selects the message about fewer active drivers at that hour.
                // Otherwise the general arrangement message is shown.
                if (orderInfo.getIsNightNoCar() == 1) {
                    tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
                    info.setText("当前下单时间活跃司机较少，一般早7:00后接单率更高，请您耐心等待。");
                } else {
                    tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
                    info.setText("正在全力为您安排，为不影响您的行程，将在1小时内告知您预约结果，感谢您的耐心等待.");
                }
            }
        } else if ( orderFlag == 2200){
            tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
            info.setText("已有2名司机接单，正在为您选择～");
        } else if ( orderFlag == 2300){
            //排班中
            if (orderInfo.getIsNightNoCar() == 1) {
                //现在在夜间
                tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
                info.setText("当前下单时间活跃司机较少，一般早7:00后接单率更高，请您耐心等待。");
            } else {
                tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
                info.setText("正在全力为您安排，为不影响您的行程，将在1小时内告知您预约结果，感谢您的耐心等待.");
            }
        } else {
            tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
            String subDesc = orderInfo.getOrderStatus().getSubDesc();
            // The info line is hidden when the status has no sub-description, rather than showing
            // empty text.
            if (!StringUtils.isNullOrEmpty(subDesc)) {
                info.setVisibility(View.VISIBLE);
                info.setText(subDesc);
            } else {
                info.setVisibility(View.GONE);
            }
        }
    }
}
