package cn.bravonix.housemoving.eventbusmode;

/**
 * EventBus 事件: 余额、优惠券等变了，刷新个人中心
 */
public class RefreshPersonCenterEvent {
}
