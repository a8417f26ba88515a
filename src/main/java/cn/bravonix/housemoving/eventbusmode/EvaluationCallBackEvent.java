/*
 * Bus message with the result of an evaluation: whether to prompt for an app rating, and which
 * order list page it came from.
 */
package cn.bravonix.housemoving.eventbusmode;

/**
 * EventBus 事件: an order has been evaluated.
 */
public class EvaluationCallBackEvent {

    /**
     * every label got full marks, so the user may be asked to rate the app
     */
    public boolean needEvaluateApp;
    /**
     * the order list page the evaluation was started from (3 when none)
     */
    public int listType;

    public EvaluationCallBackEvent(boolean needEvaluateApp, int listType) {
        this.needEvaluateApp = needEvaluateApp;
        this.listType = listType;
    }
}
