/*
 * Immutable bus message that tells the home page which pop-up step just ended, so it can decide
 * whether the notification-permission prompt comes next.
 */
package cn.bravonix.housemoving.eventbusmode;

/**
 * EventBus 事件: a pop-up step of the home page is over, so the notification-permission prompt may
 * follow.
 */
public class NoticePressionEvent {

    /**
     * true after the daily banner step (banner closed, none offered or the request failed); false
     * after an updated privacy agreement was accepted
     */
    public final boolean afterBanner;

    public NoticePressionEvent(boolean afterBanner) {
        this.afterBanner = afterBanner;
    }
}
