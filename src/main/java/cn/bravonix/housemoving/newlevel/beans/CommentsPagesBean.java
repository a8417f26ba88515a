/*
 * Models one page of a paged comment listing: the paging counters sit on the outer class and each
 * entry is a ListBean. Gson fills it from JSON, taking each key from the field name unless a
 * SerializedName gives another. ListBean extends BaseAdapterDataBean and reports the fixed type 2
 * from getType for every entry. Each entry's images hang off the nested MultiInfoBean.
 */
package cn.bravonix.housemoving.newlevel.beans;

import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分页的评价列表bean
 */
public class CommentsPagesBean {

    /**
     * Paging values are kept as delivered. Nothing here checks that pageIndex stays within
     * pageCount, or that list holds at most pageSize entries.
     */
    private int pageIndex;
    private int pageSize;
    private int total;
    private int pageCount;
    /**
     * Null when the response has no list key, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ListBean extends BaseAdapterDataBean{

        /**
         * Every field except islineVisiable is a String, so counts, ids and times need parsing
         * before any numeric or date use.
         */
        private String totalCnt;
        private String headimg;
        private String uid;
        private String time;
        private String city;
        private String orderid;
        private String stat;
        /**
         * user_phone and multi_info already use the JSON-style names as field names, so Gson maps
         * them without an annotation.
         */
        private String user_phone;
        private String id;
        private String content;
        /**
         * Maps the JSON key order_car_type_name onto this camel-case field. Renaming the field
         * keeps the mapping, but changing the annotation's key breaks it.
         */
        @SerializedName("order_car_type_name")
        private String orderCarTypeName;
        @SerializedName("driver_name")
        private String driverName;
        private String did;
        private MultiInfoBean multi_info;
        /**
         * Starts true when the object is constructed. It changes only if a key with this exact
         * name appears in the JSON, or if setIslineVisiable is called for the row.
         */
        private boolean islineVisiable = true;

        public String getCity() {
            return city;
        }

        public String getContent() {
            return content;
        }

        public String getDid() {
            return did;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getId() {
            return id;
        }

        public MultiInfoBean getMulti_info() {
            return multi_info;
        }

        public String getOrderCarTypeName() {
            return orderCarTypeName;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getStat() {
            return stat;
        }

        public String getTime() {
            return time;
        }

        public String getTotalCnt() {
            return totalCnt;
        }

        public String getUid() {
            return uid;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public boolean isIslineVisiable() {
            return islineVisiable;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIslineVisiable(boolean islineVisiable) {
            this.islineVisiable = islineVisiable;
        }

        public void setMulti_info(MultiInfoBean multi_info) {
            this.multi_info = multi_info;
        }

        public void setOrderCarTypeName(String orderCarTypeName) {
            this.orderCarTypeName = orderCarTypeName;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTotalCnt(String totalCnt) {
            this.totalCnt = totalCnt;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        /**
         * Returns the constant 2 for every entry, whatever its field values are.
         */
        @Override
        public int getType() {
            return 2;
        }

        public static class MultiInfoBean {

            /**
             * Holds the image strings in response order; it is null if multi_info arrives without
             * an image key.
             */
            private List<String> image;

            public List<String> getImage() {
                return image;
            }

            public void setImage(List<String> image) {
                this.image = image;
            }
        }
    }
}
