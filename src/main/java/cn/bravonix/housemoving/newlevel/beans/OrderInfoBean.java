/*
 * Holds one order's data as plain fields, plus eight nested static bean types, and lets the whole
 * object graph move between Android components as a Parcelable. Values come in through the
 * setters, and the Gson SerializedName annotations show that the fields are also bound from JSON.
 * The outer writeToParcel writes its own primitives and strings directly. It hands each nested
 * bean to that bean's own writeToParcel through writeParcelable or writeTypedList. Each protected
 * Parcel constructor, reached through its CREATOR, reads the values back, so every writer and its
 * constructor must keep exactly the same order and types.
 */
package cn.bravonix.housemoving.newlevel.beans;

import android.os.Parcel;
import android.os.Parcelable;

import cn.bravonix.housemoving.mode.BRPoi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No field has an initializer, so a bean made with the no-argument constructor starts with null
 * references and zero numbers. It stays that way until setters, JSON binding or the Parcel
 * constructor fill it in.
 */
public class OrderInfoBean implements Parcelable {

    /**
     * Field names such as TransTime, CarType, OrderNum and Kilometer keep their capitals. Under
     * Gson's default naming the JSON key must match the field name exactly, case included, so
     * renaming a field changes which key it is read from.
     */
    private String TransTime;
    private int CarType;
    private String CarTypeName;
    private String OrderNum;
    private int Kilometer;
    private int orderType;
    /**
     * needPay and noPay are float and go through writeFloat and readFloat, so they round-trip
     * through a Parcel unchanged but keep float precision limits. For example, 0.1f is held as
     * about 0.100000001.
     */
    private float needPay;
    private float noPay;
    private String orderCity;
    private int OrderFlag;
    private String orderTime;
    private String remark;
    private int square;
    /**
     * Nested bean references can each be null. writeParcelable writes a null marker for a null
     * bean, and readParcelable turns that marker back into null.
     */
    private PayInfoBean payInfo;
    private DriverInfoBean driverInfo;
    private OrderStatusBean OrderStatus;
    /**
     * Gson reads the JSON key start_stairs_num into this field instead of a key spelled like the
     * field. The Parcel format does not depend on this name.
     */
    @SerializedName("start_stairs_num")
    private int startStairsNum;
    /**
     * Same mapping as above, here for the key end_stairs_num.
     */
    @SerializedName("end_stairs_num")
    private int endStairsNum;
    private String tips;
    private String warning;
    private int couponsId;
    private float frontMoney;
    private String flagTime;
    private String ShipperPhone;
    private int Did;
    /**
     * payTime and timediff are the only long fields. They go through writeLong and readLong, so
     * changing either to int means changing the writer and the Parcel constructor together.
     */
    private long payTime;
    private float pay;
    private float extraPay;
    private long timediff;
    private int tip;
    private float price;
    private int isColsed;
    private int collectCharges;
    private int carringType;
    private int isBack;
    private int receiptType;
    private String bigStr;
    private String czStr;
    private ShareBean share;
    /**
     * List fields hold whatever list instance was set or bound. After unparceling they hold new
     * ArrayList objects, or null if null was written.
     */
    private List<BillinfoBean> billinfo;
    private String yellowStripWords;
    private String payKnowWords;
    private float preferential;
    private int isNightNoCar;
    private int robbings;
    private String billTotal;
    private int disabledReset;
    private AffirmTipsBean affirmTips;
    private String imGroupId;
    private ImtipsBean imtips;
    private int payonoff;
    private String payButtonTxt;
    /**
     * BRPoi elements travel through writeTypedList and createTypedArrayList(BRPoi.CREATOR). This
     * class therefore relies on BRPoi exposing a static CREATOR.
     */
    private List<BRPoi> poiList;
    private List<PayMethodBean> payMethod;
    /**
     * feesLabel holds plain strings, so it uses writeStringList and createStringArrayList rather
     * than the typed-list calls used for bean lists.
     */
    private List<String> feesLabel;
    private String receiptImg;

    /**
     * Getters return the stored references directly, so a caller that mutates a returned list or
     * nested bean changes this bean's state as well.
     */
    public AffirmTipsBean getAffirmTips() {
        return affirmTips;
    }

    public String getBigStr() {
        return bigStr;
    }

    public String getBillTotal() {
        return billTotal;
    }

    public List<BillinfoBean> getBillinfo() {
        return billinfo;
    }

    public int getCarType() {
        return CarType;
    }

    public String getCarTypeName() {
        return CarTypeName;
    }

    public int getCarringType() {
        return carringType;
    }

    public int getCollectCharges() {
        return collectCharges;
    }

    public int getCouponsId() {
        return couponsId;
    }

    public String getCzStr() {
        return czStr;
    }

    public int getDid() {
        return Did;
    }

    public int getDisabledReset() {
        return disabledReset;
    }

    public DriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    public int getEndStairsNum() {
        return endStairsNum;
    }

