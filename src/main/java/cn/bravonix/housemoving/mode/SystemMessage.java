/*
 * Groups nine MessageItem entries, each a desc and value string pair, under fixed names such as
 * order, balance, coupons and notice. The outer object has only a protected Parcel constructor,
 * which CREATOR calls. That constructor reads each field with readParcelable in the same order
 * writeToParcel writes them. MessageItem also has only a protected Parcel constructor and its own
 * CREATOR, so outside this package instances come from a Parcel.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemMessage implements Parcelable {

    public MessageItem order;
    public MessageItem balance;
    public MessageItem userScore;
    public MessageItem coupons;
    public MessageItem invoice;
    public MessageItem invited;
    public MessageItem favourite;
    public MessageItem notice;
    public MessageItem priceInfo;

    protected SystemMessage(Parcel in) {
        // readParcelable needs MessageItem's class loader to resolve the class name that
        // writeParcelable stored, and a field written as null is read back as null.
        order = in.readParcelable(MessageItem.class.getClassLoader());
        balance = in.readParcelable(MessageItem.class.getClassLoader());
        userScore = in.readParcelable(MessageItem.class.getClassLoader());
        coupons = in.readParcelable(MessageItem.class.getClassLoader());
        invoice = in.readParcelable(MessageItem.class.getClassLoader());
        invited = in.readParcelable(MessageItem.class.getClassLoader());
        favourite = (MessageItem)in.readParcelable(MessageItem.class.getClassLoader());
        notice = in.readParcelable(MessageItem.class.getClassLoader());
        priceInfo = in.readParcelable(MessageItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the constructor. writeParcelable also records each item's class
        // name, which the reading side resolves with the class loader it is given.
        dest.writeParcelable(order, flags);
        dest.writeParcelable(balance, flags);
        dest.writeParcelable(userScore, flags);
        dest.writeParcelable(coupons, flags);
        dest.writeParcelable(invoice, flags);
        dest.writeParcelable(invited, flags);
        dest.writeParcelable(favourite, flags);
        dest.writeParcelable(notice, flags);
        dest.writeParcelable(priceInfo, flags);
    }

    public static final Creator<SystemMessage> CREATOR = new Creator<SystemMessage>() {
        @Override
        public SystemMessage createFromParcel(Parcel in) {
            return new SystemMessage(in);
        }

        @Override
        public SystemMessage[] newArray(int size) {
            return new SystemMessage[size];
        }
    };

    /**
     * A plain pair of strings, written and read in the order desc, then value.
     */
    public static class MessageItem implements Parcelable {

        public String desc;
        public String value;

        protected MessageItem(Parcel in) {
            desc = in.readString();
            value = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(desc);
            dest.writeString(value);
        }

        public static final Creator<MessageItem> CREATOR = new Creator<MessageItem>() {
            @Override
            public MessageItem createFromParcel(Parcel in) {
                return new MessageItem(in);
            }

            @Override
            public MessageItem[] newArray(int size) {
                return new MessageItem[size];
            }
        };
    }
}
