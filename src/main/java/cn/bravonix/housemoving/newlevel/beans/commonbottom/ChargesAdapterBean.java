/*
 * A list row holding a left and a right styled text builder plus a flag for showing a line. It
 * reports TYPE_OF_CHARGES_CONTENT as its type and is marked removable when created.
 */
package cn.bravonix.housemoving.newlevel.beans.commonbottom;

import android.text.SpannableStringBuilder;

//商品类型、、爬楼梯
public class ChargesAdapterBean extends BaseAdapterDataBean {
    private boolean isLineVisiable;
    private SpannableStringBuilder leftbuilder, rightbuilder;

    public ChargesAdapterBean() {
        super();
        // Every row of this kind starts out removable.
        this.setCanRemove(true);
    }

    public SpannableStringBuilder getLeftbuilder() {
        return leftbuilder;
    }

    public SpannableStringBuilder getRightbuilder() {
        return rightbuilder;
    }

    public boolean isLineVisiable() {
        return isLineVisiable;
    }

    public void setLeftbuilder(SpannableStringBuilder leftbuilder) {
        this.leftbuilder = leftbuilder;
    }

    public void setLineVisiable(boolean lineVisiable) {
        isLineVisiable = lineVisiable;
    }

    public void setRightbuilder(SpannableStringBuilder rightbuilder) {
        this.rightbuilder = rightbuilder;
    }

    @Override
    public String toString() {
        // The builders are concatenated through their toString, so the output shows their plain
        // text without the style spans.
        return "ChargesAdapterBean{" +
                "isLineVisiable=" + isLineVisiable +
                ", leftbuilder=" + leftbuilder +
                ", rightbuilder=" + rightbuilder +
                '}';
    }

    @Override
    public int getType() {
        return TYPE_OF_CHARGES_CONTENT;
    }
}
