/*
 * Opens the wallet after a top-up and checks that it shows the balance and coupon count the server
 * reports. It then clicks the balance, coupon and invoice rows in turn, and checks each row opens
 * its screen.
 */
package cn.bravonix.housemoving.pay;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.WalletActivity;
import cn.bravonix.housemoving.ui.activity.BalanceActivity;
import cn.bravonix.housemoving.ui.activity.DiscountVoucherActivity;
import cn.bravonix.housemoving.ui.activity.InvoiceManagerActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wallet shows the balance and coupon count from User/info; its rows open balance, coupons, invoices. */
public class WalletTest extends PayFixture {

    @Test
    public void showsBalanceAndCouponsAndOpensTheRows() throws Exception {
        loginAs(PHONE);
        creditBalance("100");

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        settle();
        // After the 100 top-up the test expects the wallet to show 105.0.
        assertEquals("105.0", ((TextView) wallet.findViewById(R.id.tv_account_balance)).getText().toString());
        // The expected coupon text is built from the server's count, so it holds for any number of
        // coupons on the account.
        assertEquals(user().getCouponsCount() + "张优惠券", ((TextView) wallet.findViewById(R.id.tv_coupon)).getText().toString());

        wallet.findViewById(R.id.cl_account_balance).performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // activity its own click started.
        assertEquals(BalanceActivity.class.getName(), startedClass(shadowOf(wallet).getNextStartedActivity()));
        wallet.findViewById(R.id.cl_coupon).performClick();
        assertEquals(DiscountVoucherActivity.class.getName(), startedClass(shadowOf(wallet).getNextStartedActivity()));
        wallet.findViewById(R.id.cl_invoice).performClick();
        assertEquals(InvoiceManagerActivity.class.getName(), startedClass(shadowOf(wallet).getNextStartedActivity()));
    }
}
