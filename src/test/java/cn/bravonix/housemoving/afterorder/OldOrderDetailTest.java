/*
 * Drives the older order-detail screen the way the app opens it. An order is placed and moved to
 * backend step 3300, then the screen's static start method is called from a bare host activity.
 * The intent that call starts is captured and used to build the screen. The test then checks that
 * the screen stays open and shows the status title and driver name expected for that step.
 */
package cn.bravonix.housemoving.afterorder;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.CommonMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The older order detail, started through its own start method, shows the order from the backend. */
public class OldOrderDetailTest extends AfterOrderBase {

    @Test
    public void olderDetailShowsStatusAndDriver() throws Exception {
        loginAs("13911112222");
        OrderInfoBean order = Orders.place(5);
        backend().driverStep(order.getOrderNum(), 3300);

        // A plain Activity exists only to host the start call: Robolectric records the intent it
        // starts instead of launching it, so getNextStartedActivity can read it back.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonMovingOrderDetailActivity.startOrderDetail(host, order.getOrderNum());
        Intent intent = shadowOf(host).getNextStartedActivity();
        CommonMovingOrderDetailActivity activity =
                Robolectric.buildActivity(CommonMovingOrderDetailActivity.class, intent).setup().get();
        settle();

        // Checked before the texts, so a screen that closed itself at once fails here rather than
        // on a missing view.
        assertFalse(activity.isFinishing());
        assertEquals("司机已出发", text(activity, R.id.tv_order_status_title));
        assertEquals("王师傅", text(activity, R.id.driver_info_name));
    }
}
