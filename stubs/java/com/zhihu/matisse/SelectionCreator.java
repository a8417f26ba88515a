/*
 * Stand-in for Matisse (com.zhihu.matisse), an image-picker library that is not served; see
 * Matisse. The picker's options, under the short names the app calls them by:
 * c = capture, d = captureStrategy, e = countable, j = maxSelectable, s = thumbnailScale,
 * l = originalEnable, i = maxOriginalSize, b = autoHideToolbarOnSingleTap, g = gridExpectedSize,
 * m = restrictOrientation, h = imageEngine, f = forResult.
 * The library's own grid is not here: forResult opens the system image picker (ACTION_GET_CONTENT
 * for the chosen MIME types, several at once when more than one may be picked) for the request
 * code. Only the type set and maxSelectable shape that request; the other options belong to the
 * library's grid and are kept only.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private boolean capture;
    private CaptureStrategy captureStrategy;
    private boolean countable;
    private int maxSelectable = 1;
    private float thumbnailScale = 0.5f;
    private boolean originalEnable;
    private int maxOriginalSize;
    private boolean autoHideToolbar;
    private int gridExpectedSize;
    private int orientation = -1;
    private GlideEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator c(boolean enable) {
        this.capture = enable;
        return this;
    }

    public SelectionCreator d(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator e(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator j(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator s(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator l(boolean enable) {
        this.originalEnable = enable;
        return this;
    }

    public SelectionCreator i(int size) {
        this.maxOriginalSize = size;
        return this;
    }

    public SelectionCreator b(boolean enable) {
        this.autoHideToolbar = enable;
        return this;
    }

    public SelectionCreator g(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator m(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator h(GlideEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public void f(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        // The result Intent carries the system picker's answer as content URIs in its data or
        // ClipData, not the selection extras that Matisse's own picker activity returns.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(commonType());
        String[] types = new String[mimeTypes.size()];
        int n = 0;
        for (MimeType type : mimeTypes) {
            types[n++] = type.toString();
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        // The system picker has no limit on how many items are picked. Unlike Matisse's grid,
        // which stops at maxSelectable, the user can pick any number here once more than one is
        // allowed.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        Matisse.rememberMaxSelectable(maxSelectable);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * "image/*" when every chosen type is an image, otherwise any type.
     */
    private String commonType() {
        for (MimeType type : mimeTypes) {
            if (!type.toString().startsWith("image/")) {
                return "*/*";
            }
        }
        return "image/*";
    }
}
