/*
 * Wraps a map from string keys to string lists and makes it both Serializable and Parcelable.
 * writeToParcel flattens the map into an entry count followed by key/list pairs. The Parcel
 * constructor reads that layout back into a new HashMap.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下单地图车辆信息
 */
public class CarInfo implements Serializable,Parcelable{
    private Map<String, List<String>> cartypeWorks;

    public CarInfo() {
    }

    public Map<String, List<String>> getCartypeWorks() {
        return cartypeWorks;
    }

    public void setCartypeWorks(Map<String, List<String>> cartypeWorks) {
        this.cartypeWorks = cartypeWorks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // size() is called on the map, so cartypeWorks must be set before parcelling. Example:
        // {"a": ["x","y"]} is written as 1, then "a", then the list ["x","y"].
        dest.writeInt(cartypeWorks.size());
        for (Map.Entry<String, List<String>> entry : cartypeWorks.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeStringList(entry.getValue());
        }
    }

    public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel source) {
            return new CarInfo(source);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };

    /**
     * Reads the count first, then that many key/list pairs; the rebuilt HashMap may iterate in a
     * different order from the one written.
     */
    protected CarInfo(Parcel parcel) {
        int size=parcel.readInt();
        this.cartypeWorks=new HashMap<>(size);
        for(int i=0;i<size;i++){
            String key=parcel.readString();
            ArrayList<String> value=parcel.createStringArrayList();
            this.cartypeWorks.put(key,value);
        }
    }
}
