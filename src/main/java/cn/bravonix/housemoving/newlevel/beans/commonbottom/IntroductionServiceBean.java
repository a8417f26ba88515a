/*
 * A service introduction row: an image given both as a URL and as a drawable id, a title, a hidden
 * title, content lines and a line-visibility flag, reported under TYPE_OF_SERVICE_INTRO.
 */
package cn.bravonix.housemoving.newlevel.beans.commonbottom;

import java.util.List;

//服务介绍
public class IntroductionServiceBean extends BaseAdapterDataBean {
    public String getHideTitle() {
        return hideTitle;
    }

    public void setHideTitle(String hideTitle) {
        this.hideTitle = hideTitle;
    }


    private String hideTitle;

    public List<String> getContents() {
        return contents;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getIvurl() {
        return ivurl;
    }

    public String getTitle() {
        return title;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setIvurl(String ivurl) {
        this.ivurl = ivurl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String ivurl;
    private String title;
    private List<String> contents;
    private int drawableId;
    /**
     * Package-private and true by default, so it stays true unless setLineVisiable(false) is
     * called or code in the same package changes the field directly.
     */
    boolean isLineVisiable = true;

    public boolean isLineVisiable() {
        return isLineVisiable;
    }

    public void setLineVisiable(boolean lineVisiable) {
        isLineVisiable = lineVisiable;
    }
    public IntroductionServiceBean() {
    }
    /**
     * Always returns TYPE_OF_SERVICE_INTRO, whatever was passed to setType.
     */
    @Override
    public int getType() {
        return TYPE_OF_SERVICE_INTRO;
    }
}
