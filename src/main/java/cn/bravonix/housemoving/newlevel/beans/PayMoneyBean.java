package cn.bravonix.housemoving.newlevel.beans;

/**
 * Alipay prepay result (Pay/aliPrepay): the signed order string handed to the Alipay client.
 */
public class PayMoneyBean {

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
