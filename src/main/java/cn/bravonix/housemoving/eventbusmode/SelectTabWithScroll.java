/*
 * Bus message carrying the index of the tab that was just selected.
 */
package cn.bravonix.housemoving.eventbusmode;

/**
 * EventBus 事件 to the ordering page: a tab was selected, scroll to its section.
 */
public class SelectTabWithScroll {

    public int tabIndex;

    public SelectTabWithScroll(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
