/*
 * Wraps a single list of CollectDriverInfo entries; the list starts out null.
 */
package cn.bravonix.housemoving.newlevel.beans;

import cn.bravonix.housemoving.mode.CollectDriverInfo;

import java.util.List;

public class CollectDrivers {
    private List<CollectDriverInfo> list;

    public List<CollectDriverInfo> getList() {
        return list;
    }

    public void setList(List<CollectDriverInfo> list) {
        this.list = list;
    }
}
