/*
 * Holds the reply after an order is evaluated and passes it through Parcels: a did, a used serve
 * type, and share content, image, title, count and url. The only constructor reads a Parcel, so
 * outside code gets instances from CREATOR.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论订单的返回实例
 */
public class EvaluateOrderResult implements Parcelable {

    public String did;
    public String usedServeType;
    public String shareContent;
    public String shareImage;
    public String shareTitle;
    public int shareCount;
    public String shareUrl;

    protected EvaluateOrderResult(Parcel in) {
        did = in.readString();
        usedServeType = in.readString();
        shareContent = in.readString();
        shareImage = in.readString();
        shareTitle = in.readString();
        // shareCount is the only int and sits sixth in both read and write order, between
        // shareTitle and shareUrl. Moving it in one place alone would misread every field after
        // it.
        shareCount = in.readInt();
        shareUrl = in.readString();
    }

    public static final Creator<EvaluateOrderResult> CREATOR = new Creator<EvaluateOrderResult>() {
        @Override
        public EvaluateOrderResult createFromParcel(Parcel in) {
            return new EvaluateOrderResult(in);
        }

        @Override
        public EvaluateOrderResult[] newArray(int size) {
            return new EvaluateOrderResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(usedServeType);
        dest.writeString(shareContent);
        dest.writeString(shareImage);
        dest.writeString(shareTitle);
        dest.writeInt(shareCount);
        dest.writeString(shareUrl);
    }
}
