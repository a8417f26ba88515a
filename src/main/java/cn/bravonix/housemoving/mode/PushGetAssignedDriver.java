/*
 * Pairs the value did with an order number, both public fields that the constructor sets once and
 * that stay mutable afterwards.
 */
package cn.bravonix.housemoving.mode;

/**
 * 推送获取分配的司机
 * @ClassName:PushGetAssignedDriver
 * @PackageName:cn.bravonix.housemoving.mode
 *
 */
public class PushGetAssignedDriver {
    public String did;
    public String orderNum;

    public PushGetAssignedDriver(String did, String orderNum) {
        this.did = did;
        this.orderNum = orderNum;
    }
}
