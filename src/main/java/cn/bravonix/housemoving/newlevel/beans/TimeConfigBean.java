/*
 * Holds a set of time settings plus a map from String keys to ServiceTime values, and carries them
 * between Android components as a Parcelable. writeToParcel writes the eight scalar fields in a
 * fixed order, then the map size, then each key followed by its ServiceTime. The Parcel
 * constructor reads everything back in exactly that order, and CREATOR hands incoming parcels to
 * that constructor. The getters and setters share the same fields and do no conversion or
 * checking.
 */
package cn.bravonix.housemoving.newlevel.beans;

import android.os.Parcel;
import android.os.Parcelable;

import cn.bravonix.housemoving.mode.ServiceTime;

import java.util.HashMap;
import java.util.Map;

public class TimeConfigBean implements Parcelable {
    private long timeSpan;
    private long timeDelayOfReserve;
    private long openTime;

    public long getCloseTime() {
        return closeTime;
    }

    public int getMaxSerivceDays() {
        return maxSerivceDays;
    }

    public long getOpenTime() {
        return openTime;
    }

    public long getServertimestamp() {
        return servertimestamp;
    }

    public Map<String, ServiceTime> getServiceTypeConf() {
        return serviceTypeConf;
    }

    public long getTimeDelayOfReserve() {
        return timeDelayOfReserve;
    }

    public long getTimeSpan() {
        return timeSpan;
    }

    public long getWaitTimeOfConfirm() {
        return waitTimeOfConfirm;
    }

    public long getWaitTimeOfDeploy() {
        return waitTimeOfDeploy;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public void setMaxSerivceDays(int maxSerivceDays) {
        this.maxSerivceDays = maxSerivceDays;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public void setServertimestamp(long servertimestamp) {
        this.servertimestamp = servertimestamp;
    }

    public void setServiceTypeConf(Map<String, ServiceTime> serviceTypeConf) {
        this.serviceTypeConf = serviceTypeConf;
    }

    public void setTimeDelayOfReserve(long timeDelayOfReserve) {
        this.timeDelayOfReserve = timeDelayOfReserve;
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setWaitTimeOfConfirm(long waitTimeOfConfirm) {
        this.waitTimeOfConfirm = waitTimeOfConfirm;
    }

    public void setWaitTimeOfDeploy(long waitTimeOfDeploy) {
        this.waitTimeOfDeploy = waitTimeOfDeploy;
    }

    private long closeTime;
    private int maxSerivceDays;
    private long servertimestamp;
    /**
     * Must be non-null before writeToParcel runs, because size() and entrySet() are called on it
     * without a guard; after unparceling it is always a new HashMap, never null.
     */
    private Map<String, ServiceTime> serviceTypeConf;
    private long waitTimeOfDeploy;
    private long waitTimeOfConfirm;

    public TimeConfigBean() {
    }


    @Override
    public int describeContents() {
        // Zero means no special objects, such as file descriptors, are flagged in the parcel
        // contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write order is a contract with the Parcel constructor. maxSerivceDays is the only
        // int among the scalars, so swapping any two writes would make the reads land on the wrong
        // fields or misalign every value after them.
        dest.writeLong(this.timeSpan);
        dest.writeLong(this.timeDelayOfReserve);
        dest.writeLong(this.openTime);
        dest.writeLong(this.closeTime);
        dest.writeInt(this.maxSerivceDays);
        dest.writeLong(this.servertimestamp);
        dest.writeLong(this.waitTimeOfDeploy);
        dest.writeLong(this.waitTimeOfConfirm);

        // The count goes first so the reader knows how many pairs follow; for example, a map with
        // 2 entries writes 2, then key1, value1, key2, value2.
        dest.writeInt(this.serviceTypeConf.size());

        for (Map.Entry<String, ServiceTime> entry : this.serviceTypeConf.entrySet()) {
            dest.writeString(entry.getKey());
            // writeParcelable also records the value's class name, so the reader has to supply a
            // class loader that can load ServiceTime.
            dest.writeParcelable(entry.getValue(), flags);
        }

    }

    protected TimeConfigBean(Parcel in) {
        //--解析过程互为逆过程原则
        this.timeSpan = in.readLong();
        this.timeDelayOfReserve = in.readLong();
        this.openTime = in.readLong();
        this.closeTime = in.readLong();
        this.maxSerivceDays = in.readInt();
        this.servertimestamp = in.readLong();
        this.waitTimeOfDeploy = in.readLong();
        this.waitTimeOfConfirm = in.readLong();

        //----解析HashMap-----
        int size = in.readInt();
        // The map is presized to the count that was written, and a count of zero yields an empty
        // map.
        this.serviceTypeConf = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            // ServiceTime's class loader lets the framework create the values, and the key is read
            // before its value to mirror writeToParcel.
            ServiceTime target = in.readParcelable(ServiceTime.class.getClassLoader());
            this.serviceTypeConf.put(key, target);
        }
    }

    /**
     * Android uses this static field to rebuild instances from a parcel; createFromParcel
     * delegates to the protected Parcel constructor, and newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<TimeConfigBean> CREATOR = new Parcelable.Creator<TimeConfigBean>() {
        @Override
        public TimeConfigBean createFromParcel(Parcel source) {
            return new TimeConfigBean(source);
        }

        @Override
        public TimeConfigBean[] newArray(int size) {
            return new TimeConfigBean[size];
        }
    };

}
