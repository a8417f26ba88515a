package client.bravonix.cn.lib_pay.pay_weixin;

/**
 * 微信支付参数, set by PayMethod_WeixinPay.init before each payment.
 */
public class Constants {

    // 应用id
    public static String APP_ID = "";
    // 商户号
    public static String MCH_ID = "";
    // API密钥
    public static String API_KEY = "";
    // 预支付配置 JSON (WeiXinPayConfig)
    public static String WeiXinPayConfigStr = "";
}
