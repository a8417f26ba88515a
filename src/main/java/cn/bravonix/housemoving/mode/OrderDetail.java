/*
 * Extends Order with the detail view of a moving order: car name, distance text, receipt and
 * carrying choices, a remark, the immediate-service flag, move time, progress code and entries,
 * the driver-position flag, the complaint flag and image strings. Its Parcel constructor calls
 * super first, and writeToParcel calls super.writeToParcel first. The parcel therefore holds
 * Order's fields followed by these, and both sides must keep that order. Progress and
 * FlagDriverPosition are small nested Parcelables carried inside it.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetail extends Order {

    // 车型 3.5 5 8 15
    public String CarName;
    // 公里数返回文字
    public String KilometerDesc;
    public String pay;
    /**
     * 回单类型 0原件 1回单
     */
    public String receiptType;
    /**
     * 搬运类型 0搬运 1代送
     */
    public int carringType;
    public String collectCharges;
    /**
     * 给司机的留言
     */
    public String Remark;
    /**
     * 0-预约 1-即刻
     */
    public boolean serviceImmediately;
    /**
     * 搬家的时间
     */
    public int movehouseTime;
    public int progressCode;//服务进度
    public String orderStateDesc;// 订单状态描述
    public String isNeedBillInfo;
    public String driverDesc;
    public List<Progress> progress;
    public Progress newProgress;
    public FlagDriverPosition flagDriverPosition;
    public int flagOrderPath;//进取banner入口状态flag: banner入口状态0: 隐藏, 1:显示
    public int canComplaint;
    public String carringDesc;
    public String carringImg;
    public String receiptImg;

    /**
     * 用户订单进度 在线上服务阶段显示
     */
    public static class Progress implements Parcelable {
        public String operation;
        public String time;
        public String desc;

        /**
         * Reads three strings in the order operation, time, desc, matching writeToParcel below.
         */
        protected Progress(Parcel in) {
            operation = in.readString();
            time = in.readString();
            desc = in.readString();
        }

        public static final Creator<Progress> CREATOR = new Creator<Progress>() {
            @Override
            public Progress createFromParcel(Parcel in) {
                return new Progress(in);
            }

            @Override
            public Progress[] newArray(int size) {
                return new Progress[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(operation);
            dest.writeString(time);
            dest.writeString(desc);
        }
    }

    /**
     * super(in) must run first because Order's fields sit at the front of the parcel; reading
     * these before it would take Order's bytes as this class's fields.
     */
    protected OrderDetail(Parcel in) {
        super(in);
        CarName = in.readString();
        KilometerDesc = in.readString();
        pay = in.readString();
        receiptType = in.readString();
        carringType = in.readInt();
        collectCharges = in.readString();
        Remark = in.readString();
        // Stored as one byte; 1 means true, and any non-zero byte reads back as true.
        serviceImmediately = in.readByte() != 0;
        movehouseTime = in.readInt();
        progressCode = in.readInt();
        orderStateDesc = in.readString();
        isNeedBillInfo = in.readString();
        driverDesc = in.readString();
        // The progress list and the single newProgress entry are parcelled separately, so after a
        // round trip newProgress is its own object, not one taken from the list.
        progress = in.createTypedArrayList(Progress.CREATOR);
        newProgress = in.readParcelable(Progress.class.getClassLoader());
        flagDriverPosition = in.readParcelable(FlagDriverPosition.class.getClassLoader());
        flagOrderPath = in.readInt();
        canComplaint = in.readInt();
        carringDesc = in.readString();
        carringImg = in.readString();
        receiptImg = in.readString();
    }

    /**
     * Calls the base writer first so the layout mirrors the Parcel constructor; a new field needs
     * its write and its read at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(CarName);
        dest.writeString(KilometerDesc);
        dest.writeString(pay);
        dest.writeString(receiptType);
        dest.writeInt(carringType);
        dest.writeString(collectCharges);
        dest.writeString(Remark);
        dest.writeByte(serviceImmediately ? (byte) 1 : (byte) 0);
        dest.writeInt(movehouseTime);
        dest.writeInt(progressCode);
        dest.writeString(orderStateDesc);
        dest.writeString(isNeedBillInfo);
        dest.writeString(driverDesc);
        dest.writeTypedList(progress);
        // writeParcelable accepts null, so a missing newProgress or flagDriverPosition reads back
        // as null.
        dest.writeParcelable(newProgress, flags);
        dest.writeParcelable(flagDriverPosition, flags);
        dest.writeInt(flagOrderPath);
        dest.writeInt(canComplaint);
        dest.writeString(carringDesc);
        dest.writeString(carringImg);
        dest.writeString(receiptImg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hides Order.CREATOR; because writeParcelable records the runtime class, a parcelled
     * OrderDetail is rebuilt through this creator and keeps its extra fields.
     */
    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel in) {
            return new OrderDetail(in);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };

    /**
     * Carries a code string and a message string, parcelled in that order; the only constructor
     * reads from a Parcel.
     */
    public static class FlagDriverPosition implements Parcelable{
        public String code;
        public String msg;

        protected FlagDriverPosition(Parcel in) {
            code = in.readString();
            msg = in.readString();
        }

        public static final Creator<FlagDriverPosition> CREATOR = new Creator<FlagDriverPosition>() {
            @Override
            public FlagDriverPosition createFromParcel(Parcel in) {
                return new FlagDriverPosition(in);
            }

            @Override
            public FlagDriverPosition[] newArray(int size) {
                return new FlagDriverPosition[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(msg);
        }

    }
}
