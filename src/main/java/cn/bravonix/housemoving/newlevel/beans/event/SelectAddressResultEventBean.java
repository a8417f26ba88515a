/*
 * Immutable apart from the public dis field. All three constructors chain into the first, so uuid,
 * position and poi are always assigned, while orderType and dis are set only by the longer ones.
 */
package cn.bravonix.housemoving.newlevel.beans.event;

import cn.bravonix.housemoving.mode.BRPoi;

/**
 * The place chosen on an address screen. position tells which address row of the form it is for
 * (1/2 common, 3/4 high-end, 7/8 long-distance, 9/10 international), uuid matches a move-in row of
 * the common form, orderType is the form's service type, and dis the route distance in metres
 * (-1 when unknown).
 */
public class SelectAddressResultEventBean {

    private String uuid;
    private int position;
    private BRPoi poi;
    private int orderType;
    /**
     * Public and preset to -1, so the three-argument constructor leaves the distance unknown; the
     * longer constructors overwrite it with whatever the caller passes, including -1.
     */
    public float dis = -1;

    public SelectAddressResultEventBean(String uuid, int position, BRPoi poi) {
        this.uuid = uuid;
        this.position = position;
        this.poi = poi;
    }

    public SelectAddressResultEventBean(String uuid, int position, BRPoi poi, int orderType, float dis) {
        this(uuid, position, poi);
        this.orderType = orderType;
        this.dis = dis;
    }

    /**
     * Passes a null uuid, so getUuid returns null for events built this way.
     */
    public SelectAddressResultEventBean(int position, BRPoi poi, int orderType, float dis) {
        this(null, position, poi, orderType, dis);
    }

    public String getUuid() {
        return uuid;
    }

    public int getPosition() {
        return position;
    }

    public BRPoi getPoi() {
        return poi;
    }

    public int getOrderType() {
        return orderType;
    }
}
