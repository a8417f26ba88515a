/*
 * Four public share strings travel through a Parcel in a fixed order: image, title, content, then
 * url. The Parcel constructor reads them back in that same order, and CREATOR rebuilds instances
 * from it.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {
    public String userShareImage;
    public String userShareTitle;
    public String userShareContent;
    /**
     * 站内域名连接
     */
    public String shareUrl;

    public ShareInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so unset fields come back as null
        // after the round trip.
        dest.writeString(this.userShareImage);
        dest.writeString(this.userShareTitle);
        dest.writeString(this.userShareContent);
        dest.writeString(this.shareUrl);
    }

    protected ShareInfo(Parcel in) {
        this.userShareImage = in.readString();
        this.userShareTitle = in.readString();
        this.userShareContent = in.readString();
        this.shareUrl = in.readString();
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
