/*
 * Models a dispatch reply that can pass between Android components as one Parcelable: two driver
 * lists, a message, a hint message and an interval. The outer writeToParcel writes the
 * AmbientDriver list, the AccountDriver list, the two strings and the int. The Parcel constructor
 * reads them in that order and hands each list element to the nested type's CREATOR, which runs
 * that type's own private Parcel constructor. AccountDriver equality goes by did, and
 * AccountDriverComparator orders accounts by numeric score from high to low.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 派单接口司机信息
 */
public class DispatchDriverMode implements Parcelable {

    /**
     * The Parcel constructor reads into these lists in place rather than creating new ones, which
     * is why they start as empty non-null lists.
     */
    List<AmbientDriver> driverlist = new ArrayList<>();
    List<AccountDriver> accountlist = new ArrayList<>();
    /**
* 客户供需派单成功给出的message
*/
    private String message;
    /**
     * 供需提示
     */
    private String hint_message;
    /**
     * 供需间隔
     */
    private int interval;

    /**
     * The read order here must mirror writeToParcel exactly: driverlist, accountlist, message,
     * hint_message, interval.
     */
    public DispatchDriverMode(Parcel source) {
        super();
        // Each element is built by AmbientDriver.CREATOR, which reads id, carType, lat and lng in
        // turn.
        source.readTypedList(driverlist, AmbientDriver.CREATOR);
        source.readTypedList(accountlist, AccountDriver.CREATOR);
        message = source.readString();
        hint_message = source.readString();
        interval = source.readInt();
    }

    /**
     * Returns the held list itself, not a copy, so sorting it or adding to it changes this object
     * and what writeToParcel later writes.
     */
    public List<AccountDriver> getAccountDriverList() {
        return accountlist;
    }

    public final List<AmbientDriver> getDriverlist() {
        return driverlist;
    }

