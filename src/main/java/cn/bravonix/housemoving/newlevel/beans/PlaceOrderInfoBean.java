/*
 * Carries the parameters of a moving order being placed (distance, vehicle and carrying type,
 * floors, area, city, coordinates, phone, remark, timing) as plain fields with accessors. It can
 * also travel between Android components as a Parcelable. Screens fill it through setters.
 * writeToParcel flattens every field into a Parcel, and the protected Parcel constructor, reached
 * through CREATOR, rebuilds a copy by reading the same fields back in the same order. The Gson
 * @SerializedName annotations show it is also bound to JSON, where two fields use snake_case keys.
 */
package cn.bravonix.housemoving.newlevel.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderInfoBean implements Parcelable {

    /**
     * Capitalised field names such as Kilometer, CarType, ShipperPhone, Remark, OrderNum and
     * TransTime are used as they stand. By default Gson keys an unannotated field by its exact
     * Java name, so renaming one changes its JSON key.
     */
    private int Kilometer;
    private int CarType;

    /**
     * This is the only collection field and is written with writeList. After unparcelling it is
     * always a fresh ArrayList built in the Parcel constructor.
     */
    private List<Long> serviceTimes;
    private int disabledReset;
    /**
     * Coordinates are held as strings, so any numeric use needs parsing by the caller. A null
     * value survives parcelling because writeString and readString carry null through.
     */
    private String userLat;// 纬度
    private String orderCity;
    private int orderType;
    private String destStairs;
    private String ShipperPhone;
    private String Remark;
    private String userLog;// 经度
    private int OrderNum;
    private String orderFrom;
    private int usedServeType;
    private int carringType;
    private int receiptType;
    private int returnMoneyType;
    private int isBack;
    private int square;
    @SerializedName("start_stairs_num")
    private int startStairsNum;
    @SerializedName("end_stairs_num")
    private int endStairsNum;
    /**
     * This field is a long, written with writeLong and read with readLong. Changing its type means
     * changing both calls together.
     */
    private long TransTime;

    /**
     * Leaves every int at 0 and every reference null, the empty state that setters then fill. It
     * also lets reflective mappers such as Gson create instances.
     */
    public PlaceOrderInfoBean() {
    }

    // 车辆类型
    public int getCarType() {
        return CarType;
    }

    public void setCarType(int carType) {
        CarType = carType;
    }

    // 搬运类型
    public int getCarringType() {
        return carringType;
    }

    public void setCarringType(int carringType) {
        this.carringType = carringType;
    }

    // 目的地楼层
    public String getDestStairs() {
        return destStairs;
    }

    public void setDestStairs(String destStairs) {
        this.destStairs = destStairs;
    }

    public int getDisabledReset() {
        return disabledReset;
    }

    public void setDisabledReset(int disabledReset) {
        this.disabledReset = disabledReset;
    }

    // 落脚楼层
    public int getEndStairsNum() {
        return endStairsNum;
    }

    public void setEndStairsNum(int endStairsNum) {
        this.endStairsNum = endStairsNum;
    }

    // 是否返程
    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    // 行程 单位 km
    public int getKilometer() {
        return Kilometer;
    }

    public void setKilometer(int kilometer) {
        Kilometer = kilometer;
    }

    // 城市
    public String getOrderCity() {
        return orderCity;
    }

    public void setOrderCity(String orderCity) {
        this.orderCity = orderCity;
    }

    // 订单来源
    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int orderNum) {
        OrderNum = orderNum;
    }

    // 下单方式
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getReturnMoneyType() {
        return returnMoneyType;
    }

    public void setReturnMoneyType(int returnMoneyType) {
        this.returnMoneyType = returnMoneyType;
    }

    public List<Long> getServiceTimes() {
        return serviceTimes;
    }

    public void setServiceTimes(List<Long> serviceTimes) {
        this.serviceTimes = serviceTimes;
    }

    //下单手机号
    public String getShipperPhone() {
        return ShipperPhone;
    }

    public void setShipperPhone(String shipperPhone) {
        ShipperPhone = shipperPhone;
    }

    // 下单面积
    public int getSquare() {
        return square;
    }

    public void setSquare(int square) {
        this.square = square;
    }

    //出发楼层
    public int getStartStairsNum() {
        return startStairsNum;
    }

    public void setStartStairsNum(int startStairsNum) {
        this.startStairsNum = startStairsNum;
    }

    //    运输时间
    public long getTransTime() {
        return TransTime;
    }

    public void setTransTime(long transTime) {
        TransTime = transTime;
    }

    public int getUsedServeType() {
        return usedServeType;
    }

    public void setUsedServeType(int usedServeType) {
        this.usedServeType = usedServeType;
    }

    // 纬度
    public String getUserLat() {
        return userLat;
    }

    public void setUserLat(String userLat) {
        this.userLat = userLat;
    }

    // 经度
    public String getUserLog() {
        return userLog;
    }

    public void setUserLog(String userLog) {
        this.userLog = userLog;
    }

    /**
     * A Parcel stores no field names, so the Parcel constructor must read fields in exactly the
     * order and types written here. For example, if writeString(orderFrom) moved after
     * usedServeType without the matching read moving, usedServeType would be read from the
     * string's bytes and every later field would shift. A new field needs a write appended here
     * and a read of the same type at the same position below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CarType);
        dest.writeString(this.orderFrom);
        dest.writeInt(this.usedServeType);
        dest.writeInt(this.endStairsNum);
        dest.writeInt(this.square);
        dest.writeLong(this.TransTime);
        dest.writeString(this.orderCity);
        dest.writeString(this.userLat);
        dest.writeInt(this.orderType);
        dest.writeInt(this.Kilometer);
        dest.writeInt(this.OrderNum);
        dest.writeString(this.userLog);
        dest.writeInt(this.startStairsNum);
        dest.writeString(this.ShipperPhone);
        dest.writeString(this.Remark);
        dest.writeInt(this.carringType);
        dest.writeInt(this.receiptType);
        dest.writeInt(this.returnMoneyType);
        dest.writeInt(this.isBack);
        dest.writeString(this.destStairs);
        dest.writeInt(this.disabledReset);
        // writeList writes the element count and then each Long with its own type tag; a null list
        // is written as the count -1.
        dest.writeList(this.serviceTimes);
    }

    /**
     * Reads values back in the exact sequence of writeToParcel. It is protected, so outside code
     * reaches it through CREATOR.
     */
    protected PlaceOrderInfoBean(Parcel in) {
        this.CarType = in.readInt();
        this.orderFrom = in.readString();
        this.usedServeType = in.readInt();
        this.endStairsNum = in.readInt();
        this.square = in.readInt();
        this.TransTime = in.readLong();
        this.orderCity = in.readString();
        this.userLat = in.readString();
        this.orderType = in.readInt();
        this.Kilometer = in.readInt();
        this.OrderNum = in.readInt();
        this.userLog = in.readString();
        this.startStairsNum = in.readInt();
        this.ShipperPhone = in.readString();
        this.Remark = in.readString();
        this.carringType = in.readInt();
        this.receiptType = in.readInt();
        this.returnMoneyType = in.readInt();
        this.isBack = in.readInt();
        this.destStairs = in.readString();
        this.disabledReset = in.readInt();
        // The list must exist before readList because readList appends into a list it is given. A
        // null list, written as -1, leaves this ArrayList empty, so serviceTimes comes back empty
        // rather than null.
        this.serviceTimes = new ArrayList<Long>();
        // Long elements carry their own type tag in the parcel, so this class loader only matters
        // for element types that need loading.
        in.readList(this.serviceTimes, Long.class.getClassLoader());
    }

    /**
     * Returns 0 because no field holds a file descriptor, the one case this bit mask flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android looks this field up by the exact name CREATOR when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray supplies correctly typed arrays for bulk
     * reads.
     */
    public static final Creator<PlaceOrderInfoBean> CREATOR = new Creator<PlaceOrderInfoBean>() {
        @Override
        public PlaceOrderInfoBean createFromParcel(Parcel source) {
            return new PlaceOrderInfoBean(source);
        }

        @Override
        public PlaceOrderInfoBean[] newArray(int size) {
            return new PlaceOrderInfoBean[size];
        }
    };

}
