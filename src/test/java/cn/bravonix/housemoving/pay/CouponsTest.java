/*
 * Covers the coupon screens. One test redeems codes: an unknown code is refused, a known code adds
 * one usable coupon, and the expired screen then lists one coupon. The other test scans an invite
 * code of another user through the scanner screen's result and expects one more coupon. rows
 * counts the entries in the adapter of the list inside the BrListView.
 */
package cn.bravonix.housemoving.pay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.zxing.client.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.activity.DiscountVoucherActivity;
import cn.bravonix.housemoving.ui.activity.DiscountVoucherOverDueActivity;
import zrc.widget.BrListView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Coupons: the list, redeeming a code, the expired list, and a scanned invite code. */
public class CouponsTest extends PayFixture {

    private static int rows(Activity activity) {
        // The ListView is the first child of the BrListView; its adapter count is the number of
        // coupons listed.
        BrListView list = activity.findViewById(R.id.fragment_discount_voucher_zrclist);
        return ((ListView) list.getChildAt(0)).getAdapter().getCount();
    }

    @Test
    public void redeemingACodeAddsACouponAndUsedOnesAreListedAsExpired() throws Exception {
        loginAs(PHONE);
        // The test places one order before opening the coupon screen.
        newOrder("北京");
        DiscountVoucherActivity coupons = Robolectric.buildActivity(DiscountVoucherActivity.class).setup().get();
        settle();
        // The user starts with no coupons.
        assertEquals(0, rows(coupons));

        EditText code = coupons.findViewById(R.id.discount_voucher_input);
        // An unknown code is refused with the invalid-code toast; the known code then succeeds and
        // adds exactly one row.
        code.setText("NOSUCHCODE");
        coupons.findViewById(R.id.discount_voucher_conversion).performClick();
        settle();
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        code.setText("MOVE20");
        letToastsThrough();
        coupons.findViewById(R.id.discount_voucher_conversion).performClick();
        settle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(coupons));
        ListView list = (ListView) ((BrListView) coupons.findViewById(R.id.fragment_discount_voucher_zrclist)).getChildAt(0);
        // The row is built straight from the adapter, without layout; its cannot-use label must be
        // hidden.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.cannot_use_label).getVisibility());

        coupons.findViewById(R.id.outDateVoucher).performClick();
        Intent overdue = shadowOf(coupons).getNextStartedActivity();
        assertEquals(DiscountVoucherOverDueActivity.class.getName(), startedClass(overdue));
        Activity expired = Robolectric.buildActivity(DiscountVoucherOverDueActivity.class, overdue).setup().get();
        settle();
        // The expired screen lists one coupon.
        assertEquals(1, rows(expired));
    }

    @Test
    public void scanningAnInviteCodeGivesACoupon() throws Exception {
        // Logs in as the inviter only to learn its id, then switches to the user who scans.
        int inviter = loginAs("13900000008").getId();
        loginAs(PHONE);
        // The count is read before the scan, so the test checks a gain of one whatever the
        // starting count.
        int before = user().getCouponsCount();
        // The camera permission is granted before the screen opens, so the scan entry can start
        // the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DiscountVoucherActivity coupons = Robolectric.buildActivity(DiscountVoucherActivity.class).setup().get();
        settle();

        coupons.findViewById(R.id.common_right_iv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.scan_ll).performClick();
        // The scan entry in the title popup must start CaptureActivity.
        Intent scan = shadowOf(coupons).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), startedClass(scan));
        // The camera reads the invite code; the scanner screen hands it back.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(scan).putExtra("data", "invite:" + inviter)).setup().get();
        // The result that the capture screen set is delivered to the coupons screen as the
        // activity result of the scan intent.
        ShadowActivity scanned = shadowOf(capture);
        shadowOf(coupons).receiveResult(scan, scanned.getResultCode(), scanned.getResultIntent());
        settle();
        // A success toast and one more coupon show that the invite was accepted.
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, user().getCouponsCount());
    }
}
