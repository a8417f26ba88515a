/*
 * Holds one remark option: a type, title and description set by the constructor, plus an int
 * selection state that starts at 0.
 */
package cn.bravonix.housemoving.mode;

/**
 * 备注的modle
 * @ClassName:RemarkItemInfo
 * @PackageName:cn.bravonix.housemoving.mode
 *
 */
public class RemarkItemInfo {
    private String remarkTitle;
    private String remarkDescrip;
    private String remarkType;
    /**
     * An int rather than a boolean, so callers compare it against numbers; nothing here limits it
     * to 0 or 1.
     */
    private int isSelectedState;

    public RemarkItemInfo(String remarkType, String remarkTitle, String remarkDescrip) {
        this.remarkType = remarkType;
        this.remarkTitle = remarkTitle;
        this.remarkDescrip = remarkDescrip;
    }

    public String getRemarkDescrip() {
        return remarkDescrip;
    }

    public String getRemarkTitle() {
        return remarkTitle;
    }

    public String getRemarkType() {
        return remarkType;
    }

    /**
     * Returns the int state despite the boolean-style name, so it cannot be used directly as a
     * condition.
     */
    public int isSelectedState() {
        return isSelectedState;
    }

    public void setRemarkDescrip(String remarkDescrip) {
        this.remarkDescrip = remarkDescrip;
    }

    public void setRemarkTitle(String remarkTitle) {
        this.remarkTitle = remarkTitle;
    }

    public void setRemarkType(String remarkType) {
        this.remarkType = remarkType;
    }

    public void setSelectedState(int stateSelectedState) {
        this.isSelectedState = stateSelectedState;
    }
}
