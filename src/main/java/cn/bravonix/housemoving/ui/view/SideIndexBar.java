/*
 * Draws the 27 index labels evenly down the view, leaving a strip free at the bottom, and maps the
 * finger's Y position to one of them. onSizeChanged and onDraw both work out itemHeight from the
 * view height minus navigationBarHeight, and onTouchEvent divides by that same value, so what is
 * drawn and what is hit stay lined up. currentIndex is shared by touch and drawing: a touch sets
 * it and invalidates, and onDraw colours that label. The listener and overlay hear only when the
 * label under the finger changes, and lifting or cancelling resets both.
 */
package cn.bravonix.housemoving.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index bar of the city lists: "热" (hot cities) and A to Z. Touching or dragging over it
 * reports the letter under the finger with its position in the bar, and shows that letter in the
 * overlay TextView until the finger lifts.
 */
public class SideIndexBar extends View {
    /**
     * The position in this array is the position reported to the listener, so reordering or adding
     * labels changes what listeners receive.
     */
    public static final String[] DEFAULT_INDEX_ITEMS = {"热", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no label is highlighted; no real position equals it, so the first touch of a
     * gesture always reports.
     */
    private int currentIndex = -1;
    private int navigationBarHeight;
    /**
     * Pixel height of one label slot; e.g. a 1080 px view with a 54 px navigation bar gives 1026 /
     * 27 = 38 px.
     */
    private float itemHeight;
    private TextView overlayTextView;
    private OnIndexTouchedChangedListener onIndexChangedListener;

    private static final int TEXT_COLOR = Color.parseColor("#666666");
    private static final int TEXT_COLOR_SELECTED = Color.parseColor("#FF6600");

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Height of the system navigation bar, kept free at the bottom of the bar.
     */
    public void setNavigationBarHeight(int height) {
        this.navigationBarHeight = height;
        requestLayout();
        invalidate();
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlayTextView = overlay;
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.onIndexChangedListener = listener;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two text-sizes wide plus padding; at a text size of 36 px the content is 72 px, and the
        // parent's spec may still override it.
        int minWidth = (int) (paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(minWidth, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Math.max keeps itemHeight at 0 when the navigation bar is taller than the view, and
        // touch handling then ignores the gesture.
        itemHeight = Math.max(0, h - navigationBarHeight) / (float) DEFAULT_INDEX_ITEMS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed here because setNavigationBarHeight may change the reserved strip without
        // changing the view size, in which case onSizeChanged is not called.
        itemHeight = Math.max(0, getHeight() - navigationBarHeight) / (float) DEFAULT_INDEX_ITEMS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < DEFAULT_INDEX_ITEMS.length; i++) {
            float centerY = itemHeight * i + itemHeight / 2f;
            // ascent is negative and descent positive, so this centres the glyph on centerY; e.g.
            // ascent -34 and descent 9 put the baseline 12.5 px below the centre.
            float baseline = centerY - (fm.ascent + fm.descent) / 2f;
            paint.setColor(i == currentIndex ? TEXT_COLOR_SELECTED : TEXT_COLOR);
            canvas.drawText(DEFAULT_INDEX_ITEMS[i], x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Before layout, or when the strip covers the whole view, there are no slots; the
                // event is still consumed so the gesture keeps coming here.
                if (itemHeight <= 0) {
                    return true;
                }
                // With 38 px slots, y = 400 gives 10, which is "J"; a touch above the view gives a
                // small negative quotient that the int cast truncates to 0.
                int index = (int) (event.getY() / itemHeight);
                // Clamps drags past either end to the first or last label (0 to 26).
                index = Math.max(0, Math.min(DEFAULT_INDEX_ITEMS.length - 1, index));
                // A drag inside one slot produces many MOVE events; only a change of slot updates
                // the overlay, calls the listener and redraws.
                if (index != currentIndex) {
                    currentIndex = index;
                    String letter = DEFAULT_INDEX_ITEMS[index];
                    if (overlayTextView != null) {
                        overlayTextView.setVisibility(VISIBLE);
                        overlayTextView.setText(letter);
                    }
                    if (onIndexChangedListener != null) {
                        onIndexChangedListener.onIndexChanged(letter, index);
                    }
                    invalidate();
                }
                // Returning true for DOWN is what makes the later MOVE and UP events arrive here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing to -1 lets the next touch report the same label again.
                currentIndex = -1;
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
