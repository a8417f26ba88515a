// Stand-in for GSYVideoPlayer, a video engine and renderer that is not served (its engine needs
// native code). There is no engine here: preparing a video reports an error to the view at once,
// so nothing ever plays. The manager keeps which view is current and takes a fullscreen copy
// back from a window.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoManager implements GSYVideoViewBridge {
    /**
     * The tag of a fullscreen copy of a player inside its window's content view.
     */
    public static final String FULLSCREEN_TAG = "gsy_fullscreen_player";

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener lastListener;
    private Context context;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /**
     * Stops and releases the video of the current view (and of the view it went fullscreen from).
     */
    public static void releaseAllVideos() {
        GSYMediaPlayerListener current = INSTANCE.listener;
        GSYMediaPlayerListener last = INSTANCE.lastListener;
        INSTANCE.listener = null;
        INSTANCE.lastListener = null;
        if (current != null) {
            current.onCompletion();
        }
        if (last != null && last != current) {
            last.onCompletion();
        }
    }

    /**
     * Leaves fullscreen in the window of context: true when a fullscreen player was there.
     */
    public static boolean B(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewWithTag(FULLSCREEN_TAG);
        if (!(full instanceof GSYMediaPlayerListener)) {
            return false;
        }
        ((GSYMediaPlayerListener) full).onBackFullscreen();
        return true;
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Keeps the application context for the engine.
     */
    public void p(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Whether the sound is muted.
     */
    public void v(boolean needMute) {
        // needMute is only stored and nothing reads it, since nothing plays; the library's manager
        // mutes the video that is playing.
        this.needMute = needMute;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener newListener) {
        GSYMediaPlayerListener previous = listener;
        listener = newListener;
        if (previous != null && previous != newListener) {
            previous.onCompletion();
        }
    }

    @Override
    public void prepare(String url) {
        // No engine can decode the video here.
        if (listener != null) {
            listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        }
    }
}
