/*
 * Billing service stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). The Alipay SDK is not
 * served (its AAR was removed), and its PayTask hands the order string to the Alipay app or Alipay's
 * servers, neither of which can be had here. This plain stand-in keeps the member the app calls and
 * always answers unpaid: resultStatus 6001 (payment not completed), in the SDK's result shape
 * (resultStatus, result, memo). It never answers paid (9000) and has no switch to do so; a trade is
 * paid only when the backend is told so by a test.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * The activity is kept but never used here, while the SDK starts payment from it.
     */
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Blocking in the real SDK, so callers run it off the main thread. Answers at once here.
     *
     * @param orderInfo the signed order string from the backend
     * @param isShowLoading whether the SDK would show its loading view (ignored)
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        if (orderInfo == null || orderInfo.isEmpty()) {
            result.put("resultStatus", "4001");
            result.put("result", "");
            result.put("memo", "参数错误");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "支付未完成");
        }
        return result;
    }
}
