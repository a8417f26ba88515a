package client.bravonix.cn.lib_pay;

/**
 * Result of a payment.
 */
public interface IPayMethodCallBack {

    /**
     * @param resultCode 1 means paid; any other value means not paid (0: handed off, no result yet)
     * @param tips       message to show, may be empty
     */
    void callback(int resultCode, String tips);
}
