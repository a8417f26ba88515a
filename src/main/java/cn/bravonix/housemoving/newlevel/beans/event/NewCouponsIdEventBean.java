/*
 * Immutable event: the constructor sets the coupon id and the page uuid once, and the two getters
 * only read them, so a posted instance never changes.
 */
package cn.bravonix.housemoving.newlevel.beans.event;

/**
 * The coupon chosen on the price detail screen, for the order form page with the same uuid.
 * couponsId -1 means no coupon.
 */
public class NewCouponsIdEventBean {

    private int couponsId;
    private String uuid;

    public NewCouponsIdEventBean(int couponsId, String uuid) {
        this.couponsId = couponsId;
        this.uuid = uuid;
    }

    public int getCouponsId() {
        return couponsId;
    }

    public String getUuid() {
        return uuid;
    }
}
