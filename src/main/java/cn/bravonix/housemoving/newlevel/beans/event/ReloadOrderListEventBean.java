/*
 * Immutable event holding one int list selector, set in the constructor and read through getType.
 */
package cn.bravonix.housemoving.newlevel.beans.event;

/**
 * Asks the order lists to reload; type tells which list (0 = all).
 */
public class ReloadOrderListEventBean {

    private int type;

    public ReloadOrderListEventBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
