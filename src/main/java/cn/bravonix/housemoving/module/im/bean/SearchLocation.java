/*
 * Pairs a map place result with a selection flag so that a list can mark one chosen place.
 * LocationAdapter reads both fields to draw each row.
 */
package cn.bravonix.housemoving.module.im.bean;

import com.amap.api.services.core.PoiItem;

public class SearchLocation {
    private PoiItem poiItem;
    /**
     * When true, LocationAdapter shows the row's check button.
     */
    private boolean select;

    public SearchLocation(PoiItem poiItem, boolean select) {
        this.poiItem = poiItem;
        this.select = select;
    }


    public PoiItem getPoiItem() {
        return poiItem;
    }

    public boolean isSelect() {
        return select;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
