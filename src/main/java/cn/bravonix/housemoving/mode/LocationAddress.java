/*
 * Bundles the state of a start/end address list as a Parcelable: the selected position, the
 * showSubCity flag, dataType, the last city, uuid, the list of BRPoi points and orderType. It can
 * be built empty or with every field, then changed through setters. The Parcel constructor reads
 * the seven fields back in the order writeToParcel writes them.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 起点终点列表
 */
public class LocationAddress implements Parcelable{

    /**
     * The framework calls this with a Parcel produced by writeToParcel; newArray only allocates an
     * empty array of the given size.
     */
    public static final Creator<LocationAddress> CREATOR = new Creator<LocationAddress>() {
        @Override
        public LocationAddress createFromParcel(Parcel in) {
            return new LocationAddress(in);
        }

        @Override
        public LocationAddress[] newArray(int size) {
            return new LocationAddress[size];
        }
    };

    private int position;
    private boolean showSubCity;
    private int dataType;
    private String lastCity;
    private String uuid;
    private List<BRPoi> brPoiList;
    private int orderType;

    public List<BRPoi> getBrPoiList() {
        return brPoiList;
    }

    public LocationAddress(int position, boolean showSubCity, int dataType, String lastCity, String uuid, List<BRPoi> brPoiList, int orderType) {
        this.brPoiList = brPoiList;
        this.dataType = dataType;
        this.lastCity = lastCity;
        this.position = position;
        this.orderType = orderType;
        this.uuid = uuid;
        this.showSubCity = showSubCity;
    }

    public int getDataType() {
        return dataType;
    }

    public String getLastCity() {
        return lastCity;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPosition() {
        return position;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isShowSubCity() {
        return showSubCity;
    }

    public void setBrPoiList(List<BRPoi> brPoiList) {
        this.brPoiList = brPoiList;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setLastCity(String lastCity) {
        this.lastCity = lastCity;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowSubCity(boolean showSubCity) {
        this.showSubCity = showSubCity;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        // The flag goes out as a single byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(showSubCity ? (byte)1 : (byte)0);
        dest.writeInt(dataType);
        dest.writeString(lastCity);
        dest.writeString(uuid);
        // writeTypedList accepts a null list and createTypedArrayList then returns null, so a
        // missing point list stays null rather than becoming empty.
        dest.writeTypedList(brPoiList);
        dest.writeInt(orderType);
    }

    public LocationAddress() {
    }

    protected LocationAddress(Parcel in) {
        position = in.readInt();
        showSubCity = in.readByte() != 0;
        dataType = in.readInt();
        lastCity = in.readString();
        uuid = in.readString();
        // Each element is rebuilt through BRPoi.CREATOR, so BRPoi's own read and write layout must
        // match.
        brPoiList = in.createTypedArrayList(BRPoi.CREATOR);
        orderType = in.readInt();
    }
}
