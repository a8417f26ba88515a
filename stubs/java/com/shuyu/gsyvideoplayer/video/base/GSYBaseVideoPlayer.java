// Stand-in for GSYVideoPlayer, a video engine and renderer that is not served (its engine needs
// native code): a player that can go fullscreen. Fullscreen adds a copy of the player (made with
// its (Context, Boolean) constructor) over the window's content; leaving it removes the copy.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    /**
     * The fullscreen copy of this player while it is shown.
     */
    protected GSYBaseVideoPlayer mFullPlayer;
    /**
     * For a fullscreen copy, the player it was made from.
     */
    protected GSYBaseVideoPlayer mSmallPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The player on screen: the fullscreen copy while there is one, else this one.
     */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    /**
     * Shows this player fullscreen in the window of context, hiding the action bar and the status
     * bar as asked, and returns the fullscreen copy.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = GSYVideoManager.findActivity(context);
        if (activity == null) {
            return this;
        }
        if (mFullPlayer != null) {
            return mFullPlayer;
        }
        GSYBaseVideoPlayer full = newFullscreenCopy(activity);
        if (full == null) {
            throw new IllegalStateException(getClass().getName()
                    + " needs a public (Context, Boolean) constructor to go fullscreen");
        }
        full.mSmallPlayer = this;
        full.mUrl = mUrl;
        full.mTitle = mTitle;
        full.mCache = mCache;
        full.mCachePath = mCachePath;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.setTag(GSYVideoManager.FULLSCREEN_TAG);
        full.changeState(mCurrentState);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        mFullPlayer = full;
        GSYVideoManager.instance().setLastListener(this);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.z(mUrl, mTitle, full);
        }
        return full;
    }

    /**
     * A fullscreen copy of this player, made with its class's (Context, Boolean) constructor, or
     * null when the class has none.
     */
    protected GSYBaseVideoPlayer newFullscreenCopy(Activity activity) {
        try {
            return getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Leaves fullscreen, from the copy or from the player it was made from.
     */
    @Override
    public void onBackFullscreen() {
        if (mSmallPlayer != null) {
            mSmallPlayer.clearFullscreen();
        } else if (mFullPlayer != null) {
            clearFullscreen();
        }
    }

    private void clearFullscreen() {
        GSYBaseVideoPlayer full = mFullPlayer;
        if (full == null) {
            return;
        }
        mFullPlayer = null;
        if (full.getParent() instanceof ViewGroup) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        Activity activity = GSYVideoManager.findActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (activity.getActionBar() != null) {
                activity.getActionBar().show();
            }
        }
        GSYVideoManager.instance().setLastListener(null);
        setSmallVideoTextureView();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.m(mUrl, mTitle, this);
        }
    }

    /**
     * Follows a rotation: landscape shows the player fullscreen, portrait leaves fullscreen.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isIfCurrentIsFullscreen() && mFullPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (mFullPlayer != null) {
            clearFullscreen();
        }
    }

    @Override
    protected boolean backFromFull(Context context) {
        return GSYVideoManager.B(context);
    }

    @Override
    protected void releaseVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Nothing is rendered without an engine, so there is no picture to take back.
     */
    @Override
    protected void setSmallVideoTextureView() {
    }

    /**
     * No engine buffers anything.
     */
    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        GSYVideoManager.instance().p(getContext().getApplicationContext());
        return GSYVideoManager.instance();
    }
}
