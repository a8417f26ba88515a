/*
 * Parcelable holder for a driver's name, phone, car number, picture, car name, comment level and
 * tips, all as strings. The parcel order differs from the field declaration order: name, phone,
 * carNum, picture, tips, carName, commentLevel. The Parcel constructor reads in exactly that
 * sequence, so any new field must go at the same position in both. The only constructor takes a
 * Parcel, so instances come from CREATOR or a direct Parcel read.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 司机信息
 */
public class DriverInfo implements Parcelable {

    private String name;
    private String phone;
    private String carNum;
    /**
     * 司机头像
     */
    private String picture;

    private String carName;
    private String commentLevel;
    private String tips;

    public DriverInfo(Parcel source) {
        super();
        name = source.readString();
        phone = source.readString();
        carNum = source.readString();
        picture = source.readString();
        // tips is read before carName and commentLevel to match writeToParcel, not the field
        // declarations above.
        tips = source.readString();
        carName = source.readString();
        commentLevel = source.readString();
    }

    public String getCarName() {
        return carName;
    }

    public final String getCarNum() {
        return carNum;
    }

    public String getCommentLevel() {
        return commentLevel;
    }

    public final String getName() {
        return name;
    }

    public final String getPicture() {
        return picture;
    }

    /**
     * getTelephone and setTelephone read and write the phone field, which is the second value in
     * the parcel.
     */
    public final String getTelephone() {
        return phone;
    }

    public String getTips() {
        return tips;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public final void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setCommentLevel(String commentLevel) {
        this.commentLevel = commentLevel;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPicture(String picture) {
        this.picture = picture;
    }

    public final void setTelephone(String telephone) {
        this.phone = telephone;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(carNum);
        dest.writeString(picture);
        // Fifth slot is tips; swapping it with carName here alone would make the constructor put
        // each value in the other's field.
        dest.writeString(tips);
        dest.writeString(carName);
        dest.writeString(commentLevel);
    }

    public static final Creator<DriverInfo> CREATOR = new Creator<DriverInfo>() {
        @Override
        public DriverInfo createFromParcel(Parcel in) {
            return new DriverInfo(in);
        }

        @Override
        public DriverInfo[] newArray(int size) {
            return new DriverInfo[size];
        }
    };

}
