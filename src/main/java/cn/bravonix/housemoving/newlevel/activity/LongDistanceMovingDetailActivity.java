/*
 * Shows the live status of a long-distance moving order and opens it from a static launcher that
 * passes the order number and a reference time as Intent extras. onOrderStatusChanged takes the
 * gap in seconds between now and that time (or the pay time when none is given). For a status
 * above 1500 and up to 2100 under three minutes old, it runs one count-up timer that redraws a
 * highlighted "已等待mm:ss" line each tick. Every other case sets fixed title and message text. The
 * inherited orderInfo, countUpTimer, tvOrderStatusTitle and info are shared between this method
 * and the timer callbacks.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import cn.bravonix.housemoving.newlevel.utils.CountUpTimer;

public class LongDistanceMovingDetailActivity extends BaseMovingOrderDetailActivity {

    /**
     * Builds an mm:ss string from a number of seconds, padding the seconds to two digits and
     * prefixing the minutes with "0", e.g. 75 gives "01:15" and 7 gives "00:07".
     */
    private StringBuilder formatCountdown(long countdowntime) {
        StringBuilder timeCount = new StringBuilder();
        // Integer division, so the remainder is taken back out below as the seconds.
        long minute = countdowntime / 60;
        if (minute > 0) {
            long sec = countdowntime - minute * 60;
            if (sec >= 10) {
                timeCount.append(
                     "0" + minute + ":" + sec);
            } else {
                timeCount.append("0" + minute + ":0" + sec);
            }
        } else {
            if (countdowntime >= 10) {
                timeCount.append("00:" + countdowntime);
            } else {
                timeCount.append("00:0" + countdowntime);
            }
        }
        return timeCount;
    }

    /**
     * Callers must pass the order number and the time under these exact keys.
     */
    public static void start(Context context, String orderNum, long countdowntime) {
        Intent intent = new Intent();
        intent.setClass(context, LongDistanceMovingDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("countdowntime", countdowntime);
        context.startActivity(intent);
    }

    @Override
    public void onOrderStatusChanged(int status, final long countdowntime) {

        // Unix time in whole seconds, to match the units of countdowntime and the pay time.
        long currentTime = (System.currentTimeMillis() / 1000);
        // abs keeps the gap positive whichever time is later; countdowntime of 0 or less falls
        // back to the pay time, e.g. now 1000 and countdowntime 900 gives 100 seconds.
        long countTime = Math.abs(currentTime -
                (countdowntime <= 0 ? orderInfo.getPayTime() : countdowntime));

        if (status > 1500 && status <= 2100) {
            // 180 seconds is the three-minute window the timer covers; older orders get a fixed
            // message instead.
            if (countTime < 180) {
                // Only one timer is created; later status callbacks leave a running one alone.
                if (countUpTimer == null) {
                    countUpTimer = new CountUpTimer(countTime, 180000, 1000) {

                        @Override
                        public void onFinish() {
                            // The reference is cleared only while the activity is still alive.
                            if (!isFinishing() && !getSupportFragmentManager().isDestroyed()) {
                                countUpTimer.cancel();
                                countUpTimer = null;
                            }
                        }

                        @Override
                        public void onTick(long countup) {
                            // Turns the tick value into whole seconds, rounding up by one step,
                            // e.g. 4500 becomes 5.
                            countup = (countup + 1000) / 1000;
                            // Reads the status again on every tick, since the order may have moved
                            // on since the timer started.
                            int status = orderInfo.getOrderFlag();
                            if (status > 1500 && status <= 2100 && countup < 3 * 60) {
                                tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
                                SpannableStringBuilder style = new SpannableStringBuilder();
                                style.append("已等待");
                                StringBuilder timeCount = formatCountdown(countup);
                                style.append(timeCount);
                                // The colour span starts at index 3 because "已等待" is three
                                // characters, so only the time digits are coloured.
                                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FC7D92")), 3, 3 + timeCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                info.setText(style);
                            } else if (countUpTimer != null) {
                                // The field stays set here, so the null check above keeps later
                                // calls from starting another timer.
                                countUpTimer.cancel();
                            }
                        }
                    };
                    countUpTimer.start();
                }

            } else {
                // A flag of 1 picks the night-time message about few active drivers.
                if (orderInfo.getIsNightNoCar() == 1) {
                    tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
                    info.setText("当前下单时间活跃司机较少，一般早7:00后接单率更高，请您耐心等待。");
                } else {
                    tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
                    info.setText("正在全力为您安排，为不影响您的行程，将在1小时内告知您预约结果，感谢您的耐心等待.");

                }
            }

        } else if (status == 2200) {
            tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
            info.setText("已有2名司机接单，正在为您选择～");
        } else if (status == 2300) {
            if (orderInfo.getIsNightNoCar() == 1) {
                tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
                info.setText("当前下单时间活跃司机较少，一般早7:00后接单率更高，请您耐心等待。");
            } else {
                tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
                info.setText("正在全力为您安排，为不影响您的行程，将在1小时内告知您预约结果，感谢您的耐心等待.");

            }
        } else {
            // Any other status uses the status's own title and sub-description.
            tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
            info.setText(orderInfo.getOrderStatus().getSubDesc());
        }
    }
}
