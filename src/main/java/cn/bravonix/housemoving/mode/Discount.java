/*
 * Carries one coupon as received and lets one screen hand it to another through a Parcel. Only
 * couponsId has a setter; the other fields are read-only once filled. writeToParcel and the Parcel
 * constructor must handle the nine fields in the same order and with the same kinds: eight
 * strings, then the isEnabled int. A new field has to be added at the same place in both.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券 (Coupons/list, Coupons/valid, Coupons/expired). Parcelable: the selected coupon is passed
 * back in an Intent under "disCount".
 */
public class Discount implements Parcelable {

    // 优惠券id
    private String couponsId;
    // 类型: "10" 折扣券, 其他为金额券
    private String couponsType;
    // 名称
    private String title;
    // 使用说明
    private String desc;
    // 面额 (折扣券为折扣率)
    private String price;
    // 适用业务: 搬家券 / 货运券 …
    private String orderType;
    // 有效期描述
    private String validTimeDesc;
    // "1" 已使用
    private String status;
    // 当前订单可用: 1 可用, 0 不可用
    private int isEnabled;

    /**
     * The no-argument constructor lets a JSON binder create the object before filling its fields.
     */
    public Discount() {
    }

    public String getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    public String getCouponsType() {
        return couponsType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getValidTimeDesc() {
        return validTimeDesc;
    }

    public String getStatus() {
        return status;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponsId);
        dest.writeString(this.couponsType);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.price);
        dest.writeString(this.orderType);
        dest.writeString(this.validTimeDesc);
        dest.writeString(this.status);
        dest.writeInt(this.isEnabled);
    }

    protected Discount(Parcel in) {
        this.couponsId = in.readString();
        this.couponsType = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.price = in.readString();
        this.orderType = in.readString();
        this.validTimeDesc = in.readString();
        this.status = in.readString();
        // Read last because it was written last; any shift in order would make later reads return
        // the wrong values.
        this.isEnabled = in.readInt();
    }

    /**
     * Android looks up this field by name to rebuild Discount objects and arrays from a Parcel.
     */
    public static final Creator<Discount> CREATOR = new Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel source) {
            return new Discount(source);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };
}
