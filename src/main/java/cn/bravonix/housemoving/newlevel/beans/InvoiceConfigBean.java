/*
 * Holds invoice settings as plain fields with getters and setters; no value is checked or derived
 * here.
 */
package cn.bravonix.housemoving.newlevel.beans;

import java.util.List;

/**
 * 获取发票信息
 */
public class InvoiceConfigBean {

    /**
     * The numeric fields use three types: lowerLimit is a double, postFee an int and restInvoice a
     * float, so comparing them mixes precisions.
     */
    private double lowerLimit;
    private int postFee;
    /**
     * Kept as an int, so any numeric value is stored unchanged; its accessors are named
     * getEInvoiceEnable and setEInvoiceEnable.
     */
    private int eInvoiceEnable;
    private float restInvoice;
    private String tips;
    /**
     * Null until it is set; its entries are Strings kept in the order given.
     */
    private List<String> invoiceTypeDetail;

    public InvoiceConfigBean(){}

    public int getEInvoiceEnable() {
        return eInvoiceEnable;
    }

    public List<String> getInvoiceTypeDetail() {
        return invoiceTypeDetail;
    }

    public double getLowerLimit() {
        return lowerLimit;
    }

    public int getPostFee() {
        return postFee;
    }

    public float getRestInvoice() {
        return restInvoice;
    }

    public String getTips() {
        return tips;
    }

    public void setEInvoiceEnable(int eInvoiceEnable) {
        this.eInvoiceEnable = eInvoiceEnable;
    }

    public void setInvoiceTypeDetail(List<String> invoiceTypeDetail) {
        this.invoiceTypeDetail = invoiceTypeDetail;
    }

    public void setLowerLimit(double lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setPostFee(int postFee) {
        this.postFee = postFee;
    }

    public void setRestInvoice(float restInvoice) {
        this.restInvoice = restInvoice;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
