/*
 * Models a monthly recharge summary: a total amount plus a list of entries, each an amount with a
 * numeric time. Field names match the keys in the shape noted on the class.
 */
package cn.bravonix.housemoving.newlevel.beans;

import java.util.List;

public class RechargeRecordBean {
    /**
     * monthAmount : 0
     * list : [{"amount":0,"time":0}]
     */

    private double monthAmount;
    private List<RechargeRecordItemBean> list;

    /**
     * Returns the stored list reference, which stays null until setList is called.
     */
    public List<RechargeRecordItemBean> getList() {
        return list;
    }

    public double getMonthAmount() {
        return monthAmount;
    }

    public void setList(List<RechargeRecordItemBean> list) {
        this.list = list;
    }

    public void setMonthAmount(double monthAmount) {
        this.monthAmount = monthAmount;
    }

    /**
     * Declared static so it can be created without an outer RechargeRecordBean instance, which
     * reflective mappers need.
     */
    public static class RechargeRecordItemBean {
        /**
         * amount : 0
         * time : 0
         */

        private double amount;
        private long time;

        public double getAmount() {
            return amount;
        }

        public long getTime() {
            return time;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
