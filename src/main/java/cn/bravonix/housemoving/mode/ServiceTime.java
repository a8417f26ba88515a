/*
 * Carries three int settings and can be passed either as Serializable or through a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order (noNowSertice,
 * appointment, then maxSerivceDays) because a Parcel stores values by position, not by name. The
 * platform calls CREATOR to rebuild an instance.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ServiceTime implements Parcelable, Serializable {
    /**
     * 代表是否能实时
     */
    private int noNowSertice;
    /**
     * 可预约天数
     */
    private int appointment;
    /**
     * 可长期包车天数
     */
    private int maxSerivceDays;


    public int getAppointment() {
        return appointment;
    }

    public int getMaxSerivceDays() {
        return maxSerivceDays;
    }

    public int getNoNowSertice() {
        return noNowSertice;
    }

    public void setAppointment(int appointment) {
        this.appointment = appointment;
    }

    public void setMaxSerivceDays(int maxSerivceDays) {
        this.maxSerivceDays = maxSerivceDays;
    }

    public void setNoNowSertice(int noNowSertice) {
        this.noNowSertice = noNowSertice;
    }

    public ServiceTime() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read at the same position in the Parcel
        // constructor, or every later value is read into the wrong field.
        dest.writeInt(this.noNowSertice);
        dest.writeInt(this.appointment);
        dest.writeInt(this.maxSerivceDays);
    }

    protected ServiceTime(Parcel in) {
        this.noNowSertice = in.readInt();
        this.appointment = in.readInt();
        this.maxSerivceDays = in.readInt();
    }

    public static final Parcelable.Creator<ServiceTime> CREATOR = new Parcelable.Creator<ServiceTime>() {
        @Override
        public ServiceTime createFromParcel(Parcel source) {
            return new ServiceTime(source);
        }

        @Override
        public ServiceTime[] newArray(int size) {
            return new ServiceTime[size];
        }
    };
}
