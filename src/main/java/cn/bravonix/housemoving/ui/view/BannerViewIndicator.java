package cn.bravonix.housemoving.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of page dots under a ViewPager: one dot per page, the current page's dot selected. Dots use
 * a selector drawable given to setViewPager(ViewPager, int), or round grey/blue dots by default.
 * A MyOnPagerChangerListener is told the page each time one is selected.
 */
public class BannerViewIndicator extends LinearLayout {

    public interface MyOnPagerChangerListener {
        void onPageSelected(int position);
    }

    private ViewPager viewPager;
    private int dotResId;
    private MyOnPagerChangerListener changerListener;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
            if (changerListener != null) {
                changerListener.onPageSelected(position);
            }
        }
    };

    public BannerViewIndicator(Context context) {
        this(context, null);
    }

    public BannerViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, 0);
    }

    /**
     * @param dotResId selector drawable of a dot (state_selected for the current page), 0 for the
     *                 default dots
     */
    public void setViewPager(ViewPager viewPager, int dotResId) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        this.dotResId = dotResId;
        viewPager.addOnPageChangeListener(pageChangeListener);
        buildDots();
    }

    public void setChangerListener(MyOnPagerChangerListener listener) {
        this.changerListener = listener;
    }

    private void buildDots() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (8 * density);
        int margin = (int) (4 * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackground(dotResId != 0 ? getResources().getDrawable(dotResId) : defaultDot());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(dot, lp);
        }
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    private static Drawable defaultDot() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, oval(Color.parseColor("#FF0090FF")));
        drawable.addState(new int[]{}, oval(Color.parseColor("#FFDDDDDD")));
        return drawable;
    }

    private static Drawable oval(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        return shape;
    }
}
