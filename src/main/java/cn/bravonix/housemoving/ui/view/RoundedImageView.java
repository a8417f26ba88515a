/*
 * Clips the image's drawing to a rounded rectangle whose corner radius is half the shorter side.
 * The path is built whenever the size changes and reused on every draw, and until the first size
 * change the image draws unclipped.
 */
package cn.bravonix.housemoving.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn inside a circle (the driver's photo): the picture is clipped to the largest
 * circle that fits the view.
 */
public class RoundedImageView extends AppCompatImageView {
    /**
     * Both objects are reused, so drawing allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        bounds.set(0, 0, w, h);
        // For a square view, for example 80 × 80, a corner radius of 40 turns the rounded
        // rectangle into a full circle.
        float radius = Math.min(w, h) / 2f;
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change the path is still empty, and clipping to it would hide the
        // image, so it draws without the clip.
        if (clipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // Save and restore keep the clip to this image's own drawing.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
