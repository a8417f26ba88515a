/*
 * Serializable holder for two ints, orderflag and ordernum, which are read and written through
 * plain accessors with no checks.
 */
package cn.bravonix.housemoving.mode;

import java.io.Serializable;

public class ServiceOrderNumber implements Serializable {

    private int orderflag;
    private int ordernum;

    public int getOrderflag() {
        return orderflag;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrderflag(int orderflag) {
        this.orderflag = orderflag;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }
}
