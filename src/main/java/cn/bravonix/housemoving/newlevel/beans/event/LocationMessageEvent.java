package cn.bravonix.housemoving.newlevel.beans.event;

import cn.bravonix.housemoving.mode.BRPoi;

/**
 * Carries the user's located place to the order forms, which use it as the default move-out
 * address.
 */
public class LocationMessageEvent {

    private BRPoi brPoi;

    public LocationMessageEvent(BRPoi brPoi) {
        this.brPoi = brPoi;
    }

    public BRPoi getBrPoi() {
        return brPoi;
    }
}
