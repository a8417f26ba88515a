/*
 * Holds a picture url and a video url for one service video item; both are set together at
 * construction and can be replaced through the setters.
 */
package cn.bravonix.housemoving.newlevel.beans.adapter;

public class ServiceVideo extends BaseAdapterDataBean {

    private String urlpic;
    private String urlvideo;

    public ServiceVideo(String urlpic, String urlvideo) {
        this.urlpic = urlpic;
        this.urlvideo = urlvideo;
    }

    public String getUrlpic() {
        return urlpic;
    }

    public void setUrlpic(String urlpic) {
        this.urlpic = urlpic;
    }

    public String getUrlvideo() {
        return urlvideo;
    }

    public void setUrlvideo(String urlvideo) {
        this.urlvideo = urlvideo;
    }



}
