/*
 * Removable placeholder item recording which charge entry index has rows held in chargesMap.
 */
package cn.bravonix.housemoving.newlevel.beans.adapter;

public class LoadMoreBean extends BaseAdapterDataBean {
    public int position;
    public LoadMoreBean(int key) {
        this.position = key;
        setCanRemove(true);

    }
}
