/*
 * Payment method that keeps four setup strings in static Constants fields and starts a payment
 * from the stored JSON config.
 */
package client.bravonix.cn.lib_pay.pay_weixin;

import android.app.Activity;

import client.bravonix.cn.lib_pay.IPayMethod;
import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import com.google.gson.Gson;

public class PayMethod_WeixinPay implements IPayMethod {

    @Override
    public void init(String... args) throws Exception {
        // Needs exactly four arguments, stored in order as app id, merchant id, API key and JSON
        // config; init must run before pay.
        if(args.length!=4){
            throw new Exception("args error");
        }
        Constants.APP_ID = args[0];
        Constants.MCH_ID = args[1];
        Constants.API_KEY = args[2];
        Constants.WeiXinPayConfigStr = args[3];
    }

    @Override
    public void pay(Activity activity, IPayMethodCallBack iPayMethodCallBack) {
        Gson gson = new Gson();
        WeiXinPayConfig weiXinPayConfig = gson.fromJson(Constants.WeiXinPayConfigStr,WeiXinPayConfig.class);
        WeiXinPay.getInstance().pay(activity,weiXinPayConfig);
        // Reports 0 with an empty message right after the hand-off, before any payment result is
        // known.
        iPayMethodCallBack.callback(0,"");
    }


}
