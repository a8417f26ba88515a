/*
 * A video row holding a preview picture URL, a video URL and an integer width and height, with
 * type TYPE_OF_VIDEO.
 */
package cn.bravonix.housemoving.newlevel.beans.commonbottom;

public class ServiceVideo extends BaseAdapterDataBean {
    private String urlpic;

    public int getHeight() {
        return height;
    }

    public String getUrlpic() {
        return urlpic;
    }

    public String getUrlvideo() {
        return urlvideo;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUrlpic(String urlpic) {
        this.urlpic = urlpic;
    }

    public void setUrlvideo(String urlvideo) {
        this.urlvideo = urlvideo;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    private String urlvideo;
    private int height, width;

    /**
     * The parameters come as width then height, while the fields are assigned height first; for
     * example, new ServiceVideo(pic, video, 640, 360) gives width 640 and height 360.
     */
    public ServiceVideo(String pic, String video, int width, int height) {
        this.urlpic = pic;
        this.urlvideo = video;
        this.height = height;
        this.width = width;
    }

    @Override
    public int getType() {
        return TYPE_OF_VIDEO;
    }
}
