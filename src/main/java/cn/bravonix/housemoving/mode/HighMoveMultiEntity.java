/*
 * Wraps one row for a multi-type list adapter from the com.chad adapter library. getItemType
 * returns the type code given to the constructor, and each constructor also stores at most one
 * payload: a ProblemContentBean, an ItemTabTitle or a comment list bean. Getters for payloads that
 * were not set return null. The type code and the payload are independent arguments, and nothing
 * ties a given constant to a given payload.
 */
package cn.bravonix.housemoving.mode;

import cn.bravonix.housemoving.newlevel.beans.CommentsPagesBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ItemTabTitle;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ProblemContentBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.UserCommentFooter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HighMoveMultiEntity implements MultiItemEntity {
    public static final int COMMON_ITEM = 1;
    public static final int QUEST_ITEM = 2;
    public static final int TITLE_ITEM = 3;
    public static final int FOOT_ITEM = 4;
    private int itemtype;
    private ProblemContentBean problemContentBean;
    private ItemTabTitle itemTabTitle;
    /**
     * No constructor or setter changes this, so getSpansize always returns 1.
     */
    private int spansize = 1;
    private CommentsPagesBean.ListBean comment;

    public HighMoveMultiEntity(int itemType, UserCommentFooter footer) {
        this.itemtype = itemType;
    }

    public HighMoveMultiEntity(int itemType, ProblemContentBean bean) {
        this.itemtype = itemType;
        this.problemContentBean = bean;
    }

    public HighMoveMultiEntity(int itemType,ItemTabTitle itemTabTitle) {
        this.itemtype = itemType;
        this.itemTabTitle = itemTabTitle;
    }

    public HighMoveMultiEntity(int itemType, CommentsPagesBean.ListBean comment) {
        this.itemtype = itemType;
        this.comment = comment;
    }

    public CommentsPagesBean.ListBean getComment() {
        return comment;
    }


    /**
     * Returns the code passed to whichever constructor built this row; the adapter uses it to tell
     * row kinds apart.
     */
    @Override
    public int getItemType() {
        return itemtype;
    }

    public ProblemContentBean getProblemContentBean() {
        return problemContentBean;
    }

    public int getSpansize() {
        return spansize;
    }

    public ItemTabTitle getItemTabTitle() {
        return itemTabTitle;
    }
}
