/*
 * Mutable bus message describing one scroll step: its direction, the distance the tab bar moves,
 * and whether the step came from the message bar. The two-argument constructor marks the step as a
 * user scroll.
 */
package cn.bravonix.housemoving.eventbusmode;

/**
 * EventBus 事件 from the ordering page to its host: the page scrolled within the band below its
 * top view, so the host moves its tab bar by offset px.
 */
public class ScrollWithSelectTab {

    /**
     * true when scrolling up (content moves up)
     */
    public boolean up;
    /**
     * px to move the tab bar by
     */
    public int offset;
    /**
     * true when caused by the unfinished-order bar appearing, not by the user scrolling
     */
    public boolean fromMessageBar;

    public ScrollWithSelectTab(boolean up, int offset) {
        this(up, offset, false);
    }

    public ScrollWithSelectTab(boolean up, int offset, boolean fromMessageBar) {
        this.up = up;
        this.offset = offset;
        this.fromMessageBar = fromMessageBar;
    }
}
