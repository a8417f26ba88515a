/*
 * Holds the order greeting that a chat carries: a version, a title, body text, an order id and a
 * Finished flag. ChatFragment fills it from JSON with Gson, and ChatLayoutHelper does the same for
 * the data of each custom message. The fields are also written to and read from an Android Parcel,
 * and the writer and the reader must keep the same field order.
 */
package cn.bravonix.housemoving.module.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomHelloMessage implements Parcelable {

    /**
     * CustomMessageDraw renders a message only when this is 1 or 4 and logs every other value.
     */
    private int version;
    private String firstMessageTitle;
    private String firstMessageContent;
    private String orderId;
    /**
     * ChatLayoutHelper uses this flag to decide whether the contact feature is disabled; Gson
     * matches it to a JSON key spelled the same way, capital F included.
     */
    private boolean Finished;

    /**
     * Gson calls this no-argument constructor and then fills the fields by name.
     */
    public CustomHelloMessage() {
    }

    public String getFirstMessageContent() {
        return firstMessageContent;
    }

    public String getFirstMessageTitle() {
        return firstMessageTitle;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getVersion() {
        return version;
    }

    public boolean isFinished() {
        return Finished;
    }

    public void setFinished(boolean finished) {
        Finished = finished;
    }

    public void setFirstMessageContent(String firstMessageContent) {
        this.firstMessageContent = firstMessageContent;
    }

    public void setFirstMessageTitle(String firstMessageTitle) {
        this.firstMessageTitle = firstMessageTitle;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.version);
        // Parcel has no boolean writer here, so the flag travels as one byte, 1 or 0.
        dest.writeByte(this.Finished ? (byte) 1 : (byte) 0);
        dest.writeString(this.firstMessageTitle);
        dest.writeString(this.firstMessageContent);
        dest.writeString(this.orderId);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them (int, byte, three strings);
     * any nonzero byte is read as true.
     */
    protected CustomHelloMessage(Parcel in) {
        this.version = in.readInt();
        this.Finished = in.readByte() != 0;
        this.firstMessageTitle = in.readString();
        this.firstMessageContent = in.readString();
        this.orderId = in.readString();
    }

    /**
     * The Parcelable machinery uses CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<CustomHelloMessage> CREATOR = new Creator<CustomHelloMessage>() {
        @Override
        public CustomHelloMessage createFromParcel(Parcel source) {
            return new CustomHelloMessage(source);
        }

        @Override
        public CustomHelloMessage[] newArray(int size) {
            return new CustomHelloMessage[size];
        }
    };
}
