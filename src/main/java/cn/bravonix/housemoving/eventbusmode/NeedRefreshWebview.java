package cn.bravonix.housemoving.eventbusmode;

/**
 * EventBus 事件: 登录状态变了，网页需要带新会话重新加载
 */
public class NeedRefreshWebview {
}
