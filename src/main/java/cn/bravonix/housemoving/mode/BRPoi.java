/*
 * Holds one address point of an order (contact, address text, coordinates and floor details) and
 * passes it between Android components as a Parcelable. Coordinates are kept as strings and
 * converted to and from Double in the getters and setters, so every lat/lng round trip goes
 * through String.valueOf and Double.valueOf. An instance can be built empty, from a CommonAddress,
 * from a BRLocation or from a Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order. Two instances are equal when their parsed latitude and longitude match.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

import cn.bravonix.housemoving.module.map.bean.BRLocation;

/**
 * 起终点信息
 */
public class BRPoi implements Parcelable {
    private String OrderNum;
    private int deliverType = 0;
    private String deliver = "";
    private String deliverPhone = "";
    private String deliverAddress = "";
    private String deliverRemark = "";
    /**
     * The default "0.0f" still parses, because Double.valueOf accepts a trailing float suffix, so
     * getDeliverLng on a fresh instance returns 0.0; the same holds for deliverLat.
     */
    private String deliverLng = "0.0f";
    private String deliverLat = "0.0f";
    private String deliverCity = "";
    private String stairs_num_desc = "";//楼层说明
    private String stairs_num;//楼层
    private String subAddress = "";//下级地址
    /**
     * uuid is neither written to nor read from the parcel, so a copy rebuilt from a Parcel has a
     * null uuid.
     */
    private String uuid;

    private String deliverDistrict = ""; // 区域
    private String deliverSubaddress = "";// 详细地址（搬场）
    private int vlan = 0;

    public String getStairs_num_desc() {
        return stairs_num_desc;
    }

    public void setStairs_num_desc(String stairs_num_desc) {
        this.stairs_num_desc = stairs_num_desc;
    }

    public String getStairs_num() {
        return stairs_num;
    }

    public void setStairs_num(String stairs_num) {
        this.stairs_num = stairs_num;
    }

    public String getSubAddress() {
        return subAddress;
    }

    public void setSubAddress(String subAddress) {
        this.subAddress = subAddress;
    }

    public String getDeliverDistrict() {
        return deliverDistrict;
    }

    public void setDeliverDistrict(String deliverDistrict) {
        this.deliverDistrict = deliverDistrict;
    }

    public String getDeliverSubaddress() {
        return deliverSubaddress;
    }

    public void setDeliverSubaddress(String deliverSubaddress) {
        this.deliverSubaddress = deliverSubaddress;
    }

    public int getVlan() {
        return vlan;
    }

    public void setVlan(int vlan) {
        this.vlan = vlan;
    }

    public BRPoi() {
    }

    /**
     * Copies address, remark, city and district from the CommonAddress and stores lat/lng as text;
     * e.g. a lat of 31.23 becomes "31.23". A null lat or lng becomes the string "null" through
     * String.valueOf(Object), which getDeliverLat/getDeliverLng then cannot parse. Contact, phone
     * and floor fields keep their defaults.
     */
    public BRPoi(CommonAddress adr) {
        this.deliverAddress = adr.getAddress();
        this.deliverRemark = adr.getAddressremark();
        this.deliverCity = adr.getCity();
        this.deliverLat = String.valueOf(adr.getLat());
        this.deliverLng = String.valueOf(adr.getLng());
        this.deliverDistrict = adr.getDistrict();
    }

    /**
     * Same mapping from a BRLocation, except that the street goes into the remark and the district
     * is set to an empty string.
     */
    public BRPoi(BRLocation location) {
        this.deliverAddress=location.getAddrStr();
        this.deliverRemark=location.getStreet();
        this.deliverCity=location.getCity();
        this.deliverLat=String.valueOf(location.getLatitude());
        this.deliverLng=String.valueOf(location.getLongitude());
        this.deliverDistrict="";
    }

    public final String getDeliverAddress() {
        return deliverAddress;
    }

    public final String getDeliverCity() {
        return deliverCity;
    }

    /**
     * Parses the stored text on every call, so text that is not numeric throws
     * NumberFormatException; e.g. "31.23" yields 31.23.
     */
    public final Double getDeliverLat() {
        return Double.valueOf(this.deliverLat);
    }

    public final Double getDeliverLng() {
        return Double.valueOf(this.deliverLng);
    }

    public final String getDeliverRemark() {
        return deliverRemark;
    }

    public final int getDeliverType() {
        return deliverType;
    }

