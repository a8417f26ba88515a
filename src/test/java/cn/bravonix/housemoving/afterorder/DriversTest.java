/*
 * Exercises favouring a driver after an order is finished and paid. The first test hearts the
 * driver on the evaluate screen, finds him in the favourites list, and removes him in edit mode,
 * checking both the adapter and the backend's own list. The second test rates one finished order
 * through the service, places a second order, and opens the driver's comments page with that
 * order's detail. On that page the recycler view holds a header at position 0 and the comments
 * after it, and its favourite toggle changes the header label.
 */
package cn.bravonix.housemoving.afterorder;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.activity.DriverCommentsActivity;
import cn.bravonix.housemoving.newlevel.activity.EvaluateOrder2Activity;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.ui.activity.CollectDriverActivity;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Favouring the driver, the list of favourite drivers, and a driver's ratings. */
public class DriversTest extends AfterOrderBase {

    @Test
    public void heartedDriverIsListedAndCanBeRemoved() throws Exception {
        loginAs("13911112222");
        OrderInfoBean order = Orders.place(5);
        // A driver step followed by payDue puts the order in the state the evaluate screen is
        // opened on.
        backend().driverStep(order.getOrderNum(), 5000);
        payDue(order.getOrderNum());

        // The evaluate screen takes the order number as an int extra, so the backend's string
        // number is parsed here; a non-numeric number would throw.
        EvaluateOrder2Activity evaluate = Robolectric.buildActivity(EvaluateOrder2Activity.class,
                new Intent().putExtra("orderNum", Integer.parseInt(order.getOrderNum()))).setup().get();
        settle();
        click(evaluate.findViewById(R.id.ll_collect));
        settle();

        CollectDriverActivity favourites = Robolectric.buildActivity(CollectDriverActivity.class).setup().get();
        settle();
        // The ListView is the first child of the container with this id, not the view with the id
        // itself.
        ListView list = (ListView) ((android.view.ViewGroup) favourites.findViewById(R.id.collect_driver_listView)).getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView builds the row directly, so no layout pass is needed to
        // read its fields.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("王师傅", text(row, R.id.collect_driver_name));

        // The title's right button switches the list to edit mode; the row is built again after
        // the switch so it reflects the new mode.
        click(favourites.findViewById(R.id.common_right_button));
        row = list.getAdapter().getView(0, null, list);
        click(row.findViewById(R.id.collect_driver_edit_icon));
        settle();
        assertEquals(0, list.getAdapter().getCount());
        // Asking the backend for page 1 of ten checks that the removal reached the server, not
        // only the adapter.
        RequestParams page = new RequestParams();
        page.put("pageIndex", "1");
        page.put("pageSize", "10");
        assertTrue(BravoNixNetworkApi.createService(BravoNixService.class).getMyDrivers(page).to(BackendTest::first)
                .getData().getList().isEmpty());
    }

    @Test
    public void driverPageShowsHisRatings() throws Exception {
        loginAs("13911112222");
        OrderInfoBean first = Orders.place(5);
        backend().driverStep(first.getOrderNum(), 5000);
        payDue(first.getOrderNum());
        RequestParams comment = new RequestParams();
        comment.put("orderNum", first.getOrderNum());
        comment.put("content", "搬得又快又好");
        comment.put("starLabels", "[{\"id\":1,\"star\":5}]");
        // The rating goes through the service rather than a screen; starLabels is a JSON array of
        // label id and star value pairs.
        BravoNixNetworkApi.createService(BravoNixService.class).commentOrder(comment).to(BackendTest::first);
        OrderInfoBean second = Orders.place(5);
        backend().driverStep(second.getOrderNum(), 3000);

        // The comments page reads the whole order bean from the intent, here the second order as
        // the detail call returns it now.
        Intent intent = new Intent().putExtra("orderInfoBean", Orders.detail(second.getOrderNum()));
        DriverCommentsActivity page = Robolectric.buildActivity(DriverCommentsActivity.class, intent).setup().get();
        settle();
        RecyclerView rv = ((PullToRefreshRecyclerView) page.findViewById(R.id.ptrfRecyclerView)).getRecyclerView();
        // Measuring and laying out at 1080 by 10000 makes the recycler create holders; without a
        // layout pass findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 10000);
        View header = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王师傅", text(header, R.id.tv_driver_name));
        assertEquals("搬得又快又好", text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.tv_comment));

        click(header.findViewById(R.id.ll_fav));
        settle();
        assertEquals("已收藏", text(header, R.id.tv_fav));
    }
}
