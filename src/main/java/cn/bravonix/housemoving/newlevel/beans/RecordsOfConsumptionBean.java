/*
 * Models a monthly consumption summary: a total amount and a list of entries. Each entry holds an
 * amount, an order id, a refund value, a numeric time and a type string, shaped like the keys in
 * the class comment.
 */
package cn.bravonix.housemoving.newlevel.beans;

import java.util.List;

public class RecordsOfConsumptionBean {
    /**
     * monthAmount : 0
     * list : [{"amount":0,"orderid":0,"refund":0,"time":0,"type":""}]
     */

    private double monthAmount;
    /**
     * Inside this file the element type resolves to the nested class below, which shadows the
     * top-level RecordsOfConsumptionItemBean of the same package. Code elsewhere must import or
     * qualify RecordsOfConsumptionBean.RecordsOfConsumptionItemBean to get this one.
     */
    private List<RecordsOfConsumptionItemBean> list;

    public List<RecordsOfConsumptionItemBean> getList() {
        return list;
    }

    public double getMonthAmount() {
        return monthAmount;
    }

    public void setList(List<RecordsOfConsumptionItemBean> list) {
        this.list = list;
    }

    public void setMonthAmount(double monthAmount) {
        this.monthAmount = monthAmount;
    }

    /**
     * Static, so it can be instantiated on its own without an enclosing RecordsOfConsumptionBean.
     */
    public static class RecordsOfConsumptionItemBean {
        /**
         * amount : 0
         * orderid : 0
         * refund : 0
         * time : 0
         * type :
         */

        private double amount;
        private int orderid;
        /**
         * refund is an int, unlike the double amount, so fractional values cannot be held here.
         */
        private int refund;
        private long time;
        private String type;

        public double getAmount() {
            return amount;
        }

        public int getOrderid() {
            return orderid;
        }

        public int getRefund() {
            return refund;
        }

        public long getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public void setRefund(int refund) {
            this.refund = refund;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
