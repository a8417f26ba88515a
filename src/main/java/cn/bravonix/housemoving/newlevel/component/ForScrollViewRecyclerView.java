/*
 * Overrides measuring so the list grows to its full content height, and turns nested scrolling off
 * so flings go to the enclosing ScrollView.
 */
package cn.bravonix.housemoving.newlevel.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for use inside a ScrollView: it measures all its rows and leaves the scrolling to
 * the ScrollView.
 */
public class ForScrollViewRecyclerView extends RecyclerView {

    public ForScrollViewRecyclerView(Context context) {
        super(context);
        init();
    }

    public ForScrollViewRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ForScrollViewRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's heightSpec is ignored. MeasureSpec keeps the mode in the top two bits, so
        // MAX_VALUE >> 2 is the largest size that fits, and AT_MOST lets every row be laid out.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
