/*
 * Holds a price, an image URL and a display index as public fields and passes them between
 * components as a Parcelable. writeToParcel writes price, imageUrl and then index, and the Parcel
 * constructor reads them back in that order.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 要更改的订单备注信息
 * @ClassName:RemarkMessage
 * @PackageName:cn.bravonix.housemoving.mode
 *
 */
public class RemarkMessage implements Parcelable {

    /**
     * 要更改为什么金额
     */
    public String price;
    /**
     * 图片的url
     */
    public String imageUrl;
    /**
     * 图片在页面显示的顺序
     */
    public int index;


    public RemarkMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two strings go before the int; reordering them here without changing the constructor
        // would read the index from a string slot.
        dest.writeString(this.price);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.index);
    }

    protected RemarkMessage(Parcel in) {
        this.price = in.readString();
        this.imageUrl = in.readString();
        this.index = in.readInt();
    }

    public static final Creator<RemarkMessage> CREATOR = new Creator<RemarkMessage>() {
        public RemarkMessage createFromParcel(Parcel source) {
            return new RemarkMessage(source);
        }

        public RemarkMessage[] newArray(int size) {
            return new RemarkMessage[size];
        }
    };
}
