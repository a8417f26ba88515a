/*
 * An address record with city, address text, remark, district and Double coordinates, plus id,
 * type, favourite flag, last-use time and a history marker. It can be built from an AMap PoiItem,
 * a LocalStorePoi, a BRPoi or a BRLocation. It is Parcelable so it can be passed between Android
 * components. Equality depends only on the address text.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

import cn.bravonix.housemoving.module.db.LocalStorePoi;
import cn.bravonix.housemoving.module.map.bean.BRLocation;

import com.amap.api.services.core.PoiItem;

/**
 * 通用地址信息
 */
public class CommonAddress implements Parcelable {
	private int id;
	private String city;
	private String address;
	private String addressremark;
	/**
	 * Boxed and null until set; writeToParcel unboxes both lng and lat, so they must be set before
	 * parcelling.
	 */
	private Double lng;
	private Double lat;
	private int type;
	private int favourite;
	private String last_use_time;// 最后使用时间
	/**
	 * time is a long while last_use_time is text; the two are parcelled separately and nothing
	 * here keeps them in step.
	 */
	private long time; // 最后使用时间
	private String district; // 区域

	/**是否来自历史记录
	 *1为来自历史 0默认为非历史
	 * */
	private int isHistroy;

	public CommonAddress() {

	}

	/**
	 * Two addresses with the same address text are equal regardless of city or coordinates, and
	 * the exact-class check means a subclass never matches. address must be non-null on this
	 * object, or the comparison throws NullPointerException.
	 */
	@Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (CommonAddress.class != o.getClass())
            return false;
        CommonAddress other = (CommonAddress) o;
        if (address.equals(other.address)) {
            return true;
        }
        return false;
    }
	

	/**
	 * Takes the coordinates from the PoiItem's LatLonPoint, the title as address, the snippet as
	 * remark and the ad name as district.
	 */
	public CommonAddress(PoiItem mPoiItem) {
		this.city = mPoiItem.getCityName();
		this.address = mPoiItem.getTitle();
		this.addressremark = mPoiItem.getSnippet();
		this.lng = mPoiItem.getLatLonPoint().getLongitude();
		this.lat = mPoiItem.getLatLonPoint().getLatitude();
		this.district = mPoiItem.getAdName();
	}
	
	/**
	 * The only constructor that sets isHistroy to 1, marking the address as loaded from local
	 * history.
	 */
	public CommonAddress(LocalStorePoi localStorePoi){
		this.city = localStorePoi.getCity();
		this.address = localStorePoi.getAddress();
		this.addressremark = localStorePoi.getAddressremark();
		this.lng = localStorePoi.getLng();
		this.lat = localStorePoi.getLat();
		this.district = localStorePoi.getDistrict();
		this.isHistroy = 1;
	}
	
	/**
	 * The coordinates go through BRPoi's string parsing, so a lat/lng there that cannot be parsed
	 * throws NumberFormatException here.
	 */
	public CommonAddress(BRPoi brPoi){
		this.city = brPoi.getDeliverCity();
		this.address = brPoi.getDeliverAddress();
		this.addressremark = brPoi.getDeliverRemark();
		this.lng = brPoi.getDeliverLng();
		this.lat = brPoi.getDeliverLat();
		this.district = brPoi.getDeliverDistrict();
	}

    /**
     * Both address and district take getAddrStr(), and the street goes into the remark.
     */
    public CommonAddress(BRLocation bLocation) {
        this.city=bLocation.getCity();
        this.address=bLocation.getAddrStr();
        this.addressremark=bLocation.getStreet();
        this.lng=bLocation.getLongitude();
        this.lat=bLocation.getLatitude();
        this.district=bLocation.getAddrStr();
    }

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final String getAddressremark() {
		return addressremark;
	}

	public final void setAddressremark(String addressremark) {
		this.addressremark = addressremark;
	}

	public final String getCity() {
		return city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final Double getLat() {
		return lat;
	}

	public final void setLat(Double lat) {
		this.lat = lat;
	}

	public final Double getLng() {
		return lng;
	}

	public final void setLng(Double lng) {
		this.lng = lng;
	}

	public String getLast_use_time() {
		return last_use_time;
	}

	public void setLast_use_time(String last_use_time) {
		this.last_use_time = last_use_time;
	}

	public int getFavourite() {
		return favourite;
	}

	public void setFavourite(int favourite) {
		this.favourite = favourite;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
	
	public int getIsHistroy(){
		return isHistroy;
	}

	public void setIsHistroy(int isHistroy){
		this.isHistroy = isHistroy;
	}

	@Override
	public String toString() {
		return "CommonAddress [id=" + id + ", city=" + city + ", address="
				+ address + ", addressremark=" + addressremark + ", lng="
				+ lng + ", lat=" + lat + ", favourite=" + favourite + ", type="
				+ type + ", last_use_time=" + last_use_time + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads in exactly the order writeToParcel writes: id, city, address, remark, lng, lat, type,
	 * favourite, last_use_time, time, district, isHistroy.
	 */
	public CommonAddress(Parcel parcel) {
		this.id = parcel.readInt();
		this.city = parcel.readString();
		this.address = parcel.readString();
		this.addressremark = parcel.readString();
		this.lng = parcel.readDouble();
		this.lat = parcel.readDouble();
		this.type = parcel.readInt();
		this.favourite = parcel.readInt();
		this.last_use_time = parcel.readString();
		this.time = parcel.readLong();
		this.district = parcel.readString();
		this.isHistroy = parcel.readInt();
	}

	/**
	 * Must mirror the Parcel constructor, so a new field has to be added at the same position on
	 * both sides.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.city);
		dest.writeString(this.address);
		dest.writeString(this.addressremark);
		dest.writeDouble(this.lng);
		dest.writeDouble(this.lat);
		dest.writeInt(this.type);
		dest.writeInt(this.favourite);
		dest.writeString(this.last_use_time);
		dest.writeLong(this.time);
		dest.writeString(this.district);
		dest.writeInt(this.isHistroy);
	}

	public static final Creator<CommonAddress> CREATOR = new Creator<CommonAddress>() {
		@Override
		public CommonAddress createFromParcel(Parcel source) {
			return new CommonAddress(source);
		}

		@Override
		public CommonAddress[] newArray(int size) {
			return new CommonAddress[size];
		}
	};
}
