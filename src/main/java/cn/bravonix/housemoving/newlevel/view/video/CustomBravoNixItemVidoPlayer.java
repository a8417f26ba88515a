package cn.bravonix.housemoving.newlevel.view.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player of a video row in a list. Inside the list there is nowhere to go back to, so the
 * back button shows only while the player is full screen.
 */
public class CustomBravoNixItemVidoPlayer extends StandardGSYVideoPlayer {

    public CustomBravoNixItemVidoPlayer(Context context) {
        super(context);
        hideBackInList();
    }

    public CustomBravoNixItemVidoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideBackInList();
    }

    private void hideBackInList() {
        if (getBackButton() != null && !isIfCurrentIsFullscreen()) {
            getBackButton().setVisibility(GONE);
        }
    }
}
