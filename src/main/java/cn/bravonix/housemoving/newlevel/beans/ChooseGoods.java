/*
 * Holds a goods selection with its fare and pay amounts, and lets it travel between Android
 * components as a Parcelable. writeToParcel writes the three floats and the type in one fixed
 * order, then the nested id/num list. The Parcel constructor reads them back in exactly that
 * order, and CREATOR hands that constructor to the framework. The nested GoodsBean flattens itself
 * the same way, so the outer list round-trips through its own CREATOR.
 */
package cn.bravonix.housemoving.newlevel.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChooseGoods implements Parcelable {

    private float goodsFare;
    private int type;
    private float needpay;
    private float price;
    /**
     * Inside this class the name GoodsBean means the nested id/num class below. It does not mean
     * the package's GoodsBean, which has rows and an icon.
     */
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public float getGoodsFare() {
        return goodsFare;
    }

    public float getNeedpay() {
        return needpay;
    }

    public float getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setGoodsFare(float goodsFare) {
        this.goodsFare = goodsFare;
    }

    public void setNeedpay(float needpay) {
        this.needpay = needpay;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ChooseGoods(){}
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.goodsFare);
        dest.writeInt(this.type);
        dest.writeFloat(this.needpay);
        dest.writeFloat(this.price);
        dest.writeTypedList(this.goods);
    }

    /**
     * Reads must follow writeToParcel's order exactly: float, int, float, float, list. Swapping
     * the first two reads, for example, would turn goodsFare's bytes into the type value.
     */
    protected ChooseGoods(Parcel in) {
        this.goodsFare = in.readFloat();
        this.type = in.readInt();
        this.needpay = in.readFloat();
        this.price = in.readFloat();
        // Builds the list through the nested GoodsBean.CREATOR; a list written as null comes back
        // as null.
        this.goods = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    public static final Parcelable.Creator<ChooseGoods> CREATOR = new Parcelable.Creator<ChooseGoods>() {
        @Override
        public ChooseGoods createFromParcel(Parcel source) {
            return new ChooseGoods(source);
        }

        @Override
        public ChooseGoods[] newArray(int size) {
            return new ChooseGoods[size];
        }
    };

    public static class GoodsBean implements Parcelable {

        private String id;
        private int num;

        public String getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public GoodsBean(){}
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeInt(this.num);
        }

        /**
         * Mirrors the writeToParcel above: the id string comes first, then num.
         */
        protected GoodsBean(Parcel in) {
            this.id = in.readString();
            this.num = in.readInt();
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
    }
}
