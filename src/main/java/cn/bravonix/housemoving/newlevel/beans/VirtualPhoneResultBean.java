/*
 * Holds a binding result as a number string telX and a long expired value, stored without checks
 * or conversion.
 */
package cn.bravonix.housemoving.newlevel.beans;

//绑定隐私号
public class VirtualPhoneResultBean {

    private long expired;
    private String telX;

    public long getExpired() {
        return expired;
    }

    public String getTelX() {
        return telX;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }

    public void setTelX(String telX) {
        this.telX = telX;
    }
}
