// Stand-in for GSYVideoPlayer, a video engine and renderer that is not served (its engine needs
// native code): the standard player view, with its controls built in code: the thumbnail, a
// start button, a top bar with a back button and the title, a fullscreen button and a status
// line. Starting asks the engine stand-in, which cannot play, so the status line then reports
// that the video cannot be played.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    private FrameLayout thumbContainer;
    private ImageView startButton;
    private ImageView backButton;
    private TextView titleTextView;
    private ImageView fullscreenButton;
    private TextView statusText;
    private String playTag;
    private int playPosition;
    private boolean isTouchWiget;
    private boolean rotateViewAuto;
    private boolean lockLand;
    private boolean showFullAnimation;
    private boolean autoFullWithSize;
    private boolean needLockFull;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        float density = context.getResources().getDisplayMetrics().density;
        int iconSize = (int) (40 * density);
        setBackgroundColor(Color.BLACK);

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setOnClickListener(v -> backFromFull(getContext()));
        topBar.addView(backButton, new LinearLayout.LayoutParams(iconSize, iconSize));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> startPlayLogic());
        addView(startButton, new LayoutParams(iconSize * 3 / 2, iconSize * 3 / 2, Gravity.CENTER));

        statusText = new TextView(context);
        statusText.setTextColor(Color.WHITE);
        statusText.setText("视频无法播放");
        statusText.setVisibility(GONE);
        LayoutParams statusParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        statusParams.bottomMargin = iconSize;
        addView(statusText, statusParams);

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setOnClickListener(v -> {
            if (isIfCurrentIsFullscreen()) {
                onBackFullscreen();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        addView(fullscreenButton, new LayoutParams(iconSize, iconSize, Gravity.END | Gravity.BOTTOM));
    }

    /**
     * A subclass without a (Context, Boolean) constructor goes fullscreen as a standard player.
     */
    @Override
    protected GSYBaseVideoPlayer newFullscreenCopy(Activity activity) {
        GSYBaseVideoPlayer copy = super.newFullscreenCopy(activity);
        return copy != null ? copy : new StandardGSYVideoPlayer(activity, true);
    }

    @Override
    public int getLayoutId() {
        // Returns 0, so init in GSYVideoView inflates nothing and every control comes from the
        // code in init above; the library's standard player returns a layout resource to inflate
        // instead.
        return 0;
    }

    @Override
    public void startPlayLogic() {
        startButtonLogic();
    }

    @Override
    protected void setStateAndUi(int state) {
        if (thumbContainer == null) {
            return;
        }
        thumbContainer.setVisibility(state == CURRENT_STATE_PLAYING ? GONE : VISIBLE);
        startButton.setVisibility(state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING ? GONE : VISIBLE);
        statusText.setVisibility(state == CURRENT_STATE_ERROR ? VISIBLE : GONE);
    }

    /**
     * Sets up the video without changing the player's state; the engine is asked only when
     * playback starts. The stand-in loads nothing, so headers are not used.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData,
                             String title) {
        boolean set = setUp(url, cacheWithPlay, cachePath, title, false);
        if (set) {
            titleTextView.setText(title);
        }
        return set;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean set = super.setUp(url, cacheWithPlay, title);
        if (set) {
            titleTextView.setText(title);
        }
        return set;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /**
     * Shows view (a cover image) until the video plays.
     */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Whether touches seek and change volume; the stand-in has no such gestures.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    /**
     * Whether the screen follows the device's rotation; the stand-in reads no sensor.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    /**
     * lockLand, showFullAnimation, autoFullWithSize and needLockFull are only stored, and
     * startWindowFullscreen reads none of them; in the library they change how the player enters
     * and holds fullscreen.
     */
    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }
}
