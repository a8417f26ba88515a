/*
 * Holds one location fix (time string, coordinates, accuracy radius, address parts and a
 * has-address flag) as a Parcelable so it can travel in Intents and Bundles. LocationUtils fills
 * it through the setters, and writeToParcel and the Parcel constructor copy the fields in one
 * fixed order.
 */
package cn.bravonix.housemoving.module.map.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BRLocation implements Parcelable {
    private static final long serialVersionUID = -3650866247272659812L;

    /**
     * Android's Parcelable machinery reads this static field to rebuild instances, delegating to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<BRLocation> CREATOR =
            new Parcelable.Creator<BRLocation>() {
                public BRLocation createFromParcel(Parcel source) {
                    return new BRLocation(source);
                }

                public BRLocation[] newArray(int size) {
                    return new BRLocation[size];
                }
            };
    /**
     * 时间
     */
    private String time;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 半径
     */
    private float radius;

    /**
     * 地址描述
     */
    private String addrStr;

    /**
     * 街道
     */
    private String street;

    /**
     * 城市
     */
    private String city;

    /**
     * 城市编码
     */
    private String cityCode;

    /**
     * 是否有地址描述
     */
    private boolean hasAddr;

    /**
     * 名称
     */
    private String name;

    /**
     * Leaves every field at its default (null strings, zero numbers, false flag) for callers that
     * fill it through setters.
     */
    public BRLocation() {
    }

    public final String getAddrStr() {
        return this.addrStr;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCityCode() {
        return this.cityCode;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    /**
     * Holds the accuracy value LocationUtils copies from AMapLocation.getAccuracy.
     */
    public final float getRadius() {
        return this.radius;
    }

    public final String getStreet() {
        return this.street;
    }

    /**
     * A formatted string, not a timestamp; LocationUtils produces it with DateTimeUtils.formatDate
     * from the fix time.
     */
    public final String getTime() {
        return this.time;
    }

    public final boolean isHasAddr() {
        return this.hasAddr;
    }

    public final void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public final void setHasAddr(boolean hasAddr) {
        this.hasAddr = hasAddr;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Debug text listing every field, including name.
        return "BRLocation{" +
                "time='" + time + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", radius=" + radius +
                ", addrStr='" + addrStr + '\'' +
                ", street='" + street + '\'' +
                ", city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", hasAddr=" + hasAddr +
                ", name='" + name + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must exactly match the read order in BRLocation(Parcel); a Parcel stores
        // values by position only, so reordering or adding a field on one side shifts every later
        // read.
        dest.writeString(this.time);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeFloat(this.radius);
        dest.writeString(this.addrStr);
        dest.writeString(this.street);
        dest.writeString(this.city);
        dest.writeString(this.cityCode);
        // The flag is stored as an int, 1 for true and 0 for false.
        dest.writeInt(this.hasAddr ? 1 : 0);
        dest.writeString(this.name);
    }

    protected BRLocation(Parcel in) {
        this.time = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.radius = in.readFloat();
        this.addrStr = in.readString();
        this.street = in.readString();
        this.city = in.readString();
        this.cityCode = in.readString();
        // Any value other than 1 reads back as false.
        this.hasAddr = in.readInt() == 1;
        this.name = in.readString();
    }

}
