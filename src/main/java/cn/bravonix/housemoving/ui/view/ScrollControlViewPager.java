/*
 * Gates ViewPager's touch handling on one flag. When it is off, the pager neither intercepts nor
 * handles touches, so every gesture reaches the page's own views.
 */
package cn.bravonix.housemoving.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the home business tabs whose swiping can be switched off, so that gestures on a
 * page (maps, inner lists) are not taken as page changes. Tabs still change through
 * setCurrentItem. Swiping is on by default.
 */
public class ScrollControlViewPager extends ViewPager {
    /**
     * Read on every touch event, so a change takes effect with the next gesture.
     */
    private boolean scrollEnabled = true;

    public ScrollControlViewPager(Context context) {
        super(context);
    }

    public ScrollControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, the pager never takes a gesture from its children.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While disabled, a touch that reaches the pager is not consumed, so no drag can begin.
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
