// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// screen size helpers.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * The size (width, height) of content of realWidth x realHeight scaled to fit inside
     * containerWidth x containerHeight with its aspect ratio kept. Content of unknown size fills
     * the container.
     */
    public static int[] scaledSize(int containerWidth, int containerHeight, int realWidth, int realHeight) {
        if (realWidth <= 0 || realHeight <= 0) {
            return new int[]{containerWidth, containerHeight};
        }
        float scale = Math.min((float) containerWidth / realWidth, (float) containerHeight / realHeight);
        return new int[]{Math.round(realWidth * scale), Math.round(realHeight * scale)};
    }
}
