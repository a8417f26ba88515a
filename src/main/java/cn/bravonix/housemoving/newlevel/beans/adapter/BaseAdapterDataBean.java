/*
 * Common base for every adapter item, carrying a flag that marks whether the item can be removed.
 */
package cn.bravonix.housemoving.newlevel.beans.adapter;

public abstract class BaseAdapterDataBean {
    private boolean isCanRemove;

    public boolean isCanRemove() {
        return isCanRemove;
    }

    public void setCanRemove(boolean canRemove) {
        isCanRemove = canRemove;
    }
}
