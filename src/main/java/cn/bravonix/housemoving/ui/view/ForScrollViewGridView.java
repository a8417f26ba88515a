/*
 * Lets the grid grow to the full height of all its rows by measuring it with an unbounded height,
 * whatever height the parent offers.
 */
package cn.bravonix.housemoving.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView placed inside a ScrollView: it measures all of its rows and takes their full height,
 * so the outer ScrollView does the scrolling.
 */
public class ForScrollViewGridView extends GridView {

    public ForScrollViewGridView(Context context) {
        super(context);
    }

    public ForScrollViewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForScrollViewGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored. The size Integer.MAX_VALUE >> 2 still fits in the
        // size bits of a MeasureSpec, whose top two bits hold the mode, and AT_MOST lets the grid
        // stop at the height its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
