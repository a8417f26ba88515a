/*
 * Names a cost item and holds an optional list of price items. Only name is written to and read
 * from the Parcel, so price is null on a copy rebuilt by CREATOR.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderCoastDetail implements Parcelable {

    public String name;
    public List<PriceItem> price;        //可能为空

    protected OrderCoastDetail(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderCoastDetail> CREATOR = new Creator<OrderCoastDetail>() {
        @Override
        public OrderCoastDetail createFromParcel(Parcel in) {
            return new OrderCoastDetail(in);
        }

        @Override
        public OrderCoastDetail[] newArray(int size) {
            return new OrderCoastDetail[size];
        }
    };

    /**
     * Inner non-static class, so building one in code needs an enclosing OrderCoastDetail; all
     * values, number included, are kept as strings.
     */
    public class PriceItem {
        public String unit;
        public String title;
        public String number;
        public String desc;
        public String text;
    }
}