    public float getExtraPay() {
        return extraPay;
    }

    public List<String> getFeesLabel() {
        return feesLabel;
    }

    public String getFlagTime() {
        return flagTime;
    }

    public float getFrontMoney() {
        return frontMoney;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public ImtipsBean getImtips() {
        return imtips;
    }

    public int getIsBack() {
        return isBack;
    }

    public int getIsColsed() {
        return isColsed;
    }

    public int getIsNightNoCar() {
        return isNightNoCar;
    }

    public int getKilometer() {
        return Kilometer;
    }

    public float getNeedPay() {
        return needPay;
    }

    public float getNoPay() {
        return noPay;
    }

    public String getOrderCity() {
        return orderCity;
    }

    public int getOrderFlag() {
        return OrderFlag;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public OrderStatusBean getOrderStatus() {
        return OrderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public float getPay() {
        return pay;
    }

    public String getPayButtonTxt() {
        return payButtonTxt;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public String getPayKnowWords() {
        return payKnowWords;
    }

    public List<PayMethodBean> getPayMethod() {
        return payMethod;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getPayonoff() {
        return payonoff;
    }

    public List<BRPoi> getPoiList() {
        return poiList;
    }

    public float getPreferential() {
        return preferential;
    }

    public float getPrice() {
        return price;
    }

    public String getReceiptImg() {
        return receiptImg;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public String getRemark() {
        return remark;
    }

    public int getRobbings() {
        return robbings;
    }

    public ShareBean getShare() {
        return share;
    }

    public String getShipperPhone() {
        return ShipperPhone;
    }

    public int getSquare() {
        return square;
    }

    public int getStartStairsNum() {
        return startStairsNum;
    }

    public long getTimediff() {
        return timediff;
    }

    public int getTip() {
        return tip;
    }

    public String getTips() {
        return tips;
    }

    public String getTransTime() {
        return TransTime;
    }

    public String getWarning() {
        return warning;
    }

    public String getYellowStripWords() {
        return yellowStripWords;
    }

    /**
     * Setters store the given reference as is, with no copy and no null check. A later change to
     * the caller's list or bean therefore shows up here.
     */
    public void setAffirmTips(AffirmTipsBean affirmTips) {
        this.affirmTips = affirmTips;
    }

    public void setBigStr(String bigStr) {
        this.bigStr = bigStr;
    }

    public void setBillTotal(String billTotal) {
        this.billTotal = billTotal;
    }

    public void setBillinfo(List<BillinfoBean> billinfo) {
        this.billinfo = billinfo;
    }

    /**
     * The parameter is lower-case, so the bare CarType on the left resolves to the field. Giving
     * the parameter the field's exact name would turn this into a self-assignment; the same holds
     * for the other capitalised fields.
     */
    public void setCarType(int carType) {
        CarType = carType;
    }

    public void setCarTypeName(String carTypeName) {
        CarTypeName = carTypeName;
    }

    public void setCarringType(int carringType) {
        this.carringType = carringType;
    }

    public void setCollectCharges(int collectCharges) {
        this.collectCharges = collectCharges;
    }

    public void setCouponsId(int couponsId) {
        this.couponsId = couponsId;
    }

    public void setCzStr(String czStr) {
        this.czStr = czStr;
    }

    public void setDid(int did) {
        Did = did;
    }

    public void setDisabledReset(int disabledReset) {
        this.disabledReset = disabledReset;
    }

    public void setDriverInfo(DriverInfoBean driverInfo) {
        this.driverInfo = driverInfo;
    }

    public void setEndStairsNum(int endStairsNum) {
        this.endStairsNum = endStairsNum;
    }

    public void setExtraPay(float extraPay) {
        this.extraPay = extraPay;
    }

    public void setFeesLabel(List<String> feesLabel) {
        this.feesLabel = feesLabel;
    }

    public void setFlagTime(String flagTime) {
        this.flagTime = flagTime;
    }

    public void setFrontMoney(float frontMoney) {
        this.frontMoney = frontMoney;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setImtips(ImtipsBean imtips) {
        this.imtips = imtips;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public void setIsColsed(int isColsed) {
        this.isColsed = isColsed;
    }

    public void setIsNightNoCar(int isNightNoCar) {
        this.isNightNoCar = isNightNoCar;
    }

    public void setKilometer(int kilometer) {
        Kilometer = kilometer;
    }

    public void setNeedPay(float needPay) {
        this.needPay = needPay;
    }

    public void setNoPay(float noPay) {
        this.noPay = noPay;
    }

    public void setOrderCity(String orderCity) {
        this.orderCity = orderCity;
    }

    public void setOrderFlag(int orderFlag) {
        OrderFlag = orderFlag;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public void setOrderStatus(OrderStatusBean orderStatus) {
        OrderStatus = orderStatus;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPay(float pay) {
        this.pay = pay;
    }

    public void setPayButtonTxt(String payButtonTxt) {
        this.payButtonTxt = payButtonTxt;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public void setPayKnowWords(String payKnowWords) {
        this.payKnowWords = payKnowWords;
    }

    public void setPayMethod(List<PayMethodBean> payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setPayonoff(int payonoff) {
        this.payonoff = payonoff;
    }

    public void setPoiList(List<BRPoi> poiList) {
        this.poiList = poiList;
    }

    public void setPreferential(float preferential) {
        this.preferential = preferential;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setReceiptImg(String receiptImg) {
        this.receiptImg = receiptImg;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRobbings(int robbings) {
        this.robbings = robbings;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setShipperPhone(String shipperPhone) {
        ShipperPhone = shipperPhone;
    }

    public void setSquare(int square) {
        this.square = square;
    }

    public void setStartStairsNum(int startStairsNum) {
        this.startStairsNum = startStairsNum;
    }

    public void setTimediff(long timediff) {
        this.timediff = timediff;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTransTime(String transTime) {
        TransTime = transTime;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public void setYellowStripWords(String yellowStripWords) {
        this.yellowStripWords = yellowStripWords;
    }

    /**
     * Builds one debug string of name=value pairs, with String fields wrapped in single quotes and
     * null references printed as null. OrderStatusBean prints its own fields, while the other
     * nested beans do not override toString and print the default class-name and hash form. The
     * order here differs from declaration order and has no effect on parceling.
     */
    @Override
    public String toString() {
        return "OrderInfoBean{" +
                "TransTime='" + TransTime + '\'' +
                ", CarType=" + CarType +
                ", CarTypeName='" + CarTypeName + '\'' +
                ", OrderNum='" + OrderNum + '\'' +
                ", Kilometer=" + Kilometer +
                ", orderType=" + orderType +
                ", needPay=" + needPay +
                ", noPay=" + noPay +
                ", orderCity='" + orderCity + '\'' +
                ", OrderFlag=" + OrderFlag +
                ", orderTime='" + orderTime + '\'' +
                ", remark='" + remark + '\'' +
                ", square=" + square +
                ", payInfo=" + payInfo +
                ", driverInfo=" + driverInfo +
                ", OrderStatus=" + OrderStatus +
                ", startStairsNum=" + startStairsNum +
                ", endStairsNum=" + endStairsNum +
                ", tips='" + tips + '\'' +
                ", poiList=" + poiList +
                ", payMethod=" + payMethod +
                ", warning='" + warning + '\'' +
                ", couponsId=" + couponsId +
                ", frontMoney=" + frontMoney +
                ", flagTime='" + flagTime + '\'' +
                ", ShipperPhone='" + ShipperPhone + '\'' +
                ", Did=" + Did +
                ", payTime=" + payTime +
                ", pay=" + pay +
                ", extraPay=" + extraPay +
                ", timediff=" + timediff +
                ", tip=" + tip +
                ", price=" + price +
                ", isColsed=" + isColsed +
                ", receiptImg='" + receiptImg + '\'' +
                ", collectCharges=" + collectCharges +
                ", carringType=" + carringType +
                ", isBack=" + isBack +
                ", receiptType=" + receiptType +
                ", bigStr='" + bigStr + '\'' +
                ", czStr='" + czStr + '\'' +
                ", share=" + share +
                ", billinfo=" + billinfo +
                ", yellowStripWords='" + yellowStripWords + '\'' +
                ", payKnowWords='" + payKnowWords + '\'' +
                ", preferential=" + preferential +
                ", isNightNoCar=" + isNightNoCar +
                ", robbings=" + robbings +
                ", billTotal='" + billTotal + '\'' +
                ", disabledReset=" + disabledReset +
                ", affirmTips=" + affirmTips +
                ", imGroupId='" + imGroupId + '\'' +
                ", imtips=" + imtips +
                ", feesLabel=" + feesLabel +
                ", payonoff=" + payonoff +
                ", payButtonTxt='" + payButtonTxt + '\'' +
                '}';
    }

    /**
     * One entry of the payMethod list. Besides its server-style int fields it carries a boolean
     * selected flag, which is parceled along with the rest, so a selection set before passing the
     * order on is kept on the receiving side.
     */
    public static class PayMethodBean implements Parcelable {

        private int id;
        private String name;
        private String detailName;
        private String description;
        private int coupons;
        private int flag;
        private int operate;
        private int defaults;
        private int isBalance;
        private float balance;
        /**
         * Parcel is given this boolean as a single byte rather than through a boolean call.
         */
        private boolean selected;

        public float getBalance() {
            return balance;
        }

        public int getCoupons() {
            return coupons;
        }

        public int getDefaults() {
            return defaults;
        }

        public String getDescription() {
            return description;
        }

        public String getDetailName() {
            return detailName;
        }

        public int getFlag() {
            return flag;
        }

        public int getId() {
            return id;
        }

        public int getIsBalance() {
            return isBalance;
        }

        public String getName() {
            return name;
        }

        public int getOperate() {
            return operate;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setBalance(float balance) {
            this.balance = balance;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }

        public void setDefaults(int defaults) {
            this.defaults = defaults;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDetailName(String detailName) {
            this.detailName = detailName;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsBalance(int isBalance) {
            this.isBalance = isBalance;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOperate(int operate) {
            this.operate = operate;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Returns 0 because none of the fields is a file descriptor. Every describeContents in
         * this file returns the same value for the same reason.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes selected before balance, the reverse of their declaration order. The Parcel
         * constructor reads in this written order, and it is the written order, not the
         * declarations, that both sides must share.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.detailName);
            dest.writeString(this.description);
            dest.writeInt(this.coupons);
            dest.writeInt(this.flag);
            dest.writeInt(this.operate);
            dest.writeInt(this.defaults);
            dest.writeInt(this.isBalance);
            // true becomes byte 1 and false becomes byte 0; the reader treats any non-zero byte as
            // true.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeFloat(this.balance);
        }

        /**
         * Public no-argument constructor for building entries in code; Gson can also use it when
         * binding JSON.
         */
        public PayMethodBean() {
        }

        /**
         * Reads in exactly the sequence writeToParcel used: one int, three strings, five ints, a
         * byte, then a float. It is protected, so code outside this package and its subclasses
         * reaches it through CREATOR.
         */
        protected PayMethodBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.detailName = in.readString();
            this.description = in.readString();
            this.coupons = in.readInt();
            this.flag = in.readInt();
            this.operate = in.readInt();
            this.defaults = in.readInt();
            this.isBalance = in.readInt();
            this.selected = in.readByte() != 0;
            this.balance = in.readFloat();
        }

        /**
         * Android finds this public static field by its name when it rebuilds a PayMethodBean from
         * a Parcel, while the outer bean passes it explicitly to createTypedArrayList. newArray
         * only allocates an array of the given size filled with nulls.
         */
        public static final Creator<PayMethodBean> CREATOR = new Creator<PayMethodBean>() {
            @Override
            public PayMethodBean createFromParcel(Parcel source) {
                return new PayMethodBean(source);
            }

            @Override
            public PayMethodBean[] newArray(int size) {
                return new PayMethodBean[size];
            }
        };
    }

    /**
     * Three strings, parceled in declaration order; any of them may be null, since writeString and
     * readString carry null through.
     */
    public static class ImtipsBean implements Parcelable {

        private String topH;
        private String title;
        private String detail;

        public String getDetail() {
            return detail;
        }

        public String getTitle() {
            return title;
        }

        public String getTopH() {
            return topH;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopH(String topH) {
            this.topH = topH;
        }

        public ImtipsBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.topH);
            dest.writeString(this.title);
            dest.writeString(this.detail);
        }

        /**
         * Must read the three strings in the order they were written. Swapping two reads raises no
         * error; it silently swaps the two values, because both slots are strings.
         */
        protected ImtipsBean(Parcel in) {
            this.topH = in.readString();
            this.title = in.readString();
            this.detail = in.readString();
        }

        public static final Creator<ImtipsBean> CREATOR = new Creator<ImtipsBean>() {
            @Override
            public ImtipsBean createFromParcel(Parcel source) {
                return new ImtipsBean(source);
            }

            @Override
            public ImtipsBean[] newArray(int size) {
                return new ImtipsBean[size];
            }
        };
    }

    /**
     * Three strings written and read in declaration order: content, subcontent, imgurl.
     */
    public static class AffirmTipsBean implements Parcelable {

        private String content;
        private String subcontent;
        private String imgurl;

        public String getContent() {
            return content;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getSubcontent() {
            return subcontent;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setSubcontent(String subcontent) {
            this.subcontent = subcontent;
        }


        public AffirmTipsBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.subcontent);
            dest.writeString(this.imgurl);
        }

        protected AffirmTipsBean(Parcel in) {
            this.content = in.readString();
            this.subcontent = in.readString();
            this.imgurl = in.readString();
        }

        public static final Creator<AffirmTipsBean> CREATOR = new Creator<AffirmTipsBean>() {
            @Override
            public AffirmTipsBean createFromParcel(Parcel source) {
                return new AffirmTipsBean(source);
            }

            @Override
            public AffirmTipsBean[] newArray(int size) {
                return new AffirmTipsBean[size];
            }
        };
    }

    /**
     * Both billName and billMount are strings, so this bean does no number parsing or formatting.
     * The outer bean parcels its list of these with writeTypedList.
     */
    public static class BillinfoBean implements Parcelable {

        private String billName;
        private String billMount;

        public String getBillMount() {
            return billMount;
        }

        public String getBillName() {
            return billName;
        }

        public void setBillMount(String billMount) {
            this.billMount = billMount;
        }

        public void setBillName(String billName) {
            this.billName = billName;
        }

        public BillinfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.billName);
            dest.writeString(this.billMount);
        }

        protected BillinfoBean(Parcel in) {
            this.billName = in.readString();
            this.billMount = in.readString();
        }

        public static final Creator<BillinfoBean> CREATOR = new Creator<BillinfoBean>() {
            @Override
            public BillinfoBean createFromParcel(Parcel source) {
                return new BillinfoBean(source);
            }

            @Override
            public BillinfoBean[] newArray(int size) {
                return new BillinfoBean[size];
            }
        };
    }

    /**
     * Three strings followed by one int. The int count is written last and must stay last in the
     * Parcel constructor, or a string read would land on the int's bytes.
     */
    public static class ShareBean implements Parcelable {

        private String url;
        private String desc;
        private String title;
        private int count;

        public int getCount() {
            return count;
        }


        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ShareBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.desc);
            dest.writeString(this.title);
            dest.writeInt(this.count);
        }

        protected ShareBean(Parcel in) {
            this.url = in.readString();
            this.desc = in.readString();
            this.title = in.readString();
            this.count = in.readInt();
        }

        public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
            @Override
            public ShareBean createFromParcel(Parcel source) {
                return new ShareBean(source);
            }

            @Override
            public ShareBean[] newArray(int size) {
                return new ShareBean[size];
            }
        };
    }

    /**
     * Every value here is an int, a String or a string list. Nothing in this bean interprets them;
     * it only stores, prints and parcels them.
     */
    public static class OrderStatusBean implements Parcelable {

        private int isNeedPay;
        private int isCancelable;
        private int isNeedConfirmReceipt;
        private int isNeedConfirmCollections;
        private int isNeedComment;
        /**
         * Flag and Desc are capitalised. Their setters rely on the parameter's different case to
         * reach the field.
         */
        private int Flag;
        private String Desc;
        private int isAgainOrder;
        private int isConnectDriver;
        private int isTraceDriver;
        private String subDesc;
        private int modifyTimeabled;//是否允许修改用车时间
        /**
         * topDesc is the only list in this bean. It goes through writeStringList and
         * createStringArrayList, and a null list comes back as null.
         */
        private List<String> topDesc;
        private int modifyCarabled;
        private int imMsgabled;

        public List<String> getTopDesc() {
            return topDesc;
        }

        public void setTopDesc(List<String> topDesc) {
            this.topDesc = topDesc;
        }

        public int getModifyCarabled() {
            return modifyCarabled;
        }

        public void setModifyCarabled(int modifyCarabled) {
            this.modifyCarabled = modifyCarabled;
        }

        public int getImMsgabled() {
            return imMsgabled;
        }

        public void setImMsgabled(int imMsgabled) {
            this.imMsgabled = imMsgabled;
        }

        public int getModifyTimeabled() {
            return modifyTimeabled;
        }

        public void setModifyTimeabled(int modifyTimeabled) {
            this.modifyTimeabled = modifyTimeabled;
        }

        public int getIsNeedPay() {
            return isNeedPay;
        }

        public int getIsCancelable() {
            return isCancelable;
        }

        public int getIsNeedConfirmReceipt() {
            return isNeedConfirmReceipt;
        }

        public int getIsNeedConfirmCollections() {
            return isNeedConfirmCollections;
        }

        public int getIsNeedComment() {
            return isNeedComment;
        }

        public int getFlag() {
            return Flag;
        }

        public String getDesc() {
            return Desc;
        }

        public int getIsAgainOrder() {
            return isAgainOrder;
        }

        public int getIsConnectDriver() {
            return isConnectDriver;
        }

        public int getIsTraceDriver() {
            return isTraceDriver;
        }

        public String getSubDesc() {
            return subDesc;
        }

        public void setIsNeedPay(int isNeedPay) {
            this.isNeedPay = isNeedPay;
        }

        public void setIsCancelable(int isCancelable) {
            this.isCancelable = isCancelable;
        }

        public void setIsNeedConfirmReceipt(int isNeedConfirmReceipt) {
            this.isNeedConfirmReceipt = isNeedConfirmReceipt;
        }

        public void setIsNeedConfirmCollections(int isNeedConfirmCollections) {
            this.isNeedConfirmCollections = isNeedConfirmCollections;
        }

        public void setIsNeedComment(int isNeedComment) {
            this.isNeedComment = isNeedComment;
        }

        public void setFlag(int flag) {
            Flag = flag;
        }

        public void setDesc(String desc) {
            Desc = desc;
        }

        public void setIsAgainOrder(int isAgainOrder) {
            this.isAgainOrder = isAgainOrder;
        }

        public void setIsConnectDriver(int isConnectDriver) {
            this.isConnectDriver = isConnectDriver;
        }

        public void setIsTraceDriver(int isTraceDriver) {
            this.isTraceDriver = isTraceDriver;
        }

        public void setSubDesc(String subDesc) {
            this.subDesc = subDesc;
        }

        /**
         * Prints the first twelve declared fields in declaration order. topDesc, modifyCarabled
         * and imMsgabled are not part of the output.
         */
        @Override
        public String toString() {
            return "OrderStatusBean{" +
                    "isNeedPay=" + isNeedPay +
                    ", isCancelable=" + isCancelable +
                    ", isNeedConfirmReceipt=" + isNeedConfirmReceipt +
                    ", isNeedConfirmCollections=" + isNeedConfirmCollections +
                    ", isNeedComment=" + isNeedComment +
                    ", Flag=" + Flag +
                    ", Desc='" + Desc + '\'' +
                    ", isAgainOrder=" + isAgainOrder +
                    ", isConnectDriver=" + isConnectDriver +
                    ", isTraceDriver=" + isTraceDriver +
                    ", subDesc='" + subDesc + '\'' +
                    ", modifyTimeabled=" + modifyTimeabled +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel order: five ints, Flag, Desc, three ints, subDesc, modifyTimeabled, topDesc,
         * modifyCarabled, imMsgabled. The Parcel constructor reads the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.isNeedPay);
            dest.writeInt(this.isCancelable);
            dest.writeInt(this.isNeedConfirmReceipt);
            dest.writeInt(this.isNeedConfirmCollections);
            dest.writeInt(this.isNeedComment);
            dest.writeInt(this.Flag);
            dest.writeString(this.Desc);
            dest.writeInt(this.isAgainOrder);
            dest.writeInt(this.isConnectDriver);
            dest.writeInt(this.isTraceDriver);
            dest.writeString(this.subDesc);
            dest.writeInt(this.modifyTimeabled);
            // writeStringList writes a length and then each string. A null list is written as
            // length -1, which the reader turns back into null.
            dest.writeStringList(this.topDesc);
            dest.writeInt(this.modifyCarabled);
            dest.writeInt(this.imMsgabled);
        }

        public OrderStatusBean() {
        }

        /**
         * createStringArrayList returns a new ArrayList, so after unparceling topDesc is never the
         * same instance that was written.
         */
        protected OrderStatusBean(Parcel in) {
            this.isNeedPay = in.readInt();
            this.isCancelable = in.readInt();
            this.isNeedConfirmReceipt = in.readInt();
            this.isNeedConfirmCollections = in.readInt();
            this.isNeedComment = in.readInt();
            this.Flag = in.readInt();
            this.Desc = in.readString();
            this.isAgainOrder = in.readInt();
            this.isConnectDriver = in.readInt();
            this.isTraceDriver = in.readInt();
            this.subDesc = in.readString();
            this.modifyTimeabled = in.readInt();
            this.topDesc = in.createStringArrayList();
            this.modifyCarabled = in.readInt();
            this.imMsgabled = in.readInt();
        }

        /**
         * The outer Parcel constructor reaches this through readParcelable, after it resolves
         * OrderStatusBean from the class name that writeParcelable stored.
         */
        public static final Creator<OrderStatusBean> CREATOR = new Creator<OrderStatusBean>() {
            @Override
            public OrderStatusBean createFromParcel(Parcel source) {
                return new OrderStatusBean(source);
            }

            @Override
            public OrderStatusBean[] newArray(int size) {
                return new OrderStatusBean[size];
            }
        };
    }

    /**
     * An int id followed by a string name, parceled in that order.
     */
    public static class PayInfoBean implements Parcelable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public PayInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        protected PayInfoBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
        }

        public static final Creator<PayInfoBean> CREATOR = new Creator<PayInfoBean>() {
            @Override
            public PayInfoBean createFromParcel(Parcel source) {
                return new PayInfoBean(source);
            }

            @Override
            public PayInfoBean[] newArray(int size) {
                return new PayInfoBean[size];
            }
        };
    }

    /**
     * Unlike the outer bean, CarType and did here are Strings and are parceled with writeString
     * rather than writeInt. A value cannot be moved between the two classes without conversion.
     */
    public static class DriverInfoBean implements Parcelable {

        private String CarType;
        private String name;
        private String phone;
        private String carName;
        private int commentLevel;
        private String picture;
        private String carNum;
        private int commentScore;
        private String carDetail;
        private int favourite;
        private int black;
        private String did;
        private int totalOrders;
        /**
         * lables, commentLables and location are all string lists and are written one after
         * another. Reordering them among themselves on one side only would swap their contents
         * without any error.
         */
        private List<String> lables;
        private List<String> commentLables;
        private List<String> location;
        private String h5url;

        public int getBlack() {
            return black;
        }

        public String getCarDetail() {
            return carDetail;
        }

        public String getCarName() {
            return carName;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getCarType() {
            return CarType;
        }

        public List<String> getCommentLables() {
            return commentLables;
        }

        public int getCommentLevel() {
            return commentLevel;
        }

        public int getCommentScore() {
            return commentScore;
        }

        public String getDid() {
            return did;
        }

        public int getFavourite() {
            return favourite;
        }

        public String getH5url() {
            return h5url;
        }

        public List<String> getLables() {
            return lables;
        }

        public List<String> getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPicture() {
            return picture;
        }

        public int getTotalOrders() {
            return totalOrders;
        }

        public void setBlack(int black) {
            this.black = black;
        }

        public void setCarDetail(String carDetail) {
            this.carDetail = carDetail;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public void setCarType(String carType) {
            CarType = carType;
        }

        public void setCommentLables(List<String> commentLables) {
            this.commentLables = commentLables;
        }

        public void setCommentLevel(int commentLevel) {
            this.commentLevel = commentLevel;
        }

        public void setCommentScore(int commentScore) {
            this.commentScore = commentScore;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setFavourite(int favourite) {
            this.favourite = favourite;
        }

        public void setH5url(String h5url) {
            this.h5url = h5url;
        }

        public void setLables(List<String> lables) {
            this.lables = lables;
        }

        public void setLocation(List<String> location) {
            this.location = location;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setTotalOrders(int totalOrders) {
            this.totalOrders = totalOrders;
        }

        public DriverInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 17 fields in declaration order, with the three string lists after totalOrders
         * and h5url last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.CarType);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.carName);
            dest.writeInt(this.commentLevel);
            dest.writeString(this.picture);
            dest.writeString(this.carNum);
            dest.writeInt(this.commentScore);
            dest.writeString(this.carDetail);
            dest.writeInt(this.favourite);
            dest.writeInt(this.black);
            dest.writeString(this.did);
            dest.writeInt(this.totalOrders);
            dest.writeStringList(this.lables);
            dest.writeStringList(this.commentLables);
            dest.writeStringList(this.location);
            dest.writeString(this.h5url);
        }

        /**
         * Mirrors writeToParcel step by step. Adding a field means adding a write and a read at
         * the same position in both methods.
         */
        protected DriverInfoBean(Parcel in) {
            this.CarType = in.readString();
            this.name = in.readString();
            this.phone = in.readString();
            this.carName = in.readString();
            this.commentLevel = in.readInt();
            this.picture = in.readString();
            this.carNum = in.readString();
            this.commentScore = in.readInt();
            this.carDetail = in.readString();
            this.favourite = in.readInt();
            this.black = in.readInt();
            this.did = in.readString();
            this.totalOrders = in.readInt();
            this.lables = in.createStringArrayList();
            this.commentLables = in.createStringArrayList();
            this.location = in.createStringArrayList();
            this.h5url = in.readString();
        }

        public static final Creator<DriverInfoBean> CREATOR = new Creator<DriverInfoBean>() {
            @Override
            public DriverInfoBean createFromParcel(Parcel source) {
                return new DriverInfoBean(source);
            }

            @Override
            public DriverInfoBean[] newArray(int size) {
                return new DriverInfoBean[size];
            }
        };
    }

    /**
     * Leaves every field at its default and creates no lists or nested beans, so getters return
     * null or zero until data is set.
     */
    public OrderInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 56 fields. The order follows declaration order in most places but not all:
     * poiList and payMethod come right after tips, receiptImg after isColsed, and feesLabel after
     * imtips. The Parcel constructor follows this written order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TransTime);
        dest.writeInt(this.CarType);
        dest.writeString(this.CarTypeName);
        dest.writeString(this.OrderNum);
        dest.writeInt(this.Kilometer);
        dest.writeInt(this.orderType);
        // Each float takes four bytes, so needPay and noPay come back bit for bit as written,
        // negatives and zero included.
        dest.writeFloat(this.needPay);
        dest.writeFloat(this.noPay);
        dest.writeString(this.orderCity);
        dest.writeInt(this.OrderFlag);
        dest.writeString(this.orderTime);
        dest.writeString(this.remark);
        dest.writeInt(this.square);
        // writeParcelable records the nested bean's class name before its data. The reader
        // therefore needs a ClassLoader that can find that class, and a null bean is written as a
        // null marker.
        dest.writeParcelable(this.payInfo, flags);
        dest.writeParcelable(this.driverInfo, flags);
        dest.writeParcelable(this.OrderStatus, flags);
        dest.writeInt(this.startStairsNum);
        dest.writeInt(this.endStairsNum);
        dest.writeString(this.tips);
        // writeTypedList writes the list size and then each element's data without a class name,
        // which is why the reader must be given the element type's CREATOR. A null list is written
        // as size -1.
        dest.writeTypedList(this.poiList);
        dest.writeTypedList(this.payMethod);
        dest.writeString(this.warning);
        dest.writeInt(this.couponsId);
        dest.writeFloat(this.frontMoney);
        dest.writeString(this.flagTime);
        dest.writeString(this.ShipperPhone);
        dest.writeInt(this.Did);
        dest.writeLong(this.payTime);
        dest.writeFloat(this.pay);
        dest.writeFloat(this.extraPay);
        // timediff is an eight-byte long between two floats. Reading it with readInt would take
        // only half of it, and every later read would then be shifted onto the wrong bytes.
        dest.writeLong(this.timediff);
        dest.writeInt(this.tip);
        dest.writeFloat(this.price);
        dest.writeInt(this.isColsed);
        dest.writeString(this.receiptImg);
        dest.writeInt(this.collectCharges);
        dest.writeInt(this.carringType);
        dest.writeInt(this.isBack);
        dest.writeInt(this.receiptType);
        dest.writeString(this.bigStr);
        dest.writeString(this.czStr);
        dest.writeParcelable(this.share, flags);
        dest.writeTypedList(this.billinfo);
        dest.writeString(this.yellowStripWords);
        dest.writeString(this.payKnowWords);
        dest.writeFloat(this.preferential);
        dest.writeInt(this.isNightNoCar);
        dest.writeInt(this.robbings);
        dest.writeString(this.billTotal);
        dest.writeInt(this.disabledReset);
        dest.writeParcelable(this.affirmTips, flags);
        dest.writeString(this.imGroupId);
        dest.writeParcelable(this.imtips, flags);
        dest.writeStringList(this.feesLabel);
        dest.writeInt(this.payonoff);
        dest.writeString(this.payButtonTxt);
    }

    /**
     * Reads the 56 values back in the same order and types writeToParcel used. Using readInt where
     * writeFloat was used would not fail; it would return the float's raw bits as an int, so type
     * mismatches of equal size go unnoticed.
     */
    protected OrderInfoBean(Parcel in) {
        this.TransTime = in.readString();
        this.CarType = in.readInt();
        this.CarTypeName = in.readString();
        this.OrderNum = in.readString();
        this.Kilometer = in.readInt();
        this.orderType = in.readInt();
        this.needPay = in.readFloat();
        this.noPay = in.readFloat();
        this.orderCity = in.readString();
        this.OrderFlag = in.readInt();
        this.orderTime = in.readString();
        this.remark = in.readString();
        this.square = in.readInt();
        // Each nested bean is read with its own class's ClassLoader, which readParcelable uses to
        // find the class named in the Parcel and its CREATOR. The result is null when null was
        // written.
        this.payInfo = in.readParcelable(PayInfoBean.class.getClassLoader());
        this.driverInfo = in.readParcelable(DriverInfoBean.class.getClassLoader());
        this.OrderStatus = in.readParcelable(OrderStatusBean.class.getClassLoader());
        this.startStairsNum = in.readInt();
        this.endStairsNum = in.readInt();
        this.tips = in.readString();
        // createTypedArrayList builds a new ArrayList with the given CREATOR, or returns null if
        // the writer stored a null list. For example, a three-element payMethod list comes back as
        // three new PayMethodBean objects, not the instances that were written.
        this.poiList = in.createTypedArrayList(BRPoi.CREATOR);
        this.payMethod = in.createTypedArrayList(PayMethodBean.CREATOR);
        this.warning = in.readString();
        this.couponsId = in.readInt();
        this.frontMoney = in.readFloat();
        this.flagTime = in.readString();
        this.ShipperPhone = in.readString();
        this.Did = in.readInt();
        this.payTime = in.readLong();
        this.pay = in.readFloat();
        this.extraPay = in.readFloat();
        this.timediff = in.readLong();
        this.tip = in.readInt();
        this.price = in.readFloat();
        this.isColsed = in.readInt();
        this.receiptImg = in.readString();
        this.collectCharges = in.readInt();
        this.carringType = in.readInt();
        this.isBack = in.readInt();
        this.receiptType = in.readInt();
        this.bigStr = in.readString();
        this.czStr = in.readString();
        this.share = in.readParcelable(ShareBean.class.getClassLoader());
        this.billinfo = in.createTypedArrayList(BillinfoBean.CREATOR);
        this.yellowStripWords = in.readString();
        this.payKnowWords = in.readString();
        this.preferential = in.readFloat();
        this.isNightNoCar = in.readInt();
        this.robbings = in.readInt();
        this.billTotal = in.readString();
        this.disabledReset = in.readInt();
        this.affirmTips = in.readParcelable(AffirmTipsBean.class.getClassLoader());
        this.imGroupId = in.readString();
        this.imtips = in.readParcelable(ImtipsBean.class.getClassLoader());
        // Matches the writeStringList call for feesLabel. Changing either side to a typed list
        // would break the read, since a string list stores no CREATOR-based element data.
        this.feesLabel = in.createStringArrayList();
        this.payonoff = in.readInt();
        this.payButtonTxt = in.readString();
    }

    /**
     * Android uses this field whenever an OrderInfoBean is unparceled, for instance from a Bundle
     * or through readParcelable. newArray only allocates an array of the given size filled with
     * nulls.
     */
    public static final Parcelable.Creator<OrderInfoBean> CREATOR = new Parcelable.Creator<OrderInfoBean>() {
        @Override
        public OrderInfoBean createFromParcel(Parcel source) {
            return new OrderInfoBean(source);
        }

        @Override
        public OrderInfoBean[] newArray(int size) {
            return new OrderInfoBean[size];
        }
    };
}
