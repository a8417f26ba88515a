// Stand-in for GSYVideoPlayer, a video engine and renderer that is not served: turns the screen
// between portrait and landscape for a player. The stand-in reads no orientation sensor; the
// screen turns only when asked (resolveByClick, backToProtVideo).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private boolean enable = true;
    /**
     * 0 while the screen is portrait, above 0 while it is landscape.
     */
    private int isLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        // videoPlayer is ignored here, while the library's OrientationUtils keeps the player so it
        // can go fullscreen as the device rotates.
        this.activity = activity;
    }

    /**
     * Whether the screen may follow the device's rotation.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setIsLand(int isLand) {
        this.isLand = isLand;
    }

    /**
     * Turns the screen to landscape from portrait, or back to portrait.
     */
    public void resolveByClick() {
        if (isLand == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLand = 1;
        } else {
            backToProtVideo();
        }
    }

    public void backToProtVideo() {
        if (isLand > 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
    }

    public void releaseListener() {
        enable = false;
    }
}
