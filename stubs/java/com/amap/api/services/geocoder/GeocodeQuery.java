/*
 * Stand-in for the AMap search SDK's GeocodeQuery. The search SDK only works against AMap's web
 * service, which cannot be reached here; the local geocoder answers from PlaceBook.
 */
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    private final String locationName;

    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
