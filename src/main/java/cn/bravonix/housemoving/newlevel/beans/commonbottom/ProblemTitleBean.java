package cn.bravonix.housemoving.newlevel.beans.commonbottom;

//常见问题分组标题
public class ProblemTitleBean extends BaseAdapterDataBean {
    private String title;

    public ProblemTitleBean() {
        super();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shares the user-guide title type code.
     */
    @Override
    public int getType() {
        return TYPE_OF_USERGUIDE_TITLE;
    }
}
