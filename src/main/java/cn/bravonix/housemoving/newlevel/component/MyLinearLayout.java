/*
 * One flag decides touches. When it is false, onInterceptTouchEvent claims every event and
 * onTouchEvent consumes it, so neither the children nor the parents get the touch.
 */
package cn.bravonix.housemoving.newlevel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that can shut its children off from touches, e.g. an order form whose service is
 * not open in the current city.
 */
public class MyLinearLayout extends LinearLayout {

    /**
     * Starts true, so the layout acts as a plain LinearLayout until setEnableClick(false) is
     * called.
     */
    private boolean enableClick = true;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * false swallows every touch before it reaches a child.
     */
    public void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableClick) {
            // Intercepting sends this event and the rest of the gesture to onTouchEvent below,
            // which returns true so the touch goes no further.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableClick) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
