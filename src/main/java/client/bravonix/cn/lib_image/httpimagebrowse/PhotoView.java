/*
 * An ImageView whose zoom and pan are run by a PhotoViewAttacher created in its constructor. The
 * view passes scale-type changes and new drawables on to the attacher, so the attacher's
 * remembered normal-size type and its zoom state match what the view draws.
 */
package client.bravonix.cn.lib_image.httpimagebrowse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can be zoomed and dragged (see PhotoViewAttacher) and reports photo taps.
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
        attacher.setScaleType(getScaleType());
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The attacher is not there yet while ImageView's constructor applies the XML scale type.
        if (attacher != null) {
            attacher.setScaleType(scaleType);
            // While zoomed, any type other than MATRIX is only remembered for later, so the view
            // keeps drawing the zoom matrix. MATRIX always reaches ImageView, and that is how the
            // attacher switches modes.
            if (attacher.getScale() > PhotoViewAttacher.MIN_SCALE && scaleType != ScaleType.MATRIX) {
                return;
            }
        }
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.reset();
        }
    }
}
