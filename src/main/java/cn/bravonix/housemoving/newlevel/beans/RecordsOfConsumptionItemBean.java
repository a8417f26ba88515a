/*
 * Holds one consumption entry as a date, a name and a float amount, set together by the
 * constructor.
 */
package cn.bravonix.housemoving.newlevel.beans;

import java.util.Date;

/**
 * This is a different type from RecordsOfConsumptionBean.RecordsOfConsumptionItemBean; which one a
 * reference means depends on imports or qualification.
 */
public class RecordsOfConsumptionItemBean {
    private Date date;
    private String name;
    private float money;

    public RecordsOfConsumptionItemBean(Date date, String name, float money) {
        this.date = date;
        this.name = name;
        this.money = money;
    }

    public Date getDate() {
        return date;
    }

    public float getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }
}
