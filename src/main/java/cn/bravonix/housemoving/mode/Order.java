/*
 * Models a moving order as a Parcelable: car type, distance, order flag and number, amounts due,
 * cancellation cost, city, time, coupon, sharing data and the start/end point list. Three nested
 * Parcelables hold the order status, driver position and driver details. writeToParcel and the
 * Parcel constructor walk the fields in one fixed order and nest each child with writeParcelable
 * or writeTypedList, so every child class must keep its own read/write pair in step too.
 * OrderDetail extends this class and appends its fields after these, so any change to this layout
 * also shifts the subclass's parcel.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Order implements Parcelable {
    // 1-小面包 3-中面包 5-大面包/金杯/厢货
    public int CarType;
    /**
     * Distance as a float; writeFloat parcels it, so it keeps only single-precision accuracy.
     */
    public float Kilometer;
    // 0-普通订单 　1-一口价订单 2-达达订单，默认值0
    public int OrderFlag;
    // 订单号
    public int OrderNum;
    // 高速时间
    public int TransTime;
    //需支付的金额
    public float needPay;
    //需支付的金额
    public float noPay;
    //取消费用
    public float cancelMoney;
    public String orderCity;
    public String orderType;
    public String orderTime;
    public String couponId;
    public String waitTime;
    public String cancelDesc;
    public int shareCount;
    public String shareUrl;
    /*起终点的信息*/
    public List<BRPoi> poiList;
    /**
     * This field shares its name with the nested OrderStatus type; in OrderStatus.class the name
     * resolves to the type, because a class literal needs a type.
     */
    public OrderStatus OrderStatus;
    public DriverPosition driverPosition;
    public DriverInfo driverInfo;
    public String extraPayCount;
    /**
     * Leaves every field at its Java default (0, 0f, null) so the object can be filled field by
     * field.
     */
    public Order() {
    }

    /**
     * Reads back in writeToParcel's order, which is not the declaration order: needPay, then
     * cancelMoney, then noPay. Swapping these reads would silently exchange the values, since all
     * three are floats and nothing marks them.
     */
    protected Order(Parcel in) {
        CarType = in.readInt();
        Kilometer = in.readFloat();
        OrderFlag = in.readInt();
        OrderNum = in.readInt();
        TransTime = in.readInt();
        needPay = in.readFloat();
        cancelMoney = in.readFloat();
        noPay = in.readFloat();
        orderCity = in.readString();
        orderType = in.readString();
        orderTime = in.readString();
        couponId = in.readString();
        waitTime = in.readString();
        cancelDesc = in.readString();
        shareCount = in.readInt();
        shareUrl = in.readString();
        // readParcelable returns null where null was written, so absent status, position or driver
        // info round-trip as null; each call passes the nested class's loader so its CREATOR can
        // be found.
        OrderStatus = in.readParcelable(OrderStatus.class.getClassLoader());
        driverPosition = in.readParcelable(DriverPosition.class.getClassLoader());
        poiList = in.createTypedArrayList(BRPoi.CREATOR);
        driverInfo = in.readParcelable(DriverInfo.class.getClassLoader());
        extraPayCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CarType);
        dest.writeFloat(Kilometer);
        dest.writeInt(OrderFlag);
        dest.writeInt(OrderNum);
        dest.writeInt(TransTime);
        dest.writeFloat(needPay);
        dest.writeFloat(cancelMoney);
        dest.writeFloat(noPay);
        dest.writeString(orderCity);
        dest.writeString(orderType);
        dest.writeString(orderTime);
        dest.writeString(couponId);
        dest.writeString(waitTime);
        dest.writeString(cancelDesc);
        dest.writeInt(shareCount);
        dest.writeString(shareUrl);
        // writeParcelable stores the class name ahead of the data, and readParcelable uses it to
        // locate the matching CREATOR; the flags are passed down unchanged.
        dest.writeParcelable(OrderStatus, flags);
        dest.writeParcelable(driverPosition, flags);
        dest.writeTypedList(poiList);
        dest.writeParcelable(driverInfo, flags);
        dest.writeString(extraPayCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * OrderDetail declares its own CREATOR, which hides this one; because writeParcelable records
     * the runtime class, an OrderDetail is rebuilt with its own creator.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * Status block of an order: a description, numeric flags, string-valued switches and a list of
     * item strings. Its parcel layout is one string, four ints, six strings, then a string list.
     */
    public static class OrderStatus implements Parcelable {
        public String Desc;
        public int Flag;
        public int isAgainOrder;
        public int isConnectDriver;
        public int isCancelable;
        public String isTraceDriver;
        public String isNeedPay;
        public String isNeedConfirmReceipt;
        public String isNeedConfirmCollections;
        public String isNeedComment;
        public String buttonFlag;
        public List<String> items;

        public OrderStatus() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Desc);
            dest.writeInt(this.Flag);
            dest.writeInt(this.isAgainOrder);
            dest.writeInt(this.isConnectDriver);
            dest.writeInt(this.isCancelable);
            dest.writeString(this.isTraceDriver);
            dest.writeString(this.isNeedPay);
            dest.writeString(this.isNeedConfirmReceipt);
            dest.writeString(this.isNeedConfirmCollections);
            dest.writeString(this.isNeedComment);
            dest.writeString(this.buttonFlag);
            dest.writeStringList(this.items);
        }

        protected OrderStatus(Parcel in) {
            this.Desc = in.readString();
            this.Flag = in.readInt();
            this.isAgainOrder = in.readInt();
            this.isConnectDriver = in.readInt();
            this.isCancelable = in.readInt();
            this.isTraceDriver = in.readString();
            this.isNeedPay = in.readString();
            this.isNeedConfirmReceipt = in.readString();
            this.isNeedConfirmCollections = in.readString();
            this.isNeedComment = in.readString();
            this.buttonFlag = in.readString();
            // Pairs with writeStringList, so a null items list comes back as null.
            this.items = in.createStringArrayList();
        }

        public static final Creator<OrderStatus> CREATOR = new Creator<OrderStatus>() {
            @Override
            public OrderStatus createFromParcel(Parcel source) {
                return new OrderStatus(source);
            }

            @Override
            public OrderStatus[] newArray(int size) {
                return new OrderStatus[size];
            }
        };
    }

    /**
     * Driver coordinates are kept as two strings, so no number parsing or validation happens here.
     * The only constructor takes a Parcel.
     */
    public static class DriverPosition implements Parcelable {
        public String locationX;
        public String locationY;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(locationX);
            dest.writeString(locationY);
        }

        protected DriverPosition(Parcel in) {
            locationX = in.readString();
            locationY = in.readString();
        }

        public static final Creator<DriverPosition> CREATOR = new Creator<DriverPosition>() {
            @Override
            public DriverPosition createFromParcel(Parcel in) {
                return new DriverPosition(in);
            }

            @Override
            public DriverPosition[] newArray(int size) {
                return new DriverPosition[size];
            }
        };
    }

    /**
     * Driver details: a float rating followed by ten strings, written and read in the same order.
     */
    public static class DriverInfo implements Parcelable {
        public float commentLevel;
        public String carName;
        public String phone;
        public String name;
        public String carNum;
        public String picture;
        public String tips;
        public String id;
        public String time_memo;
        public String fare;
        public String totalMileage;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(commentLevel);
            dest.writeString(carName);
            dest.writeString(phone);
            dest.writeString(name);
            dest.writeString(carNum);
            dest.writeString(picture);
            dest.writeString(tips);
            dest.writeString(id);
            dest.writeString(time_memo);
            dest.writeString(fare);
            dest.writeString(totalMileage);
        }

        protected DriverInfo(Parcel in) {
            commentLevel = in.readFloat();
            carName = in.readString();
            phone = in.readString();
            name = in.readString();
            carNum = in.readString();
            picture = in.readString();
            tips = in.readString();
            id = in.readString();
            time_memo = in.readString();
            fare = in.readString();
            totalMileage = in.readString();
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
}
