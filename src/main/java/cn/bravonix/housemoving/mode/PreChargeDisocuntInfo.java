/*
 * Carries prepaid top-up offers as a Parcelable: a list of charge and discount pairs, a list of
 * info messages, coupon description strings and a valid flag. Each type here, outer and nested,
 * has only a Parcel-reading constructor, so instances are made through the CREATOR fields. The
 * outer writeToParcel writes the two typed lists, the string list and the int in that order, and
 * the Parcel constructor reads them back in the same order with the nested CREATORs.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:PreChargeDisocuntInfo
 * @PackageName:cn.bravonix.housemoving.mode
 *
 */
public class PreChargeDisocuntInfo implements Parcelable {
    /**
     * Starts as an empty list, but the Parcel constructor replaces it with the list
     * createTypedArrayList builds, which is null if a null list was written.
     */
    private List<PreChargeDiscountClass> PreChargeDiscount = new ArrayList<PreChargeDiscountClass>();
    private List<PreChargeInfoClass> PreChargeInfo = new ArrayList<PreChargeInfoClass>();
    /**
     * Has no initializer, so it is null until setCouponsDesc is called or a parcel supplies it.
     */
    private List<String> CouponsDesc;
    /**
     * Has no setter, so its value comes only from the parcel, or stays 0.
     */
    private int valid;

    public List<PreChargeDiscountClass> getPreChargeDiscount() {
        return PreChargeDiscount;
    }

    public List<PreChargeInfoClass> getPreChargeInfo() {
        return PreChargeInfo;
    }

    public int getValid() {
        return valid;
    }

    public List<String> getCouponsDesc() {
        return CouponsDesc;
    }

    public void setCouponsDesc(List<String> couponsDesc) {
        this.CouponsDesc = couponsDesc;
    }

    @Override
    public String toString() {
        // Leaves out CouponsDesc, so the coupon strings never appear in log output built from
        // this.
        return "PreChargeDisocuntInfo [PreChargeDiscountClass=" + PreChargeDiscount + ", PreChargeInfoClass=" + PreChargeInfo + ", valid=" + valid +"]";
    }

    /**
     * One offer pairing a charge amount with a discount, both as Strings; it is read and written
     * as two strings, chargeMoney first.
     */
    public static class PreChargeDiscountClass implements Parcelable {
        private String chargeMoney;
        private String discount;

        protected PreChargeDiscountClass(Parcel in) {
            chargeMoney = in.readString();
            discount = in.readString();
        }

        public static final Creator<PreChargeDiscountClass> CREATOR = new Creator<PreChargeDiscountClass>() {
            @Override
            public PreChargeDiscountClass createFromParcel(Parcel in) {
                return new PreChargeDiscountClass(in);
            }

            @Override
            public PreChargeDiscountClass[] newArray(int size) {
                return new PreChargeDiscountClass[size];
            }
        };

        public String getChargeMoney() {
            return chargeMoney;
        }

        public String getDiscount() {
            return discount;
        }

        @Override
        public String toString() {
            return "PreChargeDiscountClass [chargeMoney=" + chargeMoney + ", discount=" + discount + "]";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(chargeMoney);
            dest.writeString(discount);
        }
    }

    /**
     * Wraps a single message string; its parcel form is that one string.
     */
    public static class PreChargeInfoClass implements Parcelable {
        private String msg;

        protected PreChargeInfoClass(Parcel in) {
            msg = in.readString();
        }

        public static final Creator<PreChargeInfoClass> CREATOR = new Creator<PreChargeInfoClass>() {
            @Override
            public PreChargeInfoClass createFromParcel(Parcel in) {
                return new PreChargeInfoClass(in);
            }

            @Override
            public PreChargeInfoClass[] newArray(int size) {
                return new PreChargeInfoClass[size];
            }
        };

        public String getMsg() {
            return msg;
        }

        @Override
        public String toString() {
            return "PreChargeInfoClass [msg=" + msg + "]";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(msg);
        }
    }

    protected PreChargeDisocuntInfo(Parcel in) {
        // createTypedArrayList reads a size and then that many items through the given CREATOR,
        // matching the writeTypedList calls in writeToParcel.
        PreChargeDiscount = in.createTypedArrayList(PreChargeDiscountClass.CREATOR);
        PreChargeInfo = in.createTypedArrayList(PreChargeInfoClass.CREATOR);
        // Reads the list written by writeStringList; a null list written there comes back as null
        // here.
        CouponsDesc = in.createStringArrayList();
        valid = in.readInt();
    }

    public static final Creator<PreChargeDisocuntInfo> CREATOR = new Creator<PreChargeDisocuntInfo>() {
        @Override
        public PreChargeDisocuntInfo createFromParcel(Parcel in) {
            return new PreChargeDisocuntInfo(in);
        }

        @Override
        public PreChargeDisocuntInfo[] newArray(int size) {
            return new PreChargeDisocuntInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two typed lists go first, discount before info, then the strings and the int;
        // swapping the first two would decode each item with the wrong CREATOR.
        dest.writeTypedList(PreChargeDiscount);
        dest.writeTypedList(PreChargeInfo);
        dest.writeStringList(CouponsDesc);
        dest.writeInt(valid);
    }
}
