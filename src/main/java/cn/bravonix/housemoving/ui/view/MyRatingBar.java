/*
 * Draws five star paths, filled in one of two colours, from currentIndex. The view measures to
 * exactly the stars plus padding. Touches change the index only when a listener is set and the
 * view is enabled. A touch maps its x position to a star slot, then calls setCurrentIndex and the
 * listener. setCurrentIndex itself never calls the listener, so setting the index in code reports
 * nothing.
 */
package cn.bravonix.housemoving.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars. The current index is the number of lit stars (0 to 5). It shows a driver's
 * score, and with a listener set it also takes a rating: tapping or dragging over the stars sets
 * the index and reports it through OnRatingChangeListener.
 */
public class MyRatingBar extends View {
    public static final int STAR_COUNT = 5;

    public interface OnRatingChangeListener {
        void onChange(int score);
    }

    private static final int COLOR_ON = Color.parseColor("#FFB400");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Number of lit stars, kept between 0 and 5.
     */
    private int currentIndex;
    private OnRatingChangeListener listener;
    /**
     * A star is 16 dp and a gap is 4 dp. Both are fixed in the constructor and used by measuring,
     * drawing and touch mapping alike.
     */
    private float starSize;
    private float starGap;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = 16 * density;
        starGap = 4 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Lights the first index stars; values outside 0..5 are clamped.
     */
    public void setCurrentIndex(int index) {
        // Out-of-range values are clamped, for example 7 becomes 5 and -1 becomes 0. It redraws
        // only when the value changes.
        int clamped = Math.max(0, Math.min(STAR_COUNT, index));
        if (clamped != currentIndex) {
            currentIndex = clamped;
            invalidate();
        }
    }

    public void setListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is five stars, four gaps and the padding. For example, at density 2 this
        // is 5 × 32 + 4 × 8 = 192 px wide and 32 px tall, before padding; resolveSize then fits it
        // to the parent's spec.
        int width = (int) (getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap);
        int height = (int) (getPaddingTop() + getPaddingBottom() + starSize);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            // Each star starts one star plus one gap to the right of the one before it.
            float left = getPaddingLeft() + i * (starSize + starGap);
            buildStar(left, top, starSize);
            // Stars with an index below currentIndex are lit. For example, index 3 lights stars 0,
            // 1 and 2.
            paint.setColor(i < currentIndex ? COLOR_ON : COLOR_OFF);
            canvas.drawPath(starPath, paint);
        }
    }

    /**
     * Rebuilds the shared path as a ten-point star. Points alternate between the outer radius and
     * 0.4 of it, 36° apart, starting at -90°, so the first point is at the top.
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = (i % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener, or when disabled, the bar is display only and touches go to View's
        // default handling.
        if (listener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Each slot is a star plus the gap after it. For example, with 32 px stars and 8
                // px gaps, x = 50 gives 50 / 40 = 1.25, which is 1, plus 1 is 2 stars; x = 35, in
                // the first gap, still gives 1.
                int index = (int) (x / (starSize + starGap)) + 1;
                // Touches left of the stars give 1 and touches past them give 5, so touch never
                // sets 0 stars.
                index = Math.max(1, Math.min(STAR_COUNT, index));
                // The listener hears only real changes, so dragging within one star reports once.
                if (index != currentIndex) {
                    setCurrentIndex(index);
                    listener.onChange(index);
                }
                // Consuming DOWN keeps the MOVE and UP events of the same gesture coming to this
                // view.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
