/*
 * Holds developer settings and moves them across Android Parcels: a port, a host status chosen
 * from the HOSTSTATUS_ constants, a log switch and a pass string. writeToParcel writes port,
 * hostStatus, openLog as one byte, then pass. The Parcel constructor reads them back in that same
 * sequence, so the two must change together.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开发者模式
 */
public class DeveloperMode implements  Parcelable{
    //https状态
    public static final int HOSTSTATUS_HTTPS = 0;
    //http状态
    public static final int HOSTSTATUS_HTTP = 1;
    public static final int HOSTSTATUS_HTTP_TEST = 2;
    public static final int HOSTSTATUS_HTTP_TEST_INT  = 3;
    //端口号
    public int port;
    //接口状态
    public int hostStatus = -1;

    //是否打开log
    public boolean openLog;
    //开启log的暗语
    public String pass;

    public DeveloperMode() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.port);
        dest.writeInt(this.hostStatus);
        // Parcel has no boolean slot here, so true goes out as 1 and false as 0; the reader treats
        // any nonzero byte as true.
        dest.writeByte((byte) (this.openLog ? 1 : 0));
        dest.writeString(this.pass);
    }

    protected DeveloperMode(Parcel in) {
        this.port = in.readInt();
        this.hostStatus = in.readInt();
        this.openLog = in.readByte() != 0;
        this.pass = in.readString();
    }

    public static final Creator<DeveloperMode> CREATOR = new Creator<DeveloperMode>() {
        @Override
        public DeveloperMode createFromParcel(Parcel source) {
            return new DeveloperMode(source);
        }

        @Override
        public DeveloperMode[] newArray(int size) {
            return new DeveloperMode[size];
        }
    };
}
