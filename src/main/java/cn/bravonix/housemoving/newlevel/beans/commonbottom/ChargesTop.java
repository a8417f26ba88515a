package cn.bravonix.housemoving.newlevel.beans.commonbottom;

//收费标准顶部说明
public class ChargesTop extends BaseAdapterDataBean {
    private String topTitle;

    /**
     * The topic line above the charge rows. It is refreshed with the charges, so it is removable.
     */
    public ChargesTop(String topTitle) {
        super();
        this.topTitle = topTitle;
        this.setCanRemove(true);
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    @Override
    public int getType() {
        return TYPE_OF_CHARGES_HEADER;
    }
}
