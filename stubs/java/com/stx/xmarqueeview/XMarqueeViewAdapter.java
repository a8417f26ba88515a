/*
 * Stand-in for the XMarqueeViewAdapter of the XMarqueeView library, which is not served by the
 * package registry. Holds the marquee's items and makes and fills one view per item. The app's
 * subclass uses the shrunk names: a = the items, d = onCreateView, c = onBindView.
 */
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

public abstract class XMarqueeViewAdapter<T> {

    protected List<T> a;

    public XMarqueeViewAdapter(List<T> data) {
        this.a = data;
    }

    /** Creates the view for one item (onCreateView). */
    public abstract View d(XMarqueeView parent);

    /** Fills itemView with the item at position (onBindView). */
    public abstract void c(View parent, View itemView, int position);
}
