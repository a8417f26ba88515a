/*
 * Plain data holder for driver details on an evaluation page, with one getter and one setter per
 * field and no other logic. It is not Parcelable, unlike the neighbouring mode types. No
 * constructor is declared, so strings and lists start null and ints start at 0 until a setter
 * runs. Nested CommentLabelsBean groups a label name, an id and a list of values.
 */
package cn.bravonix.housemoving.mode;

import java.util.List;

/**
 * 评价页面请求网络相关实体类 司机信息实体类对象
 */

public class EvaluationDriverInfo {

    private String did;
    private String picture;
    private String carNum;
    /**
     * Declared as CarType with a capital C; getCarType and setCarType are its accessors.
     */
    private String CarType;
    private String carDetail;
    /**
     * commentLevel and driverLevel are ints here, while DriverInfo keeps commentLevel and
     * AccountDriver keeps driverLevel as strings, so moving values between them needs parsing.
     */
    private int commentLevel;
    private int driverLevel;
    /**
     * order_count stays a String while totalOrders and orderNum below are ints.
     */
    private String order_count;
    private String name;
    private String phone;
    private String carName;
    private int serviceAge;
    private int peigong;
    private int shareShow;
    private int favourite;
    private int black;
    private String orderType;
    private int totalOrders;
    private int orderNum;
    /**
     * lables and commentLables are separate fields from driverLabels and commentLabels; each has
     * its own accessors, and setting one leaves the other unchanged.
     */
    private List<String> lables;
    private List<String> commentLables;
    private List<String> location;
    private List<String> driverLabels;
    /**
     * Holds structured CommentLabelsBean entries, unlike the plain string lists commentLabelsDesc
     * and commentLabelsDesc2.
     */
    private List<CommentLabelsBean> commentLabels;
    private List<String> commentLabelsDesc;
    private List<String> commentLabelsDesc2;
    private String h5url;
    private int commentScore;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        this.CarType = carType;
    }

    public String getCarDetail() {
        return carDetail;
    }

    public void setCarDetail(String carDetail) {
        this.carDetail = carDetail;
    }

    public int getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public int getDriverLevel() {
        return driverLevel;
    }

    public void setDriverLevel(int driverLevel) {
        this.driverLevel = driverLevel;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public int getServiceAge() {
        return serviceAge;
    }

    public void setServiceAge(int serviceAge) {
        this.serviceAge = serviceAge;
    }

    public int getPeigong() {
        return peigong;
    }

    public void setPeigong(int peigong) {
        this.peigong = peigong;
    }

    public int getShareShow() {
        return shareShow;
    }

    public void setShareShow(int shareShow) {
        this.shareShow = shareShow;
    }

    public int getFavourite() {
        return favourite;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    public int getBlack() {
        return black;
    }

    public void setBlack(int black) {
        this.black = black;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    /**
     * The list getters return the stored reference itself, so changes made through it alter this
     * object; each is null until its setter runs.
     */
    public List<String> getLables() {
        return lables;
    }

    public void setLables(List<String> lables) {
        this.lables = lables;
    }

    public List<String> getCommentLables() {
        return commentLables;
    }

    public void setCommentLables(List<String> commentLables) {
        this.commentLables = commentLables;
    }

    public List<String> getLocation() {
        return location;
    }

    public void setLocation(List<String> location) {
        this.location = location;
    }

    public List<String> getDriverLabels() {
        return driverLabels;
    }

    public void setDriverLabels(List<String> driverLabels) {
        this.driverLabels = driverLabels;
    }

    public List<CommentLabelsBean> getCommentLabels() {
        return commentLabels;
    }

    public void setCommentLabels(List<CommentLabelsBean> commentLabels) {
        this.commentLabels = commentLabels;
    }

    public List<String> getCommentLabelsDesc() {
        return commentLabelsDesc;
    }

    public void setCommentLabelsDesc(List<String> commentLabelsDesc) {
        this.commentLabelsDesc = commentLabelsDesc;
    }

    public List<String> getCommentLabelsDesc2() {
        return commentLabelsDesc2;
    }

    public void setCommentLabelsDesc2(List<String> commentLabelsDesc2) {
        this.commentLabelsDesc2 = commentLabelsDesc2;
    }

    public int getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(int totalOrders) {
        this.totalOrders = totalOrders;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * One labelled group: a name, an int id and a list of string values, with null and 0 as
     * defaults.
     */
    public static class CommentLabelsBean {

        private String name;
        private int id;
        private List<String> value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<String> getValue() {
            return value;
        }

        public void setValue(List<String> value) {
            this.value = value;
        }
    }
}