    public void setHint_message(String hint_message) {
        this.hint_message = hint_message;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getHint_message() {
        return hint_message;
    }

    public int getInterval() {
        return interval;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Replaces the list reference outright; later parcelling writes whichever list was set last.
     */
    public void setAccountDriverList(List<AccountDriver> list) {
        accountlist = list;
    }

    public final void setDriverlist(List<AmbientDriver> driverlist) {
        this.driverlist = driverlist;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "DispatchDriverMode{" +
                "driverlist=" + driverlist +
                ", accountlist=" + accountlist +
                ", message='" + message + '\'' +
                ", hint_message='" + hint_message + '\'' +
                ", interval=" + interval +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls each element's own writeToParcel, so the nested types' field orders
        // are part of this object's parcel layout too.
        dest.writeTypedList(driverlist);
        dest.writeTypedList(accountlist);
        dest.writeString(message);
        dest.writeString(hint_message);
        dest.writeInt(interval);
    }

    public static final Creator<DispatchDriverMode> CREATOR = new Creator<DispatchDriverMode>() {
        @Override
        public DispatchDriverMode createFromParcel(Parcel in) {
            return new DispatchDriverMode(in);
        }

        @Override
        public DispatchDriverMode[] newArray(int size) {
            return new DispatchDriverMode[size];
        }
    };

    /**
     * A driver account entry in which every value, including counts, distance and score, is kept
     * as a String, plus a list of string tags.
     */
    public static class AccountDriver implements Parcelable{

        private String arrive_time;
        private String carType;
        private String carDetail;
        private String comment;
        private String did;
        private String distance;
        private String favourite;
        private String image;
        private String name;
        private String order_count;
        private String driverLevel;
        private String score;
        private List<String> tags;

        @Override
        public int describeContents() {
            return 0;
        }

        public String getArrive_time() {
            return arrive_time;
        }

        public String getCarDetail() {
            return carDetail;
        }

        public String getCarType() {
            return carType;
        }

        public String getComment() {
            return comment;
        }

        public String getDid() {
            return did;
        }

        public String getDistance() {
            return distance;
        }

        public String getDriverLevel() {
            return driverLevel;
        }

        /**
         * getFarovite and setFarovite read and write the favourite field.
         */
        public String getFarovite() {
            return favourite;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getScore() {
            return score;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setArrive_time(String arrive_time) {
            this.arrive_time = arrive_time;
        }

        public void setCarDetail(String carDetail) {
            this.carDetail = carDetail;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDriverLevel(String driverLevel) {
            this.driverLevel = driverLevel;
        }

        public void setFarovite(String favourite) {
            this.favourite = favourite;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }


        /**
         * Two entries are equal when the argument's did is non-null and equal to this entry's did;
         * all other fields are ignored, so entries with did "7" and different names compare equal.
         * An argument whose did is null compares unequal to everything.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null || !(o instanceof AccountDriver)) {
                return false;
            }

            AccountDriver accountDriver = (AccountDriver) o;

            if (accountDriver.getDid() != null) {
                return accountDriver.getDid().equals(getDid());
            } else {
                return false;
            }
        }

        @Override
        public String toString() {
            return "AccountDriver{" +
                    "arrive_time='" + arrive_time + '\'' +
                    ", carType='" + carType + '\'' +
                    ", carDetail='" + carDetail + '\'' +
                    ", comment='" + comment + '\'' +
                    ", did='" + did + '\'' +
                    ", distance='" + distance + '\'' +
                    ", favourite='" + favourite + '\'' +
                    ", image='" + image + '\'' +
                    ", name='" + name + '\'' +
                    ", order_count='" + order_count + '\'' +
                    ", driverLevel='" + driverLevel + '\'' +
                    ", tags=" + tags +
                    ", score='" + score + '\'' +
                    '}';
        }

        /**
         * Twelve strings and then the tag list; the private Parcel constructor reads the same
         * sequence, so a new field has to be added at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.arrive_time);
            dest.writeString(this.carType);
            dest.writeString(this.carDetail);
            dest.writeString(this.comment);
            dest.writeString(this.did);
            dest.writeString(this.distance);
            dest.writeString(this.favourite);
            dest.writeString(this.image);
            dest.writeString(this.name);
            dest.writeString(this.order_count);
            dest.writeString(this.driverLevel);
            dest.writeString(this.score);
            dest.writeStringList(this.tags);
        }

        /**
         * Private, so other classes obtain instances through CREATOR or setters on an instance
         * from it.
         */
        private AccountDriver(Parcel in) {
            this.arrive_time = in.readString();
            this.carType = in.readString();
            this.carDetail = in.readString();
            this.comment = in.readString();
            this.did = in.readString();
            this.distance = in.readString();
            this.favourite = in.readString();
            this.image = in.readString();
            this.name = in.readString();
            this.order_count = in.readString();
            this.driverLevel = in.readString();
            this.score = in.readString();
            // Rebuilds the tags written by writeStringList into a newly created ArrayList.
            this.tags = in.createStringArrayList();
        }

        public static final Creator<AccountDriver> CREATOR = new Creator<AccountDriver>() {
            @Override
            public AccountDriver createFromParcel(Parcel source) {
                return new AccountDriver(source);
            }

            @Override
            public AccountDriver[] newArray(int size) {
                return new AccountDriver[size];
            }
        };

        /**
         * Orders entries by score parsed as an integer, highest first: scores "90" and "75" give
         * 75 - 90 = -15, so the 90 entry sorts ahead.
         */
        public static class AccountDriverComparator implements Comparator<AccountDriver> {

            @Override
            public int compare(AccountDriver lhs, AccountDriver rhs) {
                // A null on either side makes the pair compare as equal.
                if (lhs == null || rhs == null) {
                    return 0;
                } else {
                    int lhsDis, rhsDis;
                    // If either score is null or not a whole number such as "4.5", parseInt throws
                    // and the pair compares as equal.
                    try {
                        lhsDis = Integer.parseInt(lhs.score);
                        rhsDis = Integer.parseInt(rhs.score);

                    } catch (Exception e) {
                        return 0;
                    }
                    //分数逆向排序
                    return rhsDis - lhsDis;
                }
            }
        }
    }

    /**
     * A driver position entry: id, car type, lat and lng, all kept as strings.
     */
    public static class AmbientDriver implements Parcelable{
        private String id;
        private String carType;
        private String lat;
        private String lng;

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCarType() {
            return carType;
        }

        public String getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        @Override
        public String toString() {
            return "AmbientDriver [id=" + id + ", carType=" + carType
                    + ", lat=" + lat + ", lng=" + lng + "]";
        }

        /**
         * Four strings, in the same order the private Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.carType);
            dest.writeString(this.lat);
            dest.writeString(this.lng);
        }

        private AmbientDriver(Parcel in) {
            this.id = in.readString();
            this.carType = in.readString();
            this.lat = in.readString();
            this.lng = in.readString();
        }

        public static final Creator<AmbientDriver> CREATOR = new Creator<AmbientDriver>() {
            @Override
            public AmbientDriver createFromParcel(Parcel source) {
                return new AmbientDriver(source);
            }

            @Override
            public AmbientDriver[] newArray(int size) {
                return new AmbientDriver[size];
            }
        };
    }

}
