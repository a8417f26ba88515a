/*
 * Carries an order's track, driver and fare data between Android components as a Parcelable, built
 * from four nested Parcelable types for the driver, the driver's position, a position status and
 * the list of stop points. writeToParcel writes every field in a fixed order, and the Parcel
 * constructor reads them back in that same order. The nested objects are written through
 * writeParcelable, and the stop list is written as a typed list that is rebuilt through
 * PoiListEntity.CREATOR. A field added to one side must be added at the same position on the
 * other, or every later value is read from the wrong slot. The setters store values as given, with
 * no checks.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单轨迹及司机位置信息
 */
public class OrderTrackAndLocation implements Parcelable {
    private DriverEntity driver;
    private int flagOrderPath;
    private DriverPositionEntity driverPosition;
    private FlagDriverPositionEntity flagDriverPosition;
    /**
     * Null until set on a newly built object, but the Parcel constructor always assigns a fresh
     * ArrayList before filling it, so a restored object never has a null list.
     */
    private List<PoiListEntity> poiList;
    private String orderPathImgUrl;
    private int isNeedComment;
    private int flag_change = 0;    //0-初始状态；1-变更状态
    private String Price;
    private String oldPrice;
    private float startKilometer;   //空车公里数
    private float Kilometer;        //行车公里数



    public void setDriver(DriverEntity driver) {
        this.driver = driver;
    }

    public void setFlagOrderPath(int flagOrderPath) {
        this.flagOrderPath = flagOrderPath;
    }

    public void setDriverPosition(DriverPositionEntity driverPosition) {
        this.driverPosition = driverPosition;
    }

    public void setFlagDriverPosition(FlagDriverPositionEntity flagDriverPosition) {
        this.flagDriverPosition = flagDriverPosition;
    }

    public void setPoiList(List<PoiListEntity> poiList) {
        this.poiList = poiList;
    }

    public void setOrderPathImgUrl(String orderPathImgUrl) {
        this.orderPathImgUrl = orderPathImgUrl;
    }

    public void setIsNeedComment(int isNeedComment) {
        this.isNeedComment = isNeedComment;
    }

