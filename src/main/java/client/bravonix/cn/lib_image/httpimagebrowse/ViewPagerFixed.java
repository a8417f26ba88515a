/*
 * A ViewPager that catches IllegalArgumentException from both touch entry points and reports the
 * event as unhandled. A bad pointer event during a pinch on a zoomed page is then lost instead of
 * stopping the app.
 */
package client.bravonix.cn.lib_image.httpimagebrowse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable pages. A pinch that ends with one finger lifted can leave ViewPager with
 * a pointer index it no longer has, and it then throws IllegalArgumentException; such events are
 * dropped here instead of crashing.
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // For interception, false leaves the event to the child page.
            return false;
        }
    }
}
