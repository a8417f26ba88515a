/*
 * Gson model of the prepay answer: each field maps to the lowercase key used in the JSON, and
 * package becomes packageValue because package is a Java keyword. WeiXinPay fills empty appid,
 * partnerid and package itself.
 */
package client.bravonix.cn.lib_pay.pay_weixin;

import com.google.gson.annotations.SerializedName;

/**
 * 微信预支付配置 (Order/getPrepayId): the fields of a WeChat app payment request.
 */
public class WeiXinPayConfig {

    @SerializedName("appid")
    public String appId;
    @SerializedName("partnerid")
    public String partnerId;
    @SerializedName("prepayid")
    public String prepayId;
    @SerializedName("package")
    public String packageValue;
    @SerializedName("noncestr")
    public String nonceStr;
    @SerializedName("timestamp")
    public String timeStamp;
    @SerializedName("sign")
    public String sign;
}
