/*
 * A footer row with no data that reports TYPE_OF_COMMENT_FOOTER as its type.
 */
package cn.bravonix.housemoving.newlevel.beans.commonbottom;

//历史列表页foot
public class UserCommentFooter extends BaseAdapterDataBean{
    @Override
    public int getType() {
        return TYPE_OF_COMMENT_FOOTER;
    }
}