    public void setFlag_change(int flag_change) {
        this.flag_change = flag_change;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setKilometer(float kilometer) {
        this.Kilometer = kilometer;
    }

    public void setStartKilometer(float startKilometer) {
        this.startKilometer = startKilometer;
    }

    public DriverEntity getDriver() {
        return driver;
    }

    public int getFlagOrderPath() {
        return flagOrderPath;
    }

    public DriverPositionEntity getDriverPosition() {
        return driverPosition;
    }

    public FlagDriverPositionEntity getFlagDriverPosition() {
        return flagDriverPosition;
    }

    public List<PoiListEntity> getPoiList() {
        return poiList;
    }

    public String getOrderPathImgUrl() {
        return orderPathImgUrl;
    }

    public int getIsNeedComment() {
        return isNeedComment;
    }

    public int getFlag_change() {
        return flag_change;
    }


    public String getPrice() {
        return Price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public float getKilometer() {
        return Kilometer;
    }

    public float getStartKilometer() {
        return startKilometer;
    }

    @Override
    public String toString() {
        // Nested objects and the list are printed through their own toString methods, so the
        // output nests their field dumps.
        return "OrderTrackAndLocation{" +
                "driver=" + driver +
                ", flagOrderPath=" + flagOrderPath +
                ", driverPosition=" + driverPosition +
                ", flagDriverPosition=" + flagDriverPosition +
                ", poiList=" + poiList +
                ", orderPathImgUrl='" + orderPathImgUrl + '\'' +
                ", isNeedComment=" + isNeedComment +
                ", flag_change=" + flag_change +
                ", Price='" + Price + '\'' +
                ", oldPrice='" + oldPrice + '\'' +
                ", startKilometer=" + startKilometer +
                ", Kilometer=" + Kilometer +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are carried, which holds because only
        // strings, numbers and Parcelables are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format: an int, then driverPosition, flagDriverPosition
        // and driver in that order (not field order), then the list, strings, ints and two floats,
        // and it must match the Parcel constructor step for step.
        dest.writeInt(this.flagOrderPath);
        // writeParcelable records the object's class name before its data, which lets
        // readParcelable pick the type back up; a null field is written as null and restored as
        // null.
        dest.writeParcelable(this.driverPosition, flags);
        dest.writeParcelable(this.flagDriverPosition, flags);
        dest.writeParcelable(this.driver, flags);
        // writeTypedList writes the size first and then each item through its own writeToParcel,
        // without class names, so the reader must supply the item CREATOR.
        dest.writeTypedList(this.poiList);
        dest.writeString(this.orderPathImgUrl);
        dest.writeInt(this.isNeedComment);
        dest.writeInt(this.flag_change);
        dest.writeString(this.Price);
        dest.writeString(this.oldPrice);
        dest.writeFloat(this.startKilometer);
        dest.writeFloat(this.Kilometer);
    }

    public OrderTrackAndLocation() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: for example, reading driver before
     * driverPosition would feed the position's two strings into the driver's carNum and score
     * slots and corrupt everything after.
     */
    protected OrderTrackAndLocation(Parcel in) {
        this.flagOrderPath = in.readInt();
        // The type's class loader is passed so the framework can resolve the class name stored by
        // writeParcelable.
        this.driverPosition = in.readParcelable(DriverPositionEntity.class.getClassLoader());
        this.flagDriverPosition = in.readParcelable(FlagDriverPositionEntity.class.getClassLoader());
        this.driver = in.readParcelable(DriverEntity.class.getClassLoader());
        // readTypedList fills a list that already exists rather than creating one, so the empty
        // ArrayList must be in place first.
        this.poiList = new ArrayList<PoiListEntity>();
        in.readTypedList(this.poiList, PoiListEntity.CREATOR);
        this.orderPathImgUrl = in.readString();
        this.isNeedComment = in.readInt();
        this.flag_change = in.readInt();
        this.Price = in.readString();
        this.oldPrice = in.readString();
        this.startKilometer = in.readFloat();
        this.Kilometer = in.readFloat();
    }

    /**
     * The framework finds this static field by the name CREATOR to rebuild instances; newArray
     * lets it allocate typed arrays of this class.
     */
    public static final Creator<OrderTrackAndLocation> CREATOR = new Creator<OrderTrackAndLocation>() {
        public OrderTrackAndLocation createFromParcel(Parcel source) {
            return new OrderTrackAndLocation(source);
        }

        public OrderTrackAndLocation[] newArray(int size) {
            return new OrderTrackAndLocation[size];
        }
    };

    /**
     * Driver details nested inside the order; it is parcelled as eight plain values in declaration
     * order, with no nested objects.
     */
    public static class DriverEntity implements Parcelable {
        private String carNum;
        private float score;
        private String phone;
        private String id;
        private int favourite;
        private String image;
        private String carName;
        private String name;

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        /**
         * Takes an int that widens into the float field, so a score set here has no fractional
         * part, while the parcel path keeps any fraction.
         */
        public void setScore(int score) {
            this.score = score;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setFavourite(int favourite) {
            this.favourite = favourite;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCarNum() {
            return carNum;
        }

        public float getScore() {
            return score;
        }

        public String getPhone() {
            return phone;
        }

        public String getId() {
            return id;
        }

        public int getFavourite() {
            return favourite;
        }

        public String getImage() {
            return image;
        }

        public String getCarName() {
            return carName;
        }

        public String getName() {
            return name;
        }


        @Override
        public String toString() {
            return "DriverEntity{" +
                    "carNum='" + carNum + '\'' +
                    ", score=" + score +
                    ", phone='" + phone + '\'' +
                    ", id='" + id + '\'' +
                    ", favourite=" + favourite +
                    ", image='" + image + '\'' +
                    ", carName='" + carName + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order: carNum, score, phone, id, favourite, image, carName, name; the Parcel
            // constructor below must read the same sequence.
            dest.writeString(this.carNum);
            dest.writeFloat(this.score);
            dest.writeString(this.phone);
            dest.writeString(this.id);
            dest.writeInt(this.favourite);
            dest.writeString(this.image);
            dest.writeString(this.carName);
            dest.writeString(this.name);
        }

        public DriverEntity() {
        }

        /**
         * Mirrors writeToParcel one value at a time; a float read where an int was written would
         * give a wrong value, not an error.
         */
        protected DriverEntity(Parcel in) {
            this.carNum = in.readString();
            this.score = in.readFloat();
            this.phone = in.readString();
            this.id = in.readString();
            this.favourite = in.readInt();
            this.image = in.readString();
            this.carName = in.readString();
            this.name = in.readString();
        }

        public static final Creator<DriverEntity> CREATOR = new Creator<DriverEntity>() {
            public DriverEntity createFromParcel(Parcel source) {
                return new DriverEntity(source);
            }

            public DriverEntity[] newArray(int size) {
                return new DriverEntity[size];
            }
        };
    }

    /**
     * Coordinates are kept as Strings, so any caller that needs numbers must parse them and handle
     * a null or malformed value itself.
     */
    public static class DriverPositionEntity implements Parcelable {
        private String locationX;
        private String locationY;

        public void setLocationX(String locationX) {
            this.locationX = locationX;
        }

        public void setLocationY(String locationY) {
            this.locationY = locationY;
        }

        public String getLocationX() {
            return locationX;
        }

        public String getLocationY() {
            return locationY;
        }

        @Override
        public String toString() {
            return "DriverPositionEntity{" +
                    "locationX='" + locationX + '\'' +
                    ", locationY='" + locationY + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // locationX is always written before locationY, and the Parcel constructor reads them
            // in that order.
            dest.writeString(this.locationX);
            dest.writeString(this.locationY);
        }

        public DriverPositionEntity() {
        }

        protected DriverPositionEntity(Parcel in) {
            this.locationX = in.readString();
            this.locationY = in.readString();
        }

        public static final Creator<DriverPositionEntity> CREATOR = new Creator<DriverPositionEntity>() {
            public DriverPositionEntity createFromParcel(Parcel source) {
                return new DriverPositionEntity(source);
            }

            public DriverPositionEntity[] newArray(int size) {
                return new DriverPositionEntity[size];
            }
        };
    }

    /**
     * Pairs a message with an int code; the code is parcelled as a primitive, so it comes back as
     * 0 rather than null when unset.
     */
    public static class FlagDriverPositionEntity implements Parcelable {
        private String msg;
        private int code;

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public int getCode() {
            return code;
        }

        @Override
        public String toString() {
            return "FlagDriverPositionEntity{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // msg goes first and code second, the reverse of toString's print order; only this
            // parcel order has to match the reader.
            dest.writeString(this.msg);
            dest.writeInt(this.code);
        }

        public FlagDriverPositionEntity() {
        }

        protected FlagDriverPositionEntity(Parcel in) {
            this.msg = in.readString();
            this.code = in.readInt();
        }

        public static final Creator<FlagDriverPositionEntity> CREATOR = new Creator<FlagDriverPositionEntity>() {
            public FlagDriverPositionEntity createFromParcel(Parcel source) {
                return new FlagDriverPositionEntity(source);
            }

            public FlagDriverPositionEntity[] newArray(int size) {
                return new FlagDriverPositionEntity[size];
            }
        };
    }

    /**
     * One stop in the order's point list, with an int type and coordinates held as Strings.
     */
    public static class PoiListEntity implements Parcelable {
        private int deliverType;
        private String deliverLng;
        private String deliverLat;

        public void setDeliverType(int deliverType) {
            this.deliverType = deliverType;
        }

        public void setDeliverLng(String deliverLng) {
            this.deliverLng = deliverLng;
        }

        public void setDeliverLat(String deliverLat) {
            this.deliverLat = deliverLat;
        }

        public int getDeliverType() {
            return deliverType;
        }

        public String getDeliverLng() {
            return deliverLng;
        }

        public String getDeliverLat() {
            return deliverLat;
        }

        @Override
        public String toString() {
            // Prints deliverLat first, unlike the parcel order; print order has no effect on
            // serialization.
            return "PoiListEntity{" +
                    "deliverLat='" + deliverLat + '\'' +
                    ", deliverType=" + deliverType +
                    ", deliverLng='" + deliverLng + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order: deliverType, then deliverLng, then deliverLat; the Parcel constructor reads
            // back in exactly this sequence.
            dest.writeInt(this.deliverType);
            dest.writeString(this.deliverLng);
            dest.writeString(this.deliverLat);
        }

        public PoiListEntity() {
        }

        protected PoiListEntity(Parcel in) {
            this.deliverType = in.readInt();
            this.deliverLng = in.readString();
            this.deliverLat = in.readString();
        }

        public static final Creator<PoiListEntity> CREATOR = new Creator<PoiListEntity>() {
            public PoiListEntity createFromParcel(Parcel source) {
                return new PoiListEntity(source);
            }

            public PoiListEntity[] newArray(int size) {
                return new PoiListEntity[size];
            }
        };
    }

}
