package cn.bravonix.housemoving.eventbusmode;

/**
 * EventBus 事件: 订单已取消，清除订单页的订单信息
 */
public class ClearOrderInfo {
}