    public final String getDeliver() {
        return deliver;
    }

    public final void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    public final void setDeliverCity(String deliverCity) {
        this.deliverCity = deliverCity;
    }

    /**
     * A Double argument selects String.valueOf(Object), so passing null stores "null" and later
     * calls to getDeliverLat fail.
     */
    public final void setDeliverLat(Double deliverLat) {
        this.deliverLat = String.valueOf(deliverLat);
    }

    public final void setDeliverLng(Double deliverLng) {
        this.deliverLng = String.valueOf(deliverLng);
    }

    public final void setDeliverRemark(String deliverRemark) {
        this.deliverRemark = deliverRemark;
    }

    public final void setDeliverType(int deliverType) {
        this.deliverType = deliverType;
    }

    public final void setDeliver(String deliver) {
        this.deliver = deliver;
    }

    public final String getDeliverPhone() {
        return deliverPhone;
    }

    public final void setDeliverPhone(String deliverPhone) {
        this.deliverPhone = deliverPhone;
    }

    public final String getOrderNum() {
        return OrderNum;
    }

    public final void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "BRPoi{" +
                "OrderNum='" + OrderNum + '\'' +
                ", deliverType=" + deliverType +
                ", deliver='" + deliver + '\'' +
                ", deliverPhone='" + deliverPhone + '\'' +
                ", deliverAddress='" + deliverAddress + '\'' +
                ", deliverRemark='" + deliverRemark + '\'' +
                ", deliverLng='" + deliverLng + '\'' +
                ", deliverLat='" + deliverLat + '\'' +
                ", deliverCity='" + deliverCity + '\'' +
                ", stairs_num_desc='" + stairs_num_desc + '\'' +
                ", stairs_num='" + stairs_num + '\'' +
                ", subAddress='" + subAddress + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: order number, the type int,
     * contact strings, lng before lat, city, stairs_num before stairs_num_desc, subAddress,
     * district, the vlan int, then deliverSubaddress. Reordering one side without the other shifts
     * every later value.
     */
    public BRPoi(Parcel parcel) {
        this.OrderNum = parcel.readString();
        this.deliverType = parcel.readInt();
        this.deliver = parcel.readString();
        this.deliverPhone = parcel.readString();
        this.deliverAddress = parcel.readString();
        this.deliverRemark = parcel.readString();
        this.deliverLng = parcel.readString();
        this.deliverLat = parcel.readString();
        this.deliverCity = parcel.readString();
        this.stairs_num = parcel.readString();
        this.stairs_num_desc = parcel.readString();
        this.subAddress = parcel.readString();
        this.deliverDistrict = parcel.readString();
        this.vlan = parcel.readInt();
        this.deliverSubaddress = parcel.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must mirror the Parcel constructor, and each writeInt must line up with a
     * readInt there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.OrderNum);
        dest.writeInt(this.deliverType);
        dest.writeString(this.deliver);
        dest.writeString(this.deliverPhone);
        dest.writeString(this.deliverAddress);
        dest.writeString(this.deliverRemark);
        dest.writeString(this.deliverLng);
        dest.writeString(this.deliverLat);
        dest.writeString(this.deliverCity);
        dest.writeString(this.stairs_num);
        dest.writeString(this.stairs_num_desc);
        dest.writeString(this.subAddress);
        dest.writeString(this.deliverDistrict);
        dest.writeInt(this.vlan);
        dest.writeString(this.deliverSubaddress);
    }

    /**
     * Lets Android rebuild BRPoi instances by delegating to the Parcel constructor.
     */
    public static final Creator<BRPoi> CREATOR = new Creator<BRPoi>() {
        @Override
        public BRPoi createFromParcel(Parcel source) {
            return new BRPoi(source);
        }
        @Override
        public BRPoi[] newArray(int size) {
            return new BRPoi[size];
        }
    };
    /**
     * Compares only the parsed coordinates, so two points at the same lat/lng are equal even when
     * their addresses differ. Double.equals treats 0.0 and -0.0 as different and NaN as equal to
     * itself. Arguments that are not BRPoi fall back to identity comparison.
     */
    @Override
    public boolean equals(Object object) {
        if(object instanceof BRPoi){
            BRPoi tempPoi = (BRPoi)object;
           return tempPoi.getDeliverLat().equals(this.getDeliverLat())&&tempPoi.getDeliverLng().equals(this.getDeliverLng());
        }
        return super.equals(object);
    }

}
