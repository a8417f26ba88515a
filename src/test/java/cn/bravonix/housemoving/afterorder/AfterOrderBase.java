package cn.bravonix.housemoving.afterorder;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.utils.CommonUtils;

import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of this area's tests. Two process-wide throttles outlive a test's looper and clock: the app's one toast per
 * 2 s, and ButterKnife's one click per main-looper turn. Each test starts with both open (BackendTest).
 */
abstract class AfterOrderBase extends BackendTest {

    /** Lets the next toast through the app's pause between toasts. */
    static void openThrottles() {
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastToastTime", -1_000_000L);
    }

    /** A tap, then the main looper runs (which lets the next ButterKnife click through). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pays what the order owes, as a WeChat payment the billing service then confirms. */
    static void payDue(String orderNum) {
        RequestParams params = new RequestParams();
        params.put("orderNum", orderNum);
        params.put("payMethod", "11");
        String tradeNum = BravoNixNetworkApi.createService(BravoNixService.class).affirmOrder(params).to(BackendTest::first)
                .getData().getTradeNum();
        backend().markTradePaid(tradeNum);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
