/*
 * Changes an order's car type from the detail screen. The order is moved to step 1501, where the
 * first action reads "取消/修改订单"; that action opens a popup whose modify button opens the car list.
 * The third car is picked and submitted. The result is then read back from the backend: it must be
 * car type 1, and the detail must show the backend's name for that car.
 */
package cn.bravonix.housemoving.afterorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;

import org.robolectric.RuntimeEnvironment;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.NewCommonMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Changing the car type from the detail's "取消/修改订单". */
public class UpgradeCarTest extends AfterOrderBase {

    /**
     * Returns the content of whichever popup window opened last, so after the modify tap the same
     * call yields the car list rather than the first popup.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void pickedCarReplacesTheOrdersCar() throws Exception {
        // Timers stand still, so the change-time hint (another popup) stays away while the car popups are read.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        loginAs("13911112222");
        OrderInfoBean order = Orders.place(5);
        backend().driverStep(order.getOrderNum(), 1501);

        NewCommonMovingOrderDetailActivity detail = OrderDetailTest.open(NewCommonMovingOrderDetailActivity.class, order.getOrderNum());
        // Runs the first poll, which is due at time zero, so the action buttons are filled in.
        clock.triggerActions();
        settle();
        assertEquals("取消/修改订单", text(detail, R.id.tv_action1));
        click(detail.findViewById(R.id.tv_action1));
        click(popup().findViewById(R.id.btn_modify));
        settle();
        RecyclerView cars = popup().findViewById(R.id.recycler_cars);
        assertEquals(3, cars.getAdapter().getItemCount());
        // Exact measure specs of 1080 by 3000 and a matching layout make sure position 2 has a
        // view holder to click.
        cars.scrollToPosition(2);
        cars.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        cars.layout(0, 0, 1080, 3000);
        click(cars.findViewHolderForAdapterPosition(2).itemView);
        click(popup().findViewById(R.id.btn_submit));
        settle();

        // The check goes through Orders.detail, so the change must have reached the backend, not
        // just the screen.
        OrderInfoBean changed = Orders.detail(order.getOrderNum());
        assertEquals(1, changed.getCarType());
        assertEquals(changed.getCarTypeName(), text(detail, R.id.tv_car_type));
    }
}
