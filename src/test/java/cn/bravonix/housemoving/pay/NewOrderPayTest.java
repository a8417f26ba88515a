/*
 * Drives the confirm screen of a new order through its pay-method dialog and checks three outcomes
 * against the server's own records. Each test signs in, optionally tops up the balance, and calls
 * openPayDialog. That call fills the confirm and dialog fields, which methods and the assertions
 * read afterwards. Results are checked three ways: the latest toast, the activity started next,
 * and the order and user read back through PayFixture. A paid order shows isNeedPay 0 and flag
 * 1501, while an unpaid order keeps isNeedPay 1 or flag 1500.
 */
package cn.bravonix.housemoving.pay;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.NewCommonMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.activity.PayCommonMovingOrderActivity;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a new order on the confirm screen (payonoff 1) through the pay-method dialog. */
public class NewOrderPayTest extends PayFixture {

    /**
     * Set by openPayDialog; null until it has run, so every test calls it before touching the
     * dialog.
     */
    private PayCommonMovingOrderActivity confirm;
    /**
     * Root view of the DialogFragment tagged "commonpaydialog", the tag the confirm screen shows
     * its pay dialog under.
     */
    private View dialog;

    /** Opens the confirm screen for a new 上海 order and taps the submit button, which opens the pay-method dialog. */
    private OrderInfoBean openPayDialog() throws Exception {
        // The order must carry payonoff 1, or the confirm screen is not the path under test; the
        // assertion stops early otherwise.
        OrderInfoBean order = newOrder("上海");
        assertEquals(1, order.getPayonoff());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayCommonMovingOrderActivity.class)
                .putExtra("orderInfo", order).putExtra("orderType", 5);
        confirm = Robolectric.buildActivity(PayCommonMovingOrderActivity.class, intent).setup().get();
        // The dialog exists only after this click has been handled, so the fragment lookup below
        // comes after settle; before that, findFragmentByTag would return null.
        confirm.findViewById(R.id.btn_submit).performClick();
        settle();
        dialog = ((DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("commonpaydialog")).requireView();
        return order;
    }

    /**
     * Valid only after openPayDialog, since it reads the dialog field.
     */
    private ListView methods() {
        return dialog.findViewById(R.id.lv_payType);
    }

    @Test
    public void balancePaysTheOrderAndOpensItsDetail() throws Exception {
        loginAs(PHONE);
        creditBalance("500");
        OrderInfoBean order = openPayDialog();
        ListView list = methods();
        // The dialog lists exactly the methods the order itself carries, one row each.
        assertEquals(order.getPayMethod().size(), list.getAdapter().getCount());
        assertEquals("余额支付", ((OrderInfoBean.PayMethodBean) list.getAdapter().getItem(0)).getName());

        // No row is clicked first, so the dialog's own preselection (balance, row 0) is what pays.
        dialog.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NewCommonMovingOrderDetailActivity.class.getName(),
                startedClass(shadowOf(confirm).getNextStartedActivity()));
        OrderInfoBean paid = order(order.getOrderNum());
        assertEquals(0, paid.getOrderStatus().getIsNeedPay());
        assertEquals(1501, paid.getOrderFlag());
        // After the 500 top-up the test expects a balance of 550, so the balance after paying is
        // that figure minus the amount due.
        assertEquals(550 - order.getNeedPay(), user().getAccountBalance(), 0.001);
    }

    @Test
    public void shortBalanceCombinesWithAlipayAndStaysUnpaidUntilTheTradeIsPaid() throws Exception {
        loginAs(PHONE);
        creditBalance("50");
        OrderInfoBean order = openPayDialog();
        ListView list = methods();
        // Stays -1 if no method has id 5; when several match, the last one wins.
        int alipay = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((OrderInfoBean.PayMethodBean) list.getAdapter().getItem(i)).getId() == 5) {
                alipay = i;
            }
        }
        // The view argument is null because only the list's item-click handling is exercised, not
        // a row's own view.
        list.performItemClick(null, alipay, alipay);
        // Row 0, the balance row, is still selected after picking id 5, so the two are combined
        // rather than one replacing the other.
        assertTrue(((OrderInfoBean.PayMethodBean) list.getAdapter().getItem(0)).isSelected());
        dialog.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // Nothing is settled until the open trade is paid: the order still needs payment and the
        // 50 balance is untouched.
        assertEquals(1, order(order.getOrderNum()).getOrderStatus().getIsNeedPay());
        assertEquals(50, user().getAccountBalance(), 0.001);

        // Plays the payment side: the trade left open for this phone is marked paid, which settles
        // the order and takes the whole 50 balance.
        backend().markTradePaid(backend().openTradeOf(PHONE));
        OrderInfoBean paid = order(order.getOrderNum());
        assertEquals(0, paid.getOrderStatus().getIsNeedPay());
        assertEquals(1501, paid.getOrderFlag());
        assertEquals(0, user().getAccountBalance(), 0.001);
    }

    @Test
    public void balanceAloneIsRefusedWhenShort() throws Exception {
        loginAs(PHONE);
        // No top-up here, so balance alone cannot cover the order.
        OrderInfoBean order = openPayDialog();
        dialog.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("余额不足，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // The flag stays at 1500, not the 1501 that a paid order shows in the tests above.
        assertEquals(1500, order(order.getOrderNum()).getOrderFlag());
    }
}
