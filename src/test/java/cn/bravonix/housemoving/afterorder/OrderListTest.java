/*
 * Checks the order list screen against orders placed through the service. list finds the fragment
 * for a tab and lays out its recycler view so that row holders exist. The first test reads the
 * rows of an accepted and a cancelled order and taps one row to open its detail. The second test
 * places eleven orders and scrolls to the end to trigger loading of the next page.
 */
package cn.bravonix.housemoving.afterorder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.activity.NewCommonMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.activity.OrderListActivity;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.fragment.OrderListFragment;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My orders, their rows and buttons, and a row opening its detail. */
public class OrderListTest extends AfterOrderBase {

    /**
     * Picks the tab by the fragment's simple class name ending in type + 1, so tab 0 is the class
     * whose name ends in 1; only fragments with a created view are considered, and if none matches
     * an AssertionError is thrown.
     */
    static RecyclerView list(OrderListActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && f.getView() != null
                    && ((OrderListFragment) f).getClass().getSimpleName().endsWith(String.valueOf(type + 1))) {
                RecyclerView rv = ((PullToRefreshRecyclerView) f.getView().findViewById(R.id.ptrfRecyclerView)).getRecyclerView();
                rv.measure(0, 0);
                // A 10000-pixel tall layout binds rows far down the list, so holders can be looked
                // up by adapter position.
                rv.layout(0, 0, 1080, 10000);
                return rv;
            }
        }
        throw new AssertionError("no list tab " + type);
    }

    @Test
    public void rowsShowTheOrderAndItsButtonsAndOpenTheDetail() throws Exception {
        loginAs("13911112222");
        OrderInfoBean waiting = Orders.place(5);
        OrderInfoBean accepted = Orders.place(5);
        // Only the second order gets a driver step; the first is then cancelled, which leaves one
        // row with actions and one without.
        backend().driverStep(accepted.getOrderNum(), 3000);
        RequestParams cancel = new RequestParams();
        cancel.put("orderNum", waiting.getOrderNum());
        cancel.put("reason", "时间选错了");
        BravoNixNetworkApi.createService(BravoNixService.class).cancelOrder(cancel).to(BackendTest::first);

        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        settle();
        RecyclerView rv = list(activity, 0);
        // Both orders show in tab 0, and the click below proves by its extra that position 0 is
        // the accepted order.
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("放心搬家", text(row, R.id.tv_order_type));
        assertEquals("朝阳区望京街10号", text(row, R.id.tv_address1));
        assertEquals("海淀区中关村大街1号", text(row, R.id.tv_address2));
        assertEquals("取消/修改订单", text(row, R.id.btn_action1));
        assertEquals("联系司机", text(row, R.id.btn_action2));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_action2).getVisibility());
        // The cancelled order offers no action: its button bar is hidden, buttons and all.
        assertFalse(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_action1).isShown());

        // Tapping the row view itself starts the detail screen with the order number as a string
        // extra.
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCommonMovingOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(accepted.getOrderNum(), next.getStringExtra("orderNum"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfTen() throws Exception {
        loginAs("13911112222");
        for (int i = 0; i < 11; i++) {
            // Hours 9 + i / 3 give 9, 9, 9, 10, 10, 10, 11, 11, 11, 12, 12 for i from 0 to 10, so
            // the eleven orders are spread over four time slots.
            Orders.place(5, 9 + i / 3);
        }

        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        settle();
        RecyclerView rv = list(activity, 0);
        // The first load holds ten rows, so the eleventh order must come from a second page.
        assertEquals(10, rv.getAdapter().getItemCount());
        // Shrinking the list to 400 pixels and scrolling far past its end reaches the last row,
        // which loads the next page holding the eleventh order.
        rv.layout(0, 0, 1080, 400);
        rv.scrollBy(0, 100000);
        settle();
        assertEquals(11, rv.getAdapter().getItemCount());
    }
}
