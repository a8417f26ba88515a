package cn.bravonix.housemoving.newlevel.beans;

import cn.bravonix.housemoving.mode.Discount;

import java.util.List;

/**
 * A page of the user's coupons (Coupons/list, Coupons/valid, Coupons/expired).
 */
public class ExpiredCoupons {

    private List<Discount> coupons;

    public List<Discount> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Discount> coupons) {
        this.coupons = coupons;
    }
}
