/*
 * Builds a WeChat PayReq from a WeiXinPayConfig and sends it through the WeChat SDK. Empty app id
 * and partner id fields are filled from Constants, and an empty package field gets the default
 * package string. The one shared instance keeps no state between payments.
 */
package client.bravonix.cn.lib_pay.pay_weixin;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a prepared payment to the WeChat client. The result comes back to the app's WeChat
 * entry activity, not here.
 */
public class WeiXinPay {

    private static final WeiXinPay INSTANCE = new WeiXinPay();

    private WeiXinPay() {
    }

    public static WeiXinPay getInstance() {
        return INSTANCE;
    }

    /**
     * @return true when WeChat accepted the request
     */
    public boolean pay(Activity activity, WeiXinPayConfig config) {
        if (activity == null || config == null) {
            return false;
        }
        String appId = TextUtils.isEmpty(config.appId) ? Constants.APP_ID : config.appId;
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId);
        // The SDK handles requests only for a registered app id, so registration comes before
        // sendReq, and the same id goes into the request.
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = TextUtils.isEmpty(config.partnerId) ? Constants.MCH_ID : config.partnerId;
        req.prepayId = config.prepayId;
        req.packageValue = TextUtils.isEmpty(config.packageValue) ? "Sign=WXPay" : config.packageValue;
        req.nonceStr = config.nonceStr;
        req.timeStamp = config.timeStamp;
        req.sign = config.sign;
        return api.sendReq(req);
    }
}
