/*
 * Carries device fields between Android components as a Parcelable: fr, device id, MAC address,
 * app version and from_detail. They are written as one int followed by four strings. The Parcel
 * constructor must read them in exactly that order.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 设备信息实体类
 */
public class DeviceInfo implements Parcelable{

    public int fr;
    //设备编号
    public String deviceid;
    //mac地址
    public String macAddress;
    //版本号
    public String appversion;
    //软件版本
    public String from_detail;

    public DeviceInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // fr is the only int and goes first; reading it at another position or as another type
        // would shift every string after it.
        dest.writeInt(this.fr);
        dest.writeString(this.deviceid);
        dest.writeString(this.macAddress);
        dest.writeString(this.appversion);
        dest.writeString(this.from_detail);
    }

    protected DeviceInfo(Parcel in) {
        this.fr = in.readInt();
        this.deviceid = in.readString();
        this.macAddress = in.readString();
        this.appversion = in.readString();
        this.from_detail = in.readString();
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
