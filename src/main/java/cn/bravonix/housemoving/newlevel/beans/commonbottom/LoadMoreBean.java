/*
 * A removable load-more row whose public position field holds the int given at construction; its
 * type is TYPE_OF_CHARGES_LOADMORE.
 */
package cn.bravonix.housemoving.newlevel.beans.commonbottom;

//FLo页加载更多
public class LoadMoreBean extends BaseAdapterDataBean {
    public int position;
    public LoadMoreBean(int position) {
        super();
        this.position=position;
        this.setCanRemove(true);
    }
    @Override
    public int getType() {
        return TYPE_OF_CHARGES_LOADMORE;
    }
}
