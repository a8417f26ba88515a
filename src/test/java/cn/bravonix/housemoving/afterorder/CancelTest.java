/*
 * Cancellation is driven through two screens. In the newer path the order detail's first action
 * opens the cancel screen, which refuses to submit until a reason is picked. In the older path
 * CancelOrderActivity.launch is called directly, and the intent it starts is fed into Robolectric.
 * Both paths end by checking the cancelled status, either on a reopened detail or straight from
 * the backend.
 */
package cn.bravonix.housemoving.afterorder;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.NewCancelOrderActivity;
import cn.bravonix.housemoving.newlevel.activity.NewCommonMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.ui.activity.CancelOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cancelling an order from its detail, and through the older cancel screen. */
public class CancelTest extends AfterOrderBase {

    @Test
    public void cancelNeedsAReasonThenClosesTheOrder() throws Exception {
        loginAs("13911112222");
        // Places the order, then moves it to a driver flag so the detail offers the actions being
        // tested.
        OrderInfoBean order = Orders.place(5);
        // 4000 (the driver at the move-out address) is the last flag at which the detail offers cancel.
        backend().driverStep(order.getOrderNum(), 4000);

        NewCommonMovingOrderDetailActivity detail = OrderDetailTest.open(NewCommonMovingOrderDetailActivity.class, order.getOrderNum());
        click(detail.findViewById(R.id.tv_action1));
        // At flag 4000, tv_action1 is the cancel action and opens the new cancel screen.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewCancelOrderActivity.class.getName(), next.getComponent().getClassName());

        NewCancelOrderActivity cancel = Robolectric.buildActivity(NewCancelOrderActivity.class, next).setup().get();
        // Lets the cancel screen load its reasons and its fee message.
        settle();
        // The cancel message names the amount the user will be charged for cancelling.
        assertTrue(text(cancel, R.id.cancel_msssage).contains("20元"));
        // Submitting with no reason selected only shows the toast checked next, and the screen
        // stays open.
        click(cancel.findViewById(R.id.ok));
        assertTrue(ShadowToast.showedToast("取消原因必须选择一个"));
        RecyclerView reasons = cancel.findViewById(R.id.reson_list);
        // A RecyclerView has no child views until it is measured and laid out. The 1080×5000 box
        // is large enough for every reason row, as the next assert confirms.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 5000);
        assertEquals(reasons.getAdapter().getItemCount(), reasons.getChildCount());
        // findViewHolderForAdapterPosition only returns a holder after the layout above; tapping
        // row 0 selects the first reason.
        click(reasons.findViewHolderForAdapterPosition(0).itemView);
        click(cancel.findViewById(R.id.ok));
        // Lets the cancel request finish, after which the screen closes itself.
        settle();
        assertTrue(cancel.isFinishing());

        // A newly opened detail reads the order again, so it shows the state after cancelling.
        NewCommonMovingOrderDetailActivity closed = OrderDetailTest.open(NewCommonMovingOrderDetailActivity.class, order.getOrderNum());
        assertEquals("订单已取消", text(closed, R.id.tv_order_status_title));
        // A cancelled order hides the first action, and the third action offers contact with
        // customer service.
        assertEquals(View.GONE, closed.findViewById(R.id.tv_action1).getVisibility());
        assertEquals("联系客服", text(closed, R.id.tv_action3));
    }

    @Test
    public void olderCancelScreenSendsTheCancel() throws Exception {
        loginAs("13911112222");
        OrderInfoBean order = Orders.place(5);
        backend().driverStep(order.getOrderNum(), 1501);

        NewCommonMovingOrderDetailActivity detail = OrderDetailTest.open(NewCommonMovingOrderDetailActivity.class, order.getOrderNum());
        // launch starts the activity from the detail, so its intent is taken from the detail's
        // shadow and then built for real.
        CancelOrderActivity.launch(detail, order.getOrderNum());
        CancelOrderActivity cancel = Robolectric.buildActivity(CancelOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        // The older screen stays open after loading for an order at flag 1501.
        assertFalse(cancel.isFinishing());
        ListView reasons = cancel.findViewById(R.id.reson_list);
        // This screen uses a ListView, so the first reason is picked with performItemClick instead
        // of a tap on a row view.
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        click(cancel.findViewById(R.id.ok));
        settle();
        assertTrue(cancel.isFinishing());
        // The status is read straight from the backend rather than from a reopened screen.
        assertEquals("订单已取消", Orders.detail(order.getOrderNum()).getOrderStatus().getDesc());
    }
}
