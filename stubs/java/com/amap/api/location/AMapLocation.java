/*
 * Stand-in for the AMap location SDK's AMapLocation. The location SDK reads the device's radios
 * and GPS and asks AMap's servers, neither of which exists here; the stand-in client fills this
 * from its device reading and, when an address is wanted, from the nearest place the local search
 * stand-in holds. Like the SDK's, it is an android.location.Location.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** Error code of a successful fix. */
    public static final int LOCATION_SUCCESS = 0;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String city = "";
    private String cityCode = "";
    private String street = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    void setError(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddress(String city, String cityCode, String street, String address) {
        this.city = city;
        this.cityCode = cityCode;
        this.street = street;
        this.address = address;
    }
}
