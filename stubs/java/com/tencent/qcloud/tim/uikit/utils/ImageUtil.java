// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// image size helpers.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ImageUtil {

    /**
     * The size (width, height) of the drawable resId scaled so that its longer side (boundLonger)
     * or its shorter side equals length, with its aspect ratio kept. A drawable of unknown size
     * gives a square.
     */
    public static int[] getBoundWithLength(int length, int resId, boolean boundLonger) {
        Resources resources = TUIKit.getAppContext().getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            Drawable drawable = resources.getDrawable(resId);
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }
        if (width <= 0 || height <= 0) {
            return new int[]{length, length};
        }
        int bound = boundLonger ? Math.max(width, height) : Math.min(width, height);
        float scale = (float) length / bound;
        return new int[]{Math.round(width * scale), Math.round(height * scale)};
    }
}
