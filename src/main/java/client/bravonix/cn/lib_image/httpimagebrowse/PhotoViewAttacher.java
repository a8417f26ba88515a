/*
 * Turns touches on one ImageView into zoom and pan by passing every event to a
 * ScaleGestureDetector and a GestureDetector. A pinch or a double tap ends in zoomBy, and a drag
 * translates suppMatrix. After either, applyMatrix keeps the image inside the view and draws
 * baseMatrix followed by suppMatrix. The zoomed flag is the state they share: while it is false
 * the view's own scale type lays out the image and getScale reports 1; zoomBy sets it and reset
 * clears it.
 */
package client.bravonix.cn.lib_image.httpimagebrowse;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Adds pinch zoom, double-tap zoom, drag while zoomed and photo taps to an ImageView.
 * <p>
 * While the image is at its normal size the view keeps the scale type it was given. A zoom
 * gesture starts from the matrix that scale type produced and switches the view to MATRIX;
 * returning to the normal size restores the given scale type.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public static final float MIN_SCALE = 1.0f;
    public static final float MID_SCALE = 2.0f;
    public static final float MAX_SCALE = 4.0f;

    /**
     * Tap on the view. x and y are the tap's position on the photo as fractions of its width and
     * height (0..1), or -1 when the tap was outside the photo.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView imageView;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    /**
     * The matrix the normal scale type produced, captured when a zoom starts. suppMatrix holds the
     * user's zoom and pan on top of it, and drawMatrix is their product, reused on every change.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];

    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private boolean zoomed = false;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoViewAttacher(ImageView view) {
        this.imageView = view;
        view.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                zoomBy(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes GestureDetector report the event as
                // handled, so onTouch claims the gesture and the taps, double taps and scrolls
                // that follow can be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener != null) {
                    RectF rect = getDisplayRect();
                    float x = -1f;
                    float y = -1f;
                    if (rect != null && rect.contains(e.getX(), e.getY())) {
                        // For a photo drawn 400 px wide starting at left 100, a tap at x 300 gives
                        // (300 - 100) / 400 = 0.5.
                        x = (e.getX() - rect.left) / rect.width();
                        y = (e.getY() - rect.top) / rect.height();
                    }
                    onPhotoTapListener.onPhotoTap(imageView, x, y);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Cycles 1 to 2 to 4 and back to 1. From 1.5 the target is 2, so the factor is 2 /
                // 1.5 ≈ 1.33; from 4 the factor is 0.25, which lands on 1 and resets.
                float target = scale < MID_SCALE ? MID_SCALE : (scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE);
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!zoomed) {
                    return false;
                }
                // The distances are the previous position minus the current one, so they are
                // negated to move the image with the finger; applyMatrix then clamps the result.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    /**
     * The scale type used at normal size.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        // MATRIX is the type zoomBy sets itself, so it is never stored as the normal-size type,
        // and reset always restores a real layout type.
        if (scaleType != null && scaleType != ImageView.ScaleType.MATRIX) {
            this.scaleType = scaleType;
        }
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Current zoom, 1 at normal size.
     */
    public float getScale() {
        if (!zoomed) {
            return MIN_SCALE;
        }
        // Only the x scale is read, because every postScale here uses the same factor on both
        // axes.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Back to normal size (e.g. when a new image is set).
     */
    public void reset() {
        suppMatrix.reset();
        if (zoomed) {
            // The flag is cleared before setScaleType so that PhotoView.setScaleType sees scale 1
            // and passes the type on to ImageView instead of only storing it.
            zoomed = false;
            imageView.setScaleType(scaleType);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        // The gesture detector is called first so it sees every event; with the operands swapped,
        // || would skip it whenever the scale detector handled the event.
        handled = gestureDetector.onTouchEvent(event) || handled;
        // Keep a parent pager from taking a gesture that moves a zoomed image.
        ViewParent parent = v.getParent();
        if (parent != null) {
            // Multi-touch counts too, so a pinch that starts at normal size is not taken by the
            // parent before zoomBy sets zoomed.
            parent.requestDisallowInterceptTouchEvent(zoomed || event.getPointerCount() > 1);
        }
        return handled;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (!zoomed) {
            // The first zoom step starts from what the current scale type drew, so the image does
            // not jump when the view switches to MATRIX.
            baseMatrix.set(imageView.getImageMatrix());
            suppMatrix.reset();
            zoomed = true;
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        float scale = getScale();
        // Clamped to 1..4. At scale 3, a factor of 2 asks for 6 and gets 4, so postScale applies 4
        // / 3 around the focus point.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        // The tolerance treats float drift near 1 as normal size, which restores the scale type
        // instead of keeping a near-identity matrix.
        if (target <= MIN_SCALE + 0.001f) {
            reset();
            return;
        }
        applyMatrix();
    }

    private void applyMatrix() {
        keepInBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /**
     * Moves the zoomed image so that it covers the view (or is centred where it is smaller).
     */
    private void keepInBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float viewW = imageView.getWidth();
        float viewH = imageView.getHeight();
        float dx = 0;
        float dy = 0;
        // In a 1000 px view, an image 800 wide at left 50 moves by 100 - 50 = 50 to centre it. One
        // 1500 wide whose right edge is at 900 moves by 100, so no gap shows on the right.
        if (rect.width() <= viewW) {
            dx = (viewW - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewW) {
            dx = viewW - rect.right;
        }
        if (rect.height() <= viewH) {
            dy = (viewH - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewH) {
            dy = viewH - rect.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
    }

    /**
     * Where the photo is drawn in the view, or null without a drawable.
     */
    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // The drawable's intrinsic size is mapped through the matrix drawn right now: base times
        // supp while zoomed, otherwise the view's own image matrix.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        if (zoomed) {
            matrix.set(baseMatrix);
            matrix.postConcat(suppMatrix);
        } else {
            matrix.set(imageView.getImageMatrix());
        }
        matrix.mapRect(rect);
        return rect;
    }
}
