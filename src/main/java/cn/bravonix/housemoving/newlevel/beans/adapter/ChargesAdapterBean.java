/*
 * Holds one line of a charge table as two pre-styled texts, left and right, plus a divider flag.
 * DataConversionUtil builds these both for entry headers and for the rows under them.
 */
package cn.bravonix.housemoving.newlevel.beans.adapter;

import android.text.SpannableStringBuilder;

public class ChargesAdapterBean extends BaseAdapterDataBean {

    private SpannableStringBuilder leftbuilder;
    private SpannableStringBuilder rightbuilder;

    /**
     * Unlike the service bean, the divider is hidden by default and shown only where ChargesConver
     * turns it on.
     */
    private boolean isLineVisiable;


    public SpannableStringBuilder getLeftbuilder() {
        return leftbuilder;
    }

    public void setLeftbuilder(SpannableStringBuilder leftbuilder) {
        this.leftbuilder = leftbuilder;
    }

    public SpannableStringBuilder getRightbuilder() {
        return rightbuilder;
    }

    public void setRightbuilder(SpannableStringBuilder rightbuilder) {
        this.rightbuilder = rightbuilder;
    }



    public boolean isLineVisiable() {
        return isLineVisiable;
    }

    public void setLineVisiable(boolean lineVisiable) {
        isLineVisiable = lineVisiable;
    }

    /**
     * Every charge line is marked removable at construction, as is each LoadMoreBean.
     */
    public ChargesAdapterBean() {
        setCanRemove(true);
    }

    @Override
    public String toString() {
        return "ChargesAdapterBean{" +
                "isLineVisiable=" + isLineVisiable +
                ", leftbuilder=" + leftbuilder +
                ", rightbuilder=" + rightbuilder +
                '}';
    }
}
