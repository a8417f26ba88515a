package cn.bravonix.housemoving.newlevel.view.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The full-screen player of VideoPlayActivity: the standard player with its title hidden, since
 * the screen shows one video only.
 */
public class CustomBravoNixVideoPlayer extends StandardGSYVideoPlayer {

    public CustomBravoNixVideoPlayer(Context context) {
        super(context);
        hideTitle();
    }

    public CustomBravoNixVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideTitle();
    }

    private void hideTitle() {
        if (getTitleTextView() != null) {
            getTitleTextView().setVisibility(GONE);
        }
    }
}
