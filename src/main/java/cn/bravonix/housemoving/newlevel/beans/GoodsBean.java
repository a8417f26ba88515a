/*
 * Describes one goods category returned by a request, with its sub-items in RowsBean, and flattens
 * both through Android Parcels so the data can pass between components. The outer writeToParcel
 * writes id, name and iconurl, then the typed row list, which calls each RowsBean's writeToParcel
 * in turn. The Parcel constructors read in that same order, and the CREATOR fields hand them to
 * the framework. This type is separate from ChooseGoods.GoodsBean despite the shared name.
 */
package cn.bravonix.housemoving.newlevel.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 接口请求返回的物品信息bean
 */
public class GoodsBean implements Parcelable {
    private String id;//目前主键id
    private String name;//大类
    private List<RowsBean> rows;//小类列表
    private String iconurl;//图标url

    public GoodsBean() {}

    public String getIconurl() {
        return iconurl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the order the fields are declared in. The Parcel
        // constructor must follow this write order, not the declaration order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.iconurl);
        dest.writeTypedList(this.rows);
    }

    protected GoodsBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.iconurl = in.readString();
        // Decodes rows with RowsBean.CREATOR; a null rows list comes back as null rather than as
        // an empty list.
        this.rows = in.createTypedArrayList(RowsBean.CREATOR);
    }

    public static final Parcelable.Creator<GoodsBean> CREATOR = new Parcelable.Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };

    public static class RowsBean implements Parcelable {
        private String id;
        private String lt;//物品子名称
        /**
         * Kept as a String, so any sum must parse it first. A non-numeric value fails at that
         * parse, not when it is stored here.
         */
        private String price;//物品价格
        /**
         * Starts at 0 with the no-argument constructor and is carried through the Parcel, so a
         * selection count survives when the object is passed on.
         */
        private int num;//选中数量
        private String subtitle;//备注
        private String val;//用来计算的物品的类型ID，用这个值后台找到对应的物品
        
        public RowsBean() {}

        public String getId() {
            return id;
        }

        public String getLt() {
            return lt;
        }

        public int getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getVal() {
            return val;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLt(String lt) {
            this.lt = lt;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setVal(String val) {
            this.val = val;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.lt);
            dest.writeString(this.price);
            dest.writeString(this.subtitle);
            dest.writeString(this.val);
            // num is written last even though it is declared earlier. The reading constructor
            // below matches this order, so both must change together.
            dest.writeInt(this.num);
        }

        protected RowsBean(Parcel in) {
            this.id = in.readString();
            this.lt = in.readString();
            this.price = in.readString();
            this.subtitle = in.readString();
            this.val = in.readString();
            this.num = in.readInt();
        }

        public static final Parcelable.Creator<RowsBean> CREATOR = new Parcelable.Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) {
                return new RowsBean(source);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };
    }
}
