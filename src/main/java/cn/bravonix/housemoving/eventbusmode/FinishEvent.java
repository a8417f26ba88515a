package cn.bravonix.housemoving.eventbusmode;

/**
 * EventBus 事件: 登录/退出完成，关闭登录相关页面
 */
public class FinishEvent {
}
