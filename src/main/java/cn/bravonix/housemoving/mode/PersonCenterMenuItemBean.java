/*
 * Holds one menu entry with an icon resource id, left and right text and a tag used as its
 * identity. Comparisons through equals go by tag alone.
 */
package cn.bravonix.housemoving.mode;

/**
 * 我的左边菜单的选项
 * @ClassName:PersonCenterMenuItemBean
 * @PackageName:cn.bravonix.housemoving.mode
 *
 */
public class PersonCenterMenuItemBean {
    private int ivSource;
    private String tag;
    private String textLeft;
    private String textLeftHint;
    private String textRight;

    /**
     * Sets every field except textLeftHint, which stays null until setTextLeftHint is called.
     */
    public PersonCenterMenuItemBean(int iv, String textLeft, String textRight, String tag)
    {
        this.ivSource = iv;
        this.textLeft = textLeft;
        this.textRight = textRight;
        this.tag = tag;
    }

    /**
     * Two items are equal when their tags are equal, whatever their icon or text; the receiver's
     * tag must be non-null for this comparison. Any other object falls back to identity
     * comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PersonCenterMenuItemBean) {
            return tag.equals(((PersonCenterMenuItemBean) o).tag);
        }
        return super.equals(o);
    }

    public int getIvSource() {
        return ivSource;
    }

    public String getTag() {
        return tag;
    }

    public String getTextLeft() {
        return textLeft;
    }

    public String getTextLeftHint() {
        return textLeftHint;
    }

    public String getTextRight() {
        return textRight;
    }

    public void setIvSource(int ivSource) {
        this.ivSource = ivSource;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTextLeft(String textLeft) {
        this.textLeft = textLeft;
    }

    public void setTextLeftHint(String textLeftHint) {
        this.textLeftHint = textLeftHint;
    }

    public void setTextRight(String textRight) {
        this.textRight = textRight;
    }
}
