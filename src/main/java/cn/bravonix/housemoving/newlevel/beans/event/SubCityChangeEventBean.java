/*
 * Immutable event pairing the chosen district name with its LatLng; both come in through the
 * constructor and are only read back by the getters.
 */
package cn.bravonix.housemoving.newlevel.beans.event;

import com.amap.api.maps.model.LatLng;

/**
 * The sub-city (district) chosen on SelectSubCityActivity, with its position on the map.
 */
public class SubCityChangeEventBean {

    private String subCity;
    private LatLng latLng;

    public SubCityChangeEventBean(String subCity, LatLng latLng) {
        this.subCity = subCity;
        this.latLng = latLng;
    }

    public String getSubCity() {
        return subCity;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
