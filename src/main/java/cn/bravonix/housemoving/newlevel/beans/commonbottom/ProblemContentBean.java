/*
 * An expandable question row holding a title, a styled text body, an expanded flag and a
 * line-visibility flag; its type is fixed at TYPE_OF_USERGUIDE.
 */
package cn.bravonix.housemoving.newlevel.beans.commonbottom;

import android.text.SpannableStringBuilder;

//时效保证---->商品保险---->
//客户常遇到的问题---->搬运指南---->
//物品包装---->投诉客户、保障
public class ProblemContentBean extends BaseAdapterDataBean {
    private String title;
    private SpannableStringBuilder spannableStringBuilder;
    /**
     * Starts false and changes only through setExpend.
     */
    private boolean Expend;
    /**
     * Defaults to true, unlike Expend and the base removable flag, which both start false.
     */
    private boolean isVisiableLine=true;

    public SpannableStringBuilder getSpannableStringBuilder() {
        return spannableStringBuilder;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpend() {
        return Expend;
    }

    public boolean isVisiableLine() {
        return isVisiableLine;
    }

    public void setExpend(boolean expend) {
        Expend = expend;
    }

    public void setSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder) {
        this.spannableStringBuilder = spannableStringBuilder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisiableLine(boolean visiableLine) {
        isVisiableLine = visiableLine;
    }

    public ProblemContentBean() {
        super();
    }
    @Override
    public int getType() {
        return TYPE_OF_USERGUIDE;
    }
}
