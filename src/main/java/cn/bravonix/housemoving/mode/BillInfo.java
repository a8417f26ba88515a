/*
 * Carries an order's bill code, type and amount as strings and passes them between Android
 * components as a Parcelable; the Parcel constructor reads the three strings in the same order
 * writeToParcel writes them.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单发票信息
 */
public class BillInfo implements Parcelable {
    private String billCode;
    private String billType;
    private String billMount;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillMount() {
        return billMount;
    }

    public void setBillMount(String billMount) {
        this.billMount = billMount;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public BillInfo(){

    }
    @Override
    public String toString() {
        return "BillInfo [billType=" + billType + ", billMount=" + billMount + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Order must match writeToParcel (billCode, billType, billMount); changing one side only would
     * put values into the wrong fields.
     */
    public BillInfo(Parcel parcel) {
        this.billCode=parcel.readString();
        this.billType=parcel.readString();
        this.billMount=parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.billCode);
        dest.writeString(this.billType);
        dest.writeString(this.billMount);
    }

    /**
     * Rebuilds instances through the Parcel constructor for Android's Parcelable machinery.
     */
    public static final Creator<BillInfo> CREATOR=new Parcelable.Creator<BillInfo>() {
        @Override
        public BillInfo createFromParcel(Parcel source) {
            return new BillInfo(source);
        }

        @Override
        public BillInfo[] newArray(int size) {
            return new BillInfo[size];
        }
    };

}
