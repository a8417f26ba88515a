/*
 * Screens reached from an order's number: the progress timeline, fee details, a fee dispute and a
 * complaint. The open helper builds each screen with an int "orderNum" extra and settles, so its
 * first load has finished before anything is checked. Forms are filled through pick, which clicks
 * a ListView row, and submitting without a choice shows a toast and keeps the form open. An order
 * number missing from the backend shows that the fee links do nothing until a load succeeds.
 */
package cn.bravonix.housemoving.afterorder;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.ui.activity.ComplaintActivity;
import cn.bravonix.housemoving.ui.activity.CostDiscrepancyActivity;
import cn.bravonix.housemoving.ui.activity.CostDiscrepancyResultActivity;
import cn.bravonix.housemoving.ui.activity.OrderCoastDetailActivity;
import cn.bravonix.housemoving.ui.activity.OrderStatusActivity;
import cn.bravonix.housemoving.ui.dialog.ExtraDetailDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Progress timeline, fee details, a fee dispute and a complaint. */
public class FeesTest extends AfterOrderBase {

    private static <T extends Activity> T open(Class<T> type, int orderNum) throws Exception {
        T activity = Robolectric.buildActivity(type, new Intent().putExtra("orderNum", orderNum)).setup().get();
        settle();
        return activity;
    }

    private static void pick(ListView list, int position) {
        // The position is also passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void timelineShowsTheOrdersProgress() throws Exception {
        loginAs("13911112222");
        OrderInfoBean order = Orders.place(5);
        backend().driverStep(order.getOrderNum(), 3300);

        OrderStatusActivity activity = open(OrderStatusActivity.class, Integer.parseInt(order.getOrderNum()));
        ListView list = activity.findViewById(R.id.lv);
        android.view.View first = list.getAdapter().getView(0, null, list);
        assertEquals("司机已出发", ((TextView) first.findViewById(R.id.tv_status_address)).getText().toString());
        // Checks the label on row 0 and that at least three steps are listed.
        assertTrue(list.getAdapter().getCount() >= 3);
    }

    @Test
    public void extraFeeShowsAndADisputeNeedsAReasonThenIsRecorded() throws Exception {
        loginAs("13911112222");
        OrderInfoBean order = Orders.place(5);
        int orderNum = Integer.parseInt(order.getOrderNum());
        // The third argument adds a 30 yuan extra fee, which the fee screen then shows as the
        // total.
        backend().driverStep(order.getOrderNum(), 5000, 30);

        OrderCoastDetailActivity fees = open(OrderCoastDetailActivity.class, orderNum);
        assertEquals("路线变更费", text(fees, R.id.over_cost));
        assertEquals("30元", text(fees, R.id.value_total));
        assertTrue(text(fees, R.id.pay).startsWith("确认支付"));
        assertEquals("费用异议 >", text(fees, R.id.question));
        click(fees.findViewById(R.id.wait_cost_detail));
        // Tapping the fee detail opens an ExtraDetailDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExtraDetailDialog);
        click(fees.findViewById(R.id.question));
        Intent dispute = shadowOf(fees).getNextStartedActivity();
        assertEquals(CostDiscrepancyActivity.class.getName(), dispute.getComponent().getClassName());

        CostDiscrepancyActivity form = Robolectric.buildActivity(CostDiscrepancyActivity.class, dispute).setup().get();
        // Submitting with no reason picked shows the toast and keeps the form open.
        click(form.findViewById(R.id.btn_submit));
        settle();
        assertTrue(ShadowToast.showedToast("请选择相应选项，方便客服为您服务。"));
        assertFalse(form.isFinishing());
        pick(form.findViewById(R.id.lv), 0);
        form.findViewById(R.id.btn_submit).performClick();
        settle();
        assertTrue(form.isFinishing());
        // A successful dispute closes the form and opens the result screen.
        assertEquals(CostDiscrepancyResultActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        OrderCoastDetailActivity again = open(OrderCoastDetailActivity.class, orderNum);
        // A reopened fee screen shows that the dispute was recorded.
        assertEquals("费用存在异议,已提交客服处理", text(again, R.id.question));

        // Before a load succeeds (here an order that is not there) the fee links do nothing.
        OrderCoastDetailActivity unknown = open(OrderCoastDetailActivity.class, 1);
        click(unknown.findViewById(R.id.question));
        click(unknown.findViewById(R.id.wait_cost_detail));
        // No activity was started, so both links ignored the taps.
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    @Test
    public void complaintIsSent() throws Exception {
        loginAs("13911112222");
        OrderInfoBean order = Orders.place(5);
        backend().driverStep(order.getOrderNum(), 5000);

        ComplaintActivity form = open(ComplaintActivity.class, Integer.parseInt(order.getOrderNum()));
        // Picks the complaint reason at row 1 before submitting.
        pick(form.findViewById(R.id.lv), 1);
        click(form.findViewById(R.id.btn_submit));
        settle();
        assertTrue(ShadowToast.showedToast("投诉成功，客服已受理"));
        assertTrue(form.isFinishing());
    }
}
