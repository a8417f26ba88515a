/*
 * Runs a payment as a chain: affirmPayment or topUp asks the server to create the trade and answer
 * what is still due, handOff picks the channel, and the channel method fetches what that channel
 * needs (the Alipay signed order or the WeChat prepay config) or opens the YeePay page. Every path
 * ends by handing callBack one of the RESULT_ codes, either directly or through the pay library;
 * nothing is retried. The loading dialog covers only the first request, and every request is
 * composed with the calling activity through RxHelper.composeWithActivity.
 */
package cn.bravonix.housemoving.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;
import client.bravonix.cn.lib_pay.pay_weixin.Constants;
import client.bravonix.cn.lib_pay.pay_weixin.PayMethod_WeixinPay;
import client.bravonix.cn.lib_pay.pay_weixin.WeiXinPayConfig;

import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.errorhandler.HttpErrorHandler;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.network.BRURL_BASE;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.AffirmPaymentBean;
import cn.bravonix.housemoving.newlevel.beans.PayMoneyBean;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 支付工具类: the one place that pays. affirmPayment pays an order (Order/affirm), topUp tops up the
 * balance (User/chargeMoney); what is left to pay goes to Alipay, WeChat or YeePay by trade number.
 * Every result goes to the IPayMethodCallBack: 1 paid, 0 not paid (handed off, cancelled or refused
 * by the server), 2 network error. Only the server settles a trade; nothing here marks it paid.
 */
public class PayUtil {

    private static final String TAG = PayUtil.class.getSimpleName();

    /** 通道: channel of the hand-off, as the pay dialogs pass it. */
    public static final int CHANNEL_ALIPAY = 0;
    /**
     * CHANNEL_ values are compared only in handOff; any value other than the first three takes the
     * balance-only branch there.
     */
    public static final int CHANNEL_WEIXIN = 1;
    public static final int CHANNEL_YEEPAY = 2;
    /** Balance only: nothing is handed off. */
    public static final int CHANNEL_BALANCE = 3;

    /**
     * RESULT_NOT_PAID covers a refusal, a cancel and a hand-off whose outcome is unknown, so the
     * code alone does not tell a caller whether money moved.
     */
    public static final int RESULT_NOT_PAID = 0;
    public static final int RESULT_PAID = 1;
    public static final int RESULT_NETWORK_ERROR = 2;

    private PayUtil() {
    }

