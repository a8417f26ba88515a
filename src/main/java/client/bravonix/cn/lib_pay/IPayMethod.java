package client.bravonix.cn.lib_pay;

import android.app.Activity;

/**
 * 一种支付方式: set up with its arguments, then hands the payment to its provider.
 */
public interface IPayMethod {

    /**
     * @param args the method's settings, in the order the method documents
     * @throws Exception when the arguments do not fit the method
     */
    void init(String... args) throws Exception;

    /**
     * Starts the payment; the result is reported on the callback.
     */
    void pay(Activity activity, IPayMethodCallBack iPayMethodCallBack);
}
