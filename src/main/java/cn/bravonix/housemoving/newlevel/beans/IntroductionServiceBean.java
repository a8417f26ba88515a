/*
 * Holds one service-introduction entry for the adapter list: an image url, a title, content lines,
 * a drawable resource id and a divider flag. IntroServiceConver in DataConversionUtil fills in the
 * drawable id from the entry's position and turns the divider off on the last entry.
 */
package cn.bravonix.housemoving.newlevel.beans;

import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;

import java.util.List;

public class IntroductionServiceBean extends BaseAdapterDataBean {

    private String ivurl;
    private String title;
    private List<String> contents;
    /**
     * The divider shows by default; only the last entry of a converted list has it cleared.
     */
    boolean isLineVisiable = true;

    private int drawableId;

    public boolean isLineVisiable() {
        return isLineVisiable;
    }

    public void setLineVisiable(boolean lineVisiable) {
        isLineVisiable = lineVisiable;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }



    public String getIvurl() {
        return ivurl;
    }

    public void setIvurl(String ivurl) {
        this.ivurl = ivurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

}
