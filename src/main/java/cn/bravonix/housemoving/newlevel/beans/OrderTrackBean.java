/*
 * Models an order tracking response that Gson reads. It holds distance and price figures, status
 * flags, the driver's live position and a result code for that position, driver and vehicle
 * details, and the list of stop points. The top level only holds references; DriverPositionBean,
 * FlagDriverPositionBean, DriverBean and PoiListBean each map one nested JSON object or array
 * element. Nothing here computes or validates, so every value reaches callers exactly as parsed.
 */
package cn.bravonix.housemoving.newlevel.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderTrackBean {

    /**
     * flagOrderPath, flagChange and isNeedComment are kept as ints, so any numeric code the
     * response sends is kept unchanged.
     */
    private int flagOrderPath;
    /**
     * Under Gson's default naming the JSON key is the capitalised field name Kilometer. Renaming
     * the field to lower case would leave it at 0.
     */
    private int Kilometer;
    /**
     * Price is also matched by its capitalised name. A missing key leaves 0.0f, which cannot be
     * told apart from a real zero price.
     */
    private float Price;
    /**
     * Stored beside Price so that both figures are available; nothing here relates the two.
     */
    private float oldPrice;
    private DriverPositionBean driverPosition;
    /**
     * An int like Kilometer, so a fractional value in the response makes Gson's int parse fail
     * rather than round.
     */
    private int startKilometer;
    private String orderPathImgUrl;
    private FlagDriverPositionBean flagDriverPosition;
    private DriverBean driver;
    /**
     * Maps the JSON key flag_change onto this camel-case field.
     */
    @SerializedName("flag_change")
    private int flagChange;
    private int isNeedComment;
    private List<PoiListBean> poiList;

    public DriverBean getDriver() {
        return driver;
    }

    /**
     * Null when the response has no driverPosition object, so check it before reading the
     * coordinates.
     */
    public DriverPositionBean getDriverPosition() {
        return driverPosition;
    }

    public int getFlagChange() {
        return flagChange;
    }

    public FlagDriverPositionBean getFlagDriverPosition() {
        return flagDriverPosition;
    }

    public int getFlagOrderPath() {
        return flagOrderPath;
    }

    public int getIsNeedComment() {
        return isNeedComment;
    }

    public int getKilometer() {
        return Kilometer;
    }

    public float getOldPrice() {
        return oldPrice;
    }

    public String getOrderPathImgUrl() {
        return orderPathImgUrl;
    }

    public List<PoiListBean> getPoiList() {
        return poiList;
    }

    public float getPrice() {
        return Price;
    }

    public int getStartKilometer() {
        return startKilometer;
    }

    public void setDriver(DriverBean driver) {
        this.driver = driver;
    }

    public void setDriverPosition(DriverPositionBean driverPosition) {
        this.driverPosition = driverPosition;
    }

    public void setFlagChange(int flagChange) {
        this.flagChange = flagChange;
    }

    public void setFlagDriverPosition(FlagDriverPositionBean flagDriverPosition) {
        this.flagDriverPosition = flagDriverPosition;
    }

    public void setFlagOrderPath(int flagOrderPath) {
        this.flagOrderPath = flagOrderPath;
    }

    public void setIsNeedComment(int isNeedComment) {
        this.isNeedComment = isNeedComment;
    }

    public void setKilometer(int Kilometer) {
        this.Kilometer = Kilometer;
    }

    public void setOldPrice(float oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setOrderPathImgUrl(String orderPathImgUrl) {
        this.orderPathImgUrl = orderPathImgUrl;
    }

    public void setPoiList(List<PoiListBean> poiList) {
        this.poiList = poiList;
    }

    public void setPrice(float Price) {
        this.Price = Price;
    }

    public void setStartKilometer(int startKilometer) {
        this.startKilometer = startKilometer;
    }

    public static class DriverPositionBean {

        /**
         * The coordinates arrive as Strings and must be parsed before numeric use; locationY is
         * declared before locationX.
         */
        private String locationY;
        private String locationX;

        public String getLocationX() {
            return locationX;
        }

        public String getLocationY() {
            return locationY;
        }

        public void setLocationX(String locationX) {
            this.locationX = locationX;
        }

        public void setLocationY(String locationY) {
            this.locationY = locationY;
        }
    }

    public static class FlagDriverPositionBean {

        private String msg;
        /**
         * code is an int that callers can branch on; msg is free text returned with it.
         */
        private int code;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public static class DriverBean {

        private String carDetail;
        private String did;
        /**
         * An int rather than a boolean, so any value the response sends is kept unchanged.
         */
        private int favourite;
        private String carName;
        private int commentLevel;
        private String name;
        /**
         * Capitalised like Kilometer, so under default naming the key must be exactly CarType. The
         * getter and setter hide the capital letter.
         */
        private String CarType;
        private String phone;
        private String picture;
        private String carNum;
        /**
         * commentScore is a float while commentLevel is an int, so the two can differ in
         * precision.
         */
        private float commentScore;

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

        public int getCommentLevel() {
            return commentLevel;
        }

        public float getCommentScore() {
            return commentScore;
        }

        public String getDid() {
            return did;
        }

        public int getFavourite() {
            return favourite;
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

        public void setCarDetail(String carDetail) {
            this.carDetail = carDetail;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public void setCarType(String CarType) {
            this.CarType = CarType;
        }

        public void setCommentLevel(int commentLevel) {
            this.commentLevel = commentLevel;
        }

        public void setCommentScore(float commentScore) {
            this.commentScore = commentScore;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setFavourite(int favourite) {
            this.favourite = favourite;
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
    }

    /**
     * Each element of poiList is one stop point, kept in the order the response gives.
     */
    public static class PoiListBean {

        private String deliver;
        private String deliverCity;
        private String deliverAddress;
        private String deliverPhone;
        /**
         * deliverLng and deliverLat are Strings, like the driver position coordinates, and need
         * parsing before numeric use.
         */
        private String deliverLng;
        /**
         * deliverType is the only int in this class; the address, phone and remark stay as
         * Strings.
         */
        private int deliverType;
        private String deliverRemark;
        private String deliverLat;

        public String getDeliver() {
            return deliver;
        }

        public String getDeliverAddress() {
            return deliverAddress;
        }

        public String getDeliverCity() {
            return deliverCity;
        }

        public String getDeliverLat() {
            return deliverLat;
        }

        public String getDeliverLng() {
            return deliverLng;
        }

        public String getDeliverPhone() {
            return deliverPhone;
        }

        public String getDeliverRemark() {
            return deliverRemark;
        }

        public int getDeliverType() {
            return deliverType;
        }

        public void setDeliver(String deliver) {
            this.deliver = deliver;
        }

        public void setDeliverAddress(String deliverAddress) {
            this.deliverAddress = deliverAddress;
        }

        public void setDeliverCity(String deliverCity) {
            this.deliverCity = deliverCity;
        }

        public void setDeliverLat(String deliverLat) {
            this.deliverLat = deliverLat;
        }

        public void setDeliverLng(String deliverLng) {
            this.deliverLng = deliverLng;
        }

        public void setDeliverPhone(String deliverPhone) {
            this.deliverPhone = deliverPhone;
        }

        public void setDeliverRemark(String deliverRemark) {
            this.deliverRemark = deliverRemark;
        }

        public void setDeliverType(int deliverType) {
            this.deliverType = deliverType;
        }
    }
}
