/*
 * Tests the balance-record screens against the test backend. It logs in, tops up the balance, and
 * pays a new Shanghai order using the balance. It then opens AccountDetailsActivity to read the
 * month totals of the top-up page and the spending page. Finally it opens FundsDetailsActivity to
 * count the listed rows.
 */
package cn.bravonix.housemoving.pay;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.activity.AccountDetailsActivity;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.fragment.RechargeRecordFragment;
import cn.bravonix.housemoving.newlevel.fragment.RecordsOfConsumptionFragment;
import cn.bravonix.housemoving.ui.activity.FundsDetailsActivity;
import zrc.widget.BrListView;

import static org.junit.Assert.assertEquals;

/** The balance records: top-ups (User/chargeDetail) and spending (User/consume), each with its month total. */
public class RecordsTest extends PayFixture {

    /**
     * Scans the activity's attached fragments for the first one of the given class and reads its
     * month-total label; returns null when no such fragment is attached.
     */
    private static String monthTotal(AccountDetailsActivity details, Class<? extends Fragment> page) {
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return ((TextView) fragment.requireView().findViewById(R.id.tv_recharge_of_the_month)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void topUpsAndSpendingAreListedWithTheirMonthTotals() throws Exception {
        loginAs(PHONE);
        creditBalance("200");
        OrderInfoBean order = newOrder("上海");
        RequestParams pay = new RequestParams();
        pay.put("orderNum", order.getOrderNum());
        pay.put("payMethod", "1");
        // useBalance is set, so the spending page's total is expected to equal the order's amount
        // due.
        pay.put("useBalance", "1");
        service().affirmOrder(pay).to(BackendTest::first);

        AccountDetailsActivity details = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        settle();
        assertEquals("215.0元", monthTotal(details, RechargeRecordFragment.class));
        String spent = monthTotal(details, RecordsOfConsumptionFragment.class);
        // Strips the one-character unit suffix before comparing numerically, e.g. "123.5元" becomes
        // 123.5, within 0.001.
        assertEquals(order.getNeedPay(), Double.parseDouble(spent.substring(0, spent.length() - 1)), 0.001);

        FundsDetailsActivity funds = Robolectric.buildActivity(FundsDetailsActivity.class).setup().get();
        settle();
        BrListView list = funds.findViewById(R.id.fragment_zrclist);
        // BrListView holds its ListView as first child; the funds list is expected to hold exactly
        // one row.
        assertEquals(1, ((ListView) list.getChildAt(0)).getAdapter().getCount());
    }
}
