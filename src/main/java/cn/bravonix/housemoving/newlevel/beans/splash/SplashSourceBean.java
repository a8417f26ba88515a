/*
 * Plain data bean for the splash source, holding both the remote URLs and the saved local paths,
 * with Parcelable support so it can be passed between components. Fields are written and read in
 * one fixed order: type, imgs, videos, videoimg, duration, then the three local paths.
 */
package cn.bravonix.housemoving.newlevel.beans.splash;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The splash screen source (Setting/splash): type 0 shows the first of imgs, type 1 plays the
 * video with videoimg as its thumbnail, for duration seconds. The local* paths are where the
 * downloaded files were saved; the bean is kept in MMKV under "splash".
 */
public class SplashSourceBean implements Parcelable {

    private int type;
    /**
     * For type 0 only the first entry is shown, per the class rule; the list is null until it is
     * set.
     */
    private List<String> imgs;
    private String videos;
    private String videoimg;
    /**
     * Seconds, per the class rule. It is a long, so writeLong and readLong must stay paired at the
     * same position.
     */
    private long duration;
    private String localImage;
    private String localVideo;
    private String localThumb;

    public SplashSourceBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public String getVideoimg() {
        return videoimg;
    }

    public void setVideoimg(String videoimg) {
        this.videoimg = videoimg;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLocalImage() {
        return localImage;
    }

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }

    public String getLocalVideo() {
        return localVideo;
    }

    public void setLocalVideo(String localVideo) {
        this.localVideo = localVideo;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public void setLocalThumb(String localThumb) {
        this.localThumb = localThumb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // A null list is written as a null marker, and createStringArrayList then returns null,
        // not an empty list.
        dest.writeStringList(this.imgs);
        dest.writeString(this.videos);
        dest.writeString(this.videoimg);
        dest.writeLong(this.duration);
        dest.writeString(this.localImage);
        dest.writeString(this.localVideo);
        dest.writeString(this.localThumb);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; any mismatch would shift every later field.
     */
    protected SplashSourceBean(Parcel in) {
        this.type = in.readInt();
        // createStringArrayList always builds a new ArrayList, so the rebuilt bean never shares
        // the list of the bean that was written.
        this.imgs = in.createStringArrayList();
        this.videos = in.readString();
        this.videoimg = in.readString();
        this.duration = in.readLong();
        this.localImage = in.readString();
        this.localVideo = in.readString();
        this.localThumb = in.readString();
    }

    public static final Creator<SplashSourceBean> CREATOR = new Creator<SplashSourceBean>() {
        @Override
        public SplashSourceBean createFromParcel(Parcel source) {
            return new SplashSourceBean(source);
        }

        @Override
        public SplashSourceBean[] newArray(int size) {
            return new SplashSourceBean[size];
        }
    };
}
