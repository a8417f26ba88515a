/*
 * Tests the newer order detail, which follows the driver by polling Order/detail, and the count-up
 * timer it relies on. open builds any detail activity from an intent carrying the order number and
 * a zero countdown, and UpgradeCarTest reuses it. The polling test routes RxJava's computation
 * scheduler to a TestScheduler, so polls fire only when the test moves that clock. Between polls
 * the backend's driver step is changed, and the next poll must update the title, the buttons and
 * the map. The @After hook resets the plugins so later tests get real schedulers again.
 */
package cn.bravonix.housemoving.afterorder;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.BaseMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.activity.NewCommonMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.utils.CountUpTimer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail follows the driver through the polled Order/detail. */
public class OrderDetailTest extends AfterOrderBase {

    /**
     * Static and package-visible so other tests in the package open the detail the same way; the
     * generic bound hands back the concrete activity type, so callers need no cast.
     */
    static <T extends BaseMovingOrderDetailActivity> T open(Class<T> type, String orderNum) throws Exception {
        Intent intent = new Intent().putExtra("orderNum", orderNum).putExtra("countdowntime", 0L);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void detailShowsStatusDriverAndButtonsAndFollowsThePolls() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Installed before the activity is built, so any interval the screen creates on the
        // computation scheduler runs on this clock instead of real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        loginAs("13911112222");
        OrderInfoBean order = Orders.place(5);
        backend().driverStep(order.getOrderNum(), 3300);

        NewCommonMovingOrderDetailActivity activity = open(NewCommonMovingOrderDetailActivity.class, order.getOrderNum());
        // triggerActions runs only the actions already due at time zero, which is the first poll,
        // without moving the clock.
        clock.triggerActions();
        settle();
        assertEquals("司机已出发", text(activity, R.id.tv_order_status_title));
        assertEquals("王师傅", text(activity, R.id.driver_info_name));
        assertEquals("取消订单", text(activity, R.id.tv_action1));
        assertEquals("联系司机", text(activity, R.id.tv_action3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_action4).getVisibility());

        // The step is changed on the backend first, so the poll released by the 10-second advance
        // reads the new state.
        backend().driverStep(order.getOrderNum(), 4150);
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        settle();
        assertEquals("正在前往搬入地", text(activity, R.id.tv_order_status_title));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_action1).getVisibility());
        boolean driverShown = false;
        // Any marker within 0.01 degrees on both axes counts, and the OR-assignment keeps the flag
        // true once one matches. The midpoint of the two order addresses is (39.9962 + 39.9834) /
        // 2 = 39.9898 and (116.4806 + 116.3162) / 2 = 116.3984.
        for (Marker m : ((MapView) activity.findViewById(R.id.mapview)).getMap().getMapScreenMarkers()) {
            // halfway between the two addresses
            driverShown |= Math.abs(m.getPosition().latitude - 39.9898) < 0.01
                    && Math.abs(m.getPosition().longitude - 116.3984) < 0.01;
        }
        assertTrue(driverShown);
    }

    @Test
    public void waitingTimerTicksOncePerSecondFromTheStart() {
        int[] ticks = {0};
        // The timer cancels itself on its third tick, so it cannot run on past the test, while the
        // assertions only ever reach the second tick.
        CountUpTimer timer = new CountUpTimer(0, 180000, 1000) {
            @Override
            public void onTick(long elapsedMillis) {
                if (++ticks[0] == 3) {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
        // idle() runs only what is due now, so a count of 1 here shows the first tick comes at
        // start. idleFor one second then must add exactly one more tick.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ticks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, ticks[0]);
    }
}