    /**
     * 订单支付 (Order/affirm). The server takes the balance when useBalance is 1 and answers the rest
     * still to pay; 0 means the order is paid in full. Otherwise the rest goes to the channel.
     *
     * @param couponsId            the order's coupon, "-2" to keep the one already on the order
     * @param payMethod            1 balance, 5 Alipay, 9 YeePay, 11 WeChat
     * @param useBalance           1 to pay from the balance first
     * @param tips                 tip for the driver (0 none)
     * @param notifyFavoriteDriver 1 to offer the order to favourite drivers first
     * @param channel              CHANNEL_ALIPAY, CHANNEL_WEIXIN, CHANNEL_YEEPAY or CHANNEL_BALANCE
     * @param remark               note to the driver, may be empty
     * @param extraService         ids of chosen extra services, "id,id", may be empty
     */
    public static void affirmPayment(final Activity activity, final String orderNum, String couponsId, int payMethod,
                                     int useBalance, int tips, int notifyFavoriteDriver, final int channel,
                                     String remark, String extraService, final IPayMethodCallBack callBack) {
        RequestParams params = new RequestParams();
        // The keys are the field names the server reads.
        params.put("orderNum", orderNum);
        params.put("couponsId", couponsId);
        params.put("payMethod", payMethod);
        params.put("useBalance", useBalance);
        params.put("tips", tips);
        params.put("notifyFavoriteDriver", notifyFavoriteDriver);
        // Empty remark and extraService are left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        if (!TextUtils.isEmpty(extraService)) {
            params.put("extraService", extraService);
        }
        // Dismissed in both onSuccess and onFailure, so the dialog does not outlive this request;
        // the channel requests that follow run without it.
        DialogUtils.showLoading(activity);
        BravoNixNetworkApi.createService(BravoNixService.class).affirmOrder(params)
                .compose(RxHelper.composeWithActivity(activity))
                .subscribe(new BaseObserver<AffirmPaymentBean>() {
                    @Override
                    public void onSuccess(AffirmPaymentBean bean) {
                        DialogUtils.dismissLoading(activity, TAG);
                        // An empty answer is treated as a refusal, not a network error.
                        if (bean == null) {
                            callBack.callback(RESULT_NOT_PAID, "支付失败");
                            return;
                        }
                        // 无需再付: the balance covered it and the server settled the order.
                        if (bean.getNeedPay() <= 0) {
                            callBack.callback(RESULT_PAID, "支付成功");
                            return;
                        }
                        // orderNum goes along as the order id, so the WeChat request carries it;
                        // topUp passes null and the field is omitted.
                        handOff(activity, "pay", orderNum, bean, channel, callBack);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        DialogUtils.dismissLoading(activity, TAG);
                        // failureCode tells a server refusal apart from an unreachable server.
                        callBack.callback(failureCode(e), errorMsg);
                    }
                });
    }

    /**
     * 余额充值 (User/chargeMoney): creates a top-up trade, then hands it to the channel. The balance
     * is credited by the server once the trade is paid.
     *
     * @param amount  amount in yuan, e.g. "100"
     * @param phone   phone to top up for, empty for the signed-in user
     * @param channel CHANNEL_ALIPAY, CHANNEL_WEIXIN or CHANNEL_YEEPAY
     */
    public static void topUp(final Activity activity, String amount, String phone, final int channel,
                             final IPayMethodCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("amount", amount);
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        // Unlike affirmPayment there is no balance step here; CHANNEL_BALANCE would reach the
        // default branch of handOff and report the balance as too low.
        params.put("channel", channel);
        DialogUtils.showLoading(activity);
        BravoNixNetworkApi.createService(BravoNixService.class).chargeMoney(params)
                .compose(RxHelper.composeWithActivity(activity))
                .subscribe(new BaseObserver<AffirmPaymentBean>() {
                    @Override
                    public void onSuccess(AffirmPaymentBean bean) {
                        DialogUtils.dismissLoading(activity, TAG);
                        if (bean == null) {
                            callBack.callback(RESULT_NOT_PAID, "充值失败");
                            return;
                        }
                        // There is no needPay check here, so a top-up always goes to a channel.
                        handOff(activity, "charge", null, bean, channel, callBack);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        DialogUtils.dismissLoading(activity, TAG);
                        callBack.callback(failureCode(e), errorMsg);
                    }
                });
    }

    /**
     * Hands the trade of the answer to its channel.
     */
    private static void handOff(Activity activity, String type, String orderId, AffirmPaymentBean bean, int channel,
                                IPayMethodCallBack callBack) {
        String tradeNum = bean.getTradeNum();
        // Without a trade number no channel is tried and the result is not paid.
        if (TextUtils.isEmpty(tradeNum)) {
            callBack.callback(RESULT_NOT_PAID, "支付失败");
            return;
        }
        // Passed on as text; of the three channels only YeePay puts it in its request.
        String needPay = String.valueOf(bean.getNeedPay());
        switch (channel) {
            case CHANNEL_ALIPAY:
                payByAlipay(activity, type, tradeNum, needPay, callBack);
                break;
            case CHANNEL_WEIXIN:
                payByWeChat(activity, type, orderId, tradeNum, needPay, callBack);
                break;
            case CHANNEL_YEEPAY:
                payByYeePay(activity, type, tradeNum, needPay, callBack);
                break;
            default:
                // 余额不足以支付: balance only, but something is left to pay.
                callBack.callback(RESULT_NOT_PAID, "余额不足，请选择其他支付方式");
                break;
        }
    }

    /**
     * 支付宝支付: the signed order string of the trade (Pay/aliPrepay) goes to the Alipay SDK.
     *
     * @param type     "pay" for an order or a fee, "charge" for a top-up
     * @param tradeNum the trade to pay
     * @param amount   amount shown, may be empty (the trade carries the amount)
     */
    public static void payByAlipay(final Activity activity, String type, String tradeNum, String amount,
                                   final IPayMethodCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        // The trade number is sent under the server's field name "ordercode".
        params.put("ordercode", tradeNum);
        BravoNixNetworkApi.createService(BravoNixService.class).getAliPrepay(params)
                .compose(RxHelper.composeWithActivity(activity))
                .subscribe(new BaseObserver<PayMoneyBean>() {
                    @Override
                    public void onSuccess(PayMoneyBean payMoneyBean) {
                        // An answer without a signed order string never reaches the SDK and counts
                        // as not paid.
                        if (payMoneyBean == null || TextUtils.isEmpty(payMoneyBean.getOrderInfo())) {
                            callBack.callback(RESULT_NOT_PAID, "支付失败");
                            return;
                        }
                        startAlipay(activity, payMoneyBean.getOrderInfo(), callBack);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        callBack.callback(failureCode(e), errorMsg);
                    }
                });
    }

    /**
     * PayTask.payV2 blocks, so it runs off the main thread; the result comes back on it.
     */
    private static void startAlipay(final Activity activity, final String orderInfo, final IPayMethodCallBack callBack) {
        // The second argument lets the SDK show its own loading while it works.
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Map<String, String> result) {
                        // A missing status is null, which TextUtils.equals handles, so it falls
                        // through to "支付失败".
                        String resultStatus = result.get("resultStatus");
                        // 9000 支付成功; 8000 / 6004 结果确认中; 6001 用户取消; others 失败
                        if (TextUtils.equals(resultStatus, "9000")) {
                            callBack.callback(RESULT_PAID, "支付成功");
                        } else if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                            // These codes may still end in a payment; they are reported as not
                            // paid, and the server's record of the trade decides.
                            callBack.callback(RESULT_NOT_PAID, "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            callBack.callback(RESULT_NOT_PAID, "支付未完成");
                        } else {
                            callBack.callback(RESULT_NOT_PAID, "支付失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception from the SDK is reported as not paid rather than as a
                        // network error.
                        callBack.callback(RESULT_NOT_PAID, "支付失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 微信支付: the WeChat pay request of the trade (Order/getPrepayId) goes to WeChat through the
     * pay library, which reports 0 once it has handed it off; the result reaches the server, not the
     * app.
     *
     * @param type     "pay" for an order or a fee, "charge" for a top-up
     * @param orderId  the order the trade belongs to, may be null
     * @param tradeNum the trade to pay
     * @param amount   amount shown (the trade carries the amount)
     */
    public static void payByWeChat(final Activity activity, String type, String orderId, String tradeNum, String amount,
                                   final IPayMethodCallBack callBack) {
        RequestParams params = new RequestParams();
        // Only order payments carry an order id; top-ups send the trade number alone.
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderid", orderId);
        }
        params.put("ordercode", tradeNum);
        BravoNixNetworkApi.createService(BravoNixService.class).getWeiXinPrepayConfig(params)
                .compose(RxHelper.composeWithActivity(activity))
                .subscribe(new BaseObserver<WeiXinPayConfig>() {
                    @Override
                    public void onSuccess(WeiXinPayConfig config) {
                        if (config == null) {
                            callBack.callback(RESULT_NOT_PAID, "支付失败");
                            return;
                        }
                        PayMethod_WeixinPay payMethod = new PayMethod_WeixinPay();
                        try {
                            // The library gets the ids from the config, the library's own key
                            // constant and the whole config as JSON; any exception here means
                            // WeChat is never opened.
                            payMethod.init(config.appId, config.partnerId, Constants.API_KEY, new Gson().toJson(config));
                        } catch (Exception e) {
                            callBack.callback(RESULT_NOT_PAID, "支付失败");
                            return;
                        }
                        // From here the library, not this class, calls callBack.
                        payMethod.pay(activity, callBack);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        callBack.callback(failureCode(e), errorMsg);
                    }
                });
    }

    /**
     * 易宝支付: the trade is paid on YeePay's web cashier, opened in the pay web view. The result
     * reaches the server, not the app, so this reports 0 once the page is opened.
     *
     * @param type     "pay" for an order or a fee, "charge" for a top-up
     * @param tradeNum the trade to pay
     * @param amount   amount to show on the cashier
     */
    public static void payByYeePay(Activity activity, String type, String tradeNum, String amount,
                                   IPayMethodCallBack callBack) {
        // Builds webHost plus "Pay/yeePay" with type and ordercode as query parameters;
        // appendQueryParameter encodes the values, while appendEncodedPath adds the path as it is.
        Uri.Builder builder = Uri.parse(BRURL_BASE.webHost).buildUpon()
                .appendEncodedPath("Pay/yeePay")
                .appendQueryParameter("type", type)
                .appendQueryParameter("ordercode", tradeNum);
        // The amount parameter is left off when empty.
        if (!TextUtils.isEmpty(amount)) {
            builder.appendQueryParameter("amount", amount);
        }
        WebViewActivity.startPayWebView(activity, builder.build().toString());
        // Reported with an empty message as soon as the page opens, before the user has paid.
        callBack.callback(RESULT_NOT_PAID, "");
    }

    /**
     * 2 when the server could not be reached, 0 when it answered with an error.
     */
    private static int failureCode(Throwable e) {
        // Trace: a server error answer with no cause and not a parse error gives 0; the same type
        // wrapping a cause, a parse error, or any other Throwable gives 2.
        if (e instanceof HttpErrorHandler.ResponseThrowable && e.getCause() == null
                && ((HttpErrorHandler.ResponseThrowable) e).code != HttpErrorHandler.PARSE_ERROR) {
            return RESULT_NOT_PAID;
        }
        return RESULT_NETWORK_ERROR;
    }
}
