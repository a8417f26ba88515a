/*
 * A title row carrying a title, an optional more URL and a comment count, with removability chosen
 * by the caller; it always reports TYPE_OF_TAB_TITLE as its type.
 */
package cn.bravonix.housemoving.newlevel.beans.commonbottom;

public class ItemTabTitle extends BaseAdapterDataBean {
    public String getMoreUrl() {
        return moreUrl;
    }

    public int getNumComment() {
        return numComment;
    }

    public String getTitle() {
        return title;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public void setNumComment(int numComment) {
        this.numComment = numComment;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String moreUrl;
    private int numComment;
    private String title;

    public ItemTabTitle(String title, String moreUrl, int numComment, boolean isCanRemove) {
        super();
        this.title = title;
        this.moreUrl = moreUrl;
        this.numComment = numComment;
        // Removability goes through the base setter because that flag is private to
        // BaseAdapterDataBean.
        this.setCanRemove(isCanRemove);
    }

    /**
     * A title row without a "more" page and without a count.
     */
    public ItemTabTitle(String title, boolean isCanRemove) {
        this(title, null, 0, isCanRemove);
    }

    /**
     * Only forwards to the base setter; because getType below returns a constant, the stored value
     * has no effect on this row's type.
     */
    @Override
    public void setType(int type) {
        super.setType(type);
    }

    @Override
    public int getType() {
        return TYPE_OF_TAB_TITLE;
    }
}
