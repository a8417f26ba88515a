/*
 * Holds one FAQ question: its title, the styled answer text that userGuideCon builds, and a
 * divider flag.
 */
package cn.bravonix.housemoving.newlevel.beans.adapter;

import android.text.SpannableStringBuilder;

public class ProblemContentBean extends BaseAdapterDataBean {
    private String title;
    private SpannableStringBuilder spannableStringBuilder;
    /**
     * The divider shows by default; userGuideCon clears it for the last question of each group.
     */
    private boolean isVisiableLine = true;

    public boolean isVisiableLine() {
        return isVisiableLine;
    }

    public void setVisiableLine(boolean visiableLine) {
        isVisiableLine = visiableLine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        return spannableStringBuilder;
    }

    public void setSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder) {
        this.spannableStringBuilder = spannableStringBuilder;
    }
}
