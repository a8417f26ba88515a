/*
 * Wraps the group id returned when an order chat group is created.
 */
package cn.bravonix.housemoving.module.im.bean;

/**
 * The IM group created for an order's chat (Im/createGroup).
 */
public class GroupIdBean {

    private String groupid;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
}
