/*
 * Holds one page of balance history. list carries the entries in answer order, each with date,
 * amount and type kept as the server's strings; nothing is parsed or formatted here. list is null
 * when the answer lacks it.
 */
package cn.bravonix.housemoving.mode;

import java.util.List;

/**
 * 余额明细: one page of balance movements.
 */
public class CapitalDetail {

    private List<Detail> list;

    public List<Detail> getList() {
        return list;
    }

    public void setList(List<Detail> list) {
        this.list = list;
    }

    /**
     * One movement: date, amount and type (充值, 订单支付, 订单退款, 退款 …).
     */
    public static class Detail {
        private String date;
        /**
         * Amount kept as text, so its sign and decimals stay exactly as sent.
         */
        private String money;
        private String type;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
