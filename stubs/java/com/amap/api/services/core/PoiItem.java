/*
 * Stand-in for the AMap search SDK's PoiItem. The search SDK only works against AMap's web
 * service, which cannot be reached here, so the search package is replaced by a local one that
 * answers from PlaceBook. A place found by a search.
 */
package com.amap.api.services.core;

public class PoiItem {

    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String cityName;
    private final String adName;
    private final int distance;

    /**
     * This constructor is package-private here, while the SDK's PoiItem has a public constructor
     * taking an id, point, title and snippet.
     */
    PoiItem(LatLonPoint latLonPoint, String title, String snippet, String cityName, String adName, int distance) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.adName = adName;
        this.distance = distance;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    /** The street address of the place. */
    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /** The district (区) the place lies in. */
    public String getAdName() {
        return adName;
    }

    /** Metres from the searched point, or -1 when the search had no centre point. */
    public int getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return title;
    }
}
