/*
 * Carries the cost breakdown of an order as a Parcelable: bill entries, start/end points, cancel
 * tips, order type, payment and appeal flags, car type, city, the unpaid amount and time.
 * writeToParcel and the Parcel constructor move eleven fields in one shared order. extraDetail is
 * not among them, so a copy rebuilt from a Parcel has it null.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderCoast implements Parcelable {
    public ExtraDetail extraDetail;
    public List<BillInfo> billInfo;
    public List<BRPoi> poiList;
    public String cancelTips;
    public String orderType;
    public int hasPay;
    public int hasAppeal;
    public String hasExtraPay;
    public String carType;
    public String orderCity;
    /**
     * For example, "1250" becomes 12.5 once divided for display.
     */
    public String noPay;   //现在保持分的单位[保持和接口一致，显示的时候再除以100]
    public String orderTime;

    protected OrderCoast(Parcel in) {
        // The lists come first: BillInfo.CREATOR and BRPoi.CREATOR rebuild the elements, and a
        // list written as null reads back as null.
        billInfo = in.createTypedArrayList(BillInfo.CREATOR);
        poiList = in.createTypedArrayList(BRPoi.CREATOR);
        cancelTips = in.readString();

        orderType = in.readString();
        hasPay = in.readInt();
        hasAppeal = in.readInt();
        hasExtraPay = in.readString();
        carType = in.readString();
        orderCity = in.readString();
        noPay = in.readString();
        orderTime = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(billInfo);
        dest.writeTypedList(poiList);
        dest.writeString(cancelTips);
        dest.writeString(orderType);
        dest.writeInt(hasPay);
        dest.writeInt(hasAppeal);
        dest.writeString(hasExtraPay);
        dest.writeString(carType);
        dest.writeString(orderCity);
        dest.writeString(noPay);
        dest.writeString(orderTime);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderCoast> CREATOR = new Creator<OrderCoast>() {
        @Override
        public OrderCoast createFromParcel(Parcel in) {
            return new OrderCoast(in);
        }

        @Override
        public OrderCoast[] newArray(int size) {
            return new OrderCoast[size];
        }
    };


    /**
     * ExtraDetail and TimePoint are inner, non-static classes, so creating one in code needs an
     * enclosing instance (an OrderCoast, then an ExtraDetail); neither implements Parcelable.
     */
    public class ExtraDetail {
        public TimePoint install;
        public List<TimePoint> load;
        public String travelChange;
        public String installTime;
        public String extraPaymentModeMsg;  //额外收费提示信息
        public String loadTime;
        public class TimePoint {
            public int total;
            public long start;
            public long end;
        }
    }
}
