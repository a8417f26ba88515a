// Stand-in for GSYVideoPlayer, a video engine and renderer that is not served (its engine needs
// native code): the base of every player view. It keeps the video set up, its playback state and
// the app's callback, inflates the subclass's layout, and asks the engine (getGSYVideoManager) to
// play. Without an engine the state goes from preparing to error; nothing is ever drawn.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

public abstract class GSYVideoView extends FrameLayout implements GSYMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected File mCachePath;
    protected boolean mIfCurrentIsFullscreen;
    protected VideoAllCallBack mVideoAllCallBack;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A player made as the fullscreen copy of another (fullFlag true).
     */
    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
    }

    public abstract int getLayoutId();

    public abstract void startPlayLogic();

    protected abstract boolean backFromFull(Context context);

    protected abstract void releaseVideos();

    /**
     * The view takes the picture back from its fullscreen copy.
     */
    protected abstract void setSmallVideoTextureView();

    protected abstract void setStateAndUi(int state);

    public abstract GSYVideoViewBridge getGSYVideoManager();

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title, true);
    }

    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        if (changeState) {
            changeState(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.mVideoAllCallBack = callBack;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * Asks the engine to play the video set up.
     */
    protected void startButtonLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        changeState(CURRENT_STATE_PREPAREING);
        GSYVideoViewBridge engine = getGSYVideoManager();
        engine.setListener(this);
        engine.prepare(mUrl);
    }

    /**
     * Nothing ever plays without an engine, so there is nothing to pause.
     */
    public void onVideoPause() {
    }

    /**
     * Nothing ever plays without an engine, so there is nothing to resume.
     */
    public void onVideoResume() {
    }

    public void release() {
        releaseVideos();
    }

    @Override
    public void onPrepared() {
        changeState(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.x(mUrl, mTitle, this);
        }
    }

    @Override
    public void onAutoCompletion() {
        changeState(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.g(mUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        changeState(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onError(int what, int extra) {
        changeState(CURRENT_STATE_ERROR);
    }

    protected void changeState(int state) {
        mCurrentState = state;
        setStateAndUi(state);
    }
}
