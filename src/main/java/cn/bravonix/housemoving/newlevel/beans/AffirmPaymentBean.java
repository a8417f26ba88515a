/*
 * Holds the amount due and the trade number for confirming a payment; they stay 0.0 and null until
 * their setters run.
 */
package cn.bravonix.housemoving.newlevel.beans;

public class AffirmPaymentBean {
    private double needPay;
    private String tradeNum;

    public double getNeedPay() {
        return needPay;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public void setNeedPay(double needPay) {
        this.needPay = needPay;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }
}
