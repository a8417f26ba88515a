/*
 * Static helpers that start Glide requests for views or for plain bitmaps. Each one first asks
 * with() for a RequestManager, which filters out null contexts and finishing or destroyed
 * activities. It then builds one request with the transform it needs and hands the result to the
 * view or to an OnDownLoadBitmap.
 */
package client.bravonix.cn.lib_image.imageutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * 图片加载 with Glide. Every method does nothing for a finished or destroyed activity, or for a
 * null view.
 */
public class ImageLoad {

    /**
     * Receives a loaded bitmap, or null when loading failed.
     */
    public interface OnDownLoadBitmap {
        void onDownLoadBitmap(Bitmap bitmap);
    }

    /**
     * Loads a URL or local file path as it is, with the view's own scale type.
     */
    public static void load(Context context, ImageView imageView, String path) {
        RequestManager manager = with(context);
        if (manager == null || imageView == null) {
            return;
        }
        manager.load(path).into(imageView);
    }

    /**
     * Loads a network image cropped to fill the view.
     */
    public static void loadNetImage(Context context, ImageView imageView, String url) {
        RequestManager manager = with(context);
        if (manager == null || imageView == null) {
            return;
        }
        manager.load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /**
     * Loads a network image whole, keeping its aspect ratio inside the view (no cropping).
     */
    public static void loadNetNormalImage(Context context, ImageView imageView, String url) {
        RequestManager manager = with(context);
        if (manager == null || imageView == null) {
            return;
        }
        manager.load(url).apply(RequestOptions.fitCenterTransform()).into(imageView);
    }

    /**
     * Shows a network image at the given width in px, and sets the view's height so that the
     * image keeps its aspect ratio.
     */
    public static void loadNetImageByfixedWidth(Context context, final ImageView imageView, String url, final int width) {
        RequestManager manager = with(context);
        if (manager == null || imageView == null) {
            return;
        }
        // A custom target is used instead of into(view) so the bitmap's size is known and the
        // layout can be changed before the bitmap is shown.
        manager.asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A zero width would divide by zero, so such a bitmap is shown without resizing; a
                // view without layout params also keeps its size.
                if (resource.getWidth() > 0) {
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    if (params != null) {
                        params.width = width;
                        // At width 300, an 800x600 bitmap gives round(300 * 600 / 800) = 225 px
                        // high.
                        params.height = Math.round(width * (float) resource.getHeight() / resource.getWidth());
                        imageView.setLayoutParams(params);
                    }
                }
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide requires the target to stop using the bitmap once the load is cleared, so
                // the view switches to the placeholder here.
                imageView.setImageDrawable(placeholder);
            }
        });
    }

    /**
     * Loads an image (URL, path, resource id, Uri …) cropped to a circle.
     */
    public static void loadCircle(Context context, ImageView imageView, Object model) {
        RequestManager manager = with(context);
        if (manager == null || imageView == null) {
            return;
        }
        manager.load(model).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Loads a network image with rounded corners of radiusDp dp.
     */
    public static void loadCircleImage(Context context, ImageView imageView, String url, int radiusDp) {
        RequestManager manager = with(context);
        if (manager == null || imageView == null) {
            return;
        }
        // Converted from dp with the screen density and kept at 1 px or more, because Glide's
        // RoundedCorners rejects a radius that is not positive; 4 dp at density 3 gives 12 px, and
        // 0 dp gives 1.
        int radiusPx = Math.max(1, Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
        manager.load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radiusPx))).into(imageView);
    }

    /**
     * Loads an image that may be an animated GIF, showing placeholderRes while loading and on
     * failure. The listener gets the image (the first frame of a GIF), or null on failure.
     */
    public static void loadGif(Context context, ImageView imageView, String url, int placeholderRes,
                               final OnDownLoadBitmap listener) {
        RequestManager manager = with(context);
        if (manager == null || imageView == null) {
            return;
        }
        manager.load(url)
                .apply(RequestOptions.placeholderOf(placeholderRes).error(placeholderRes))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onDownLoadBitmap(null);
                        }
                        // Returning false leaves Glide to put the error drawable on the view; the
                        // listener only observes.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            // toBitmap gives the bitmap of a still image, the first frame of a
                            // GIF, and null for any other drawable type.
                            listener.onDownLoadBitmap(toBitmap(resource));
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Downloads an image as a bitmap, e.g. for sharing or a map marker.
     */
    public static void loadImage(Context context, String url, final OnDownLoadBitmap listener) {
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        // An empty URL is answered with null at once, without starting a request.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onDownLoadBitmap(null);
            }
            return;
        }
        manager.asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onDownLoadBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    listener.onDownLoadBitmap(null);
                }
            }

            // No view shows this bitmap, so there is nothing to take down when the load is
            // cleared.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof GifDrawable) {
            return ((GifDrawable) drawable).getFirstFrame();
        }
        return null;
    }

    /**
     * Glide for the context, or null when it cannot load any more (activity gone).
     */
    private static RequestManager with(Context context) {
        if (context == null) {
            return null;
        }
        // Glide refuses to start loads for a destroyed activity, so such activities are filtered
        // out here; other contexts, such as the application context, pass straight through.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        return Glide.with(context);
    }
}
