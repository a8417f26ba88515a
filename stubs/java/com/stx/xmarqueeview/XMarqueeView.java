/*
 * Stand-in for the XMarqueeView of the XMarqueeView library, which is not served by the package
 * registry. A ViewFlipper that shows the adapter's items one at a time and flips to the next
 * every few seconds while flipping is started.
 */
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

public class XMarqueeView extends ViewFlipper {

    private static final int FLIP_INTERVAL_MS = 3000;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL_MS);
    }

    /** Replaces the shown items with one view per item of the adapter. */
    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        removeAllViews();
        if (adapter == null || adapter.a == null) {
            return;
        }
        for (int i = 0; i < adapter.a.size(); i++) {
            View item = adapter.d(this);
            adapter.c(this, item, i);
            addView(item);
        }
    }
}
