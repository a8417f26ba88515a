package cn.bravonix.housemoving.eventbusmode;

/**
 * EventBus 事件: 登录状态变了，重新计算价格
 */
public class RecomputeEvent {
}
