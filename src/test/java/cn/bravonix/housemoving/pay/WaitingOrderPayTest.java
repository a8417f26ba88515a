/*
 * Tests paying a finished order from balance through the order-detail screen. The order is set up
 * through service calls: a top-up, a new Beijing order, direct confirmation, then two driver steps
 * on the backend. The amount due is read back from the server, and the detail screen is opened for
 * the order. The test then taps pay, picks balance in the pay-way popup and confirms in the
 * dialog. It checks the toast, that the evaluation screen starts, and the server's order and
 * balance afterwards.
 */
package cn.bravonix.housemoving.pay;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.activity.EvaluateOrder2Activity;
import cn.bravonix.housemoving.newlevel.activity.NewCommonMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order that waits for payment ("立即支付" → DialogSelectPayWay → balance, confirmed). */
public class WaitingOrderPayTest extends PayFixture {

    @Test
    public void balancePaysTheFinishedOrderAndGoesOnToEvaluation() throws Exception {
        loginAs(PHONE);
        creditBalance("500");
        OrderInfoBean order = newOrder("北京");
        RequestParams confirm = new RequestParams();
        confirm.put("orderNum", order.getOrderNum());
        service().directPay(confirm).to(BackendTest::first);
        backend().driverStep(order.getOrderNum(), 3000);
        backend().driverStep(order.getOrderNum(), 5000, 30);
        // Read from the server after the driver steps rather than taken from the order as created,
        // since the expected balance is derived from it.
        double due = order(order.getOrderNum()).getNeedPay();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCommonMovingOrderDetailActivity.class)
                .putExtra("orderNum", order.getOrderNum()).putExtra("countdowntime", 0L);
        NewCommonMovingOrderDetailActivity detail =
                Robolectric.buildActivity(NewCommonMovingOrderDetailActivity.class, intent).setup().get();
        settle();
        TextView pay = detail.findViewById(R.id.tv_action3);
        assertEquals("立即支付", pay.getText().toString());
        // The tap opens a popup of pay ways; choosing balance opens a confirm dialog, and its
        // confirm button sends the payment.
        pay.performClick();
        PopupWindow ways = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ways.getContentView().findViewById(R.id.balance).performClick();
        Dialog balanceConfirm = ShadowDialog.getLatestDialog();
        balanceConfirm.findViewById(R.id.confirm_pay).performClick();
        // Lets the payment call answer before the toast and the started screen are checked.
        settle();

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(EvaluateOrder2Activity.class.getName(), startedClass(shadowOf(detail).getNextStartedActivity()));
        assertEquals(0, order(order.getOrderNum()).getOrderStatus().getIsNeedPay());
        // The expected balance subtracts the due read above, so the test holds whatever amount the
        // driver steps produced.
        assertEquals(550 - due, user().getAccountBalance(), 0.001);
    }
}
