/*
 * Base type for rows in a mixed list. The constants give each row kind a distinct int, and each
 * row carries a removable flag and a type.
 */
package cn.bravonix.housemoving.newlevel.beans.commonbottom;

public abstract class BaseAdapterDataBean {
    public static final int TYPE_OF_USERGUIDE = 1;
    public static final int TYPE_OF_COMMENT = 2;
    public static final int TYPE_OF_VIDEO = 3;
    public static final int TYPE_OF_USERGUIDE_TITLE = 4;
    public static final int TYPE_OF_SERVICE_INTRO = 5;
    public static final int TYPE_OF_COMMENT_FOOTER = 6;
    public static final int TYPE_OF_CHARGES_HEADER = 7;
    public static final int TYPE_OF_CHARGES_CONTENT = 8;
    public static final int TYPE_OF_CHARGES_LOADMORE = 9;
    public static final int TYPE_OF_TAB_TITLE = 10;

    public boolean isCanRemove() {
        return isCanRemove;
    }

    public void setCanRemove(boolean canRemove) {
        isCanRemove = canRemove;
    }

    /**
     * Defaults to false; ChargesAdapterBean and LoadMoreBean set it to true in their constructors,
     * and ItemTabTitle takes it from its caller.
     */
    private boolean isCanRemove;

    /**
     * Every subclass here overrides getType to return a fixed constant, so for them this stored
     * value is never returned.
     */
    private int type;

    public BaseAdapterDataBean() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
