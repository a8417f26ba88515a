/*
 * Wraps a single integer order flag, which stays 0 until set.
 */
package cn.bravonix.housemoving.newlevel.beans;

public class ResultOrderFlagBean {

    /**
     * orderflag : 0
     */

    private int orderflag;

    public int getOrderflag() {
        return orderflag;
    }

    public void setOrderflag(int orderflag) {
        this.orderflag = orderflag;
    }
}
