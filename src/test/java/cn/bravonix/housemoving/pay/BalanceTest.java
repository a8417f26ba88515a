/*
 * Walks the balance screen from the wallet. It checks the top-up tiers and the hidden arrears row,
 * and rejects amounts that are too small without opening a payment chooser. A 50 top-up through
 * the pay popup does not raise the balance until the backend marks the user's open trade paid. The
 * right title button opens the account details screen.
 */
package cn.bravonix.housemoving.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.AccountDetailsActivity;
import cn.bravonix.housemoving.newlevel.activity.WalletActivity;
import cn.bravonix.housemoving.ui.activity.BalanceActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The balance screen: top-up tiers, the custom amount, a top-up that waits for its trade, the details. */
public class BalanceTest extends PayFixture {

    private static PopupWindow payWays() {
        // The pay-way chooser is a popup window; null means that none has opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void topUpIsCreditedOnlyWhenItsTradeIsPaid() throws Exception {
        loginAs(PHONE);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        settle();
        wallet.findViewById(R.id.cl_account_balance).performClick();
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        settle();
        // Four top-up tiers show, and the arrears row is hidden for this user.
        assertEquals(4, ((GridView) balance.findViewById(R.id.gridView)).getAdapter().getCount());
        assertEquals(View.GONE, balance.findViewById(R.id.acccount_owe_fee).getVisibility());

        EditText amount = balance.findViewById(R.id.edtMoney);
        // A lone dot and then an amount below the minimum are both refused with the too-small
        // toast, and no pay-way popup opens.
        amount.setText(".");
        balance.findViewById(R.id.btnRecharge).performClick();
        assertEquals("充值金额过少", ShadowToast.getTextOfLatestToast());
        amount.setText("0.05");
        balance.findViewById(R.id.btnRecharge).performClick();
        assertEquals("充值金额过少", ShadowToast.getTextOfLatestToast());
        assertNull(payWays());

        amount.setText("50");
        letToastsThrough();
        balance.findViewById(R.id.btnRecharge).performClick();
        // Choosing the zhifubao row starts a payment that does not complete here, so the screen
        // toasts that it is unfinished and the balance stays 0.
        payWays().getContentView().findViewById(R.id.zhifubao).performClick();
        settle();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user().getAccountBalance(), 0.001);

        // Marking the user's open trade paid on the backend is what credits the 50.
        backend().markTradePaid(backend().openTradeOf(PHONE));
        assertEquals(50, user().getAccountBalance(), 0.001);

        // The right title button must start the account details screen.
        balance.findViewById(R.id.common_right_button).performClick();
        assertEquals(AccountDetailsActivity.class.getName(), startedClass(shadowOf(balance).getNextStartedActivity()));
    }
}
