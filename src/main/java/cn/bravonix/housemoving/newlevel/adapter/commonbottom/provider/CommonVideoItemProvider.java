/*
 * Binds a video row, view type 3, from a ServiceVideo. Each bind sizes an embedded GSY player to
 * the screen width minus 60dp, keeping the video's aspect ratio. It also sets the player up lazily
 * with a fresh cover image and wires its fullscreen button. One provider serves every video row,
 * so its fields are shared across rows. The orientation helper, the prepared flag and the two
 * player references belong to whichever row last tapped fullscreen or fired a callback. The host
 * reaches this state through the public methods, such as onConfigurationChanged, releasePlayer and
 * releaseVideo.
 */
package cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ServiceVideo;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.newlevel.view.video.CustomBravoNixItemVidoPlayer;
import cn.bravonix.housemoving.utils.FileUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.jetbrains.annotations.NotNull;

public  class CommonVideoItemProvider extends BaseItemProvider<BaseAdapterDataBean> {
    /**
     * Every player built here gets this play tag, and the adapter position serves as its play
     * position.
     */
    public final static String TAG = CommonVideoItemProvider.class.getSimpleName();
    /**
     * Created anew for the tapped player on each fullscreen tap and nulled by releaseVideo and
     * releasePlayer. Every method that calls into it checks for null first.
     */
    OrientationUtils orientationUtils;
    /**
     * playerPrepared is set in the x callback and cleared in g and releaseVideo. It gates
     * onConfigurationChanged and releasePlayer.
     */
    protected boolean playerPrepared, fullscreenActive;
    /**
     * Set from objects[1] in the x callback and released by releasePlayer; cleared in g.
     */
    private StandardGSYVideoPlayer lastPlayer;
    /**
     * The row's player view that received the x callback; onConfigurationChanged forwards changes
     * to it.
     */
    private StandardGSYVideoPlayer activePlayer;
    /**
     * context must be an Activity or this cast throws. The helper starts disabled, so nothing
     * happens on rotation until enableOrientation turns it on.
     */
    private void setupOrientation(StandardGSYVideoPlayer videoPlayer, boolean isLandscape) {
        orientationUtils = new OrientationUtils((Activity) context, videoPlayer);
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(isLandscape ? 1 : 0);
    }
    private void returnToPortrait() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }
    /**
     * Runs on every bind, so a recycled player view gets the current row's size, options, callback
     * and fullscreen listener in place of the old ones.
     */
    private void setupVideoPlayer(CustomBravoNixItemVidoPlayer videoPlayer, int playPosition, String videoUrl, ImageView coverImage, LinearLayout.LayoutParams layoutParams, boolean isLandscape) {
        videoPlayer.setLayoutParams(layoutParams);
        // Landscape videos get auto-rotate and landscape lock, while portrait videos get
        // auto-full-with-size instead, so exactly one of these modes is on per row.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setRotateViewAuto(isLandscape)
                .setLockLand(isLandscape)
                .setPlayTag(TAG)
                .setThumbImageView(coverImage)
                .setShowFullAnimation(false)
                .setAutoFullWithSize(!isLandscape)
                .setNeedLockFull(false)
                .setPlayPosition(playPosition)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // 清空播放器引用并重置播放状态
                    @Override
                    public void g(String url, Object... objects) {
                        // After this, releasePlayer and onConfigurationChanged skip their player
                        // work until x runs again.
                        super.g(url, objects);
                        lastPlayer = null;
                        activePlayer = null;
                        playerPrepared = false;
                        fullscreenActive = false;
                    }

                    @Override
                    public void m(String url, Object... objects) {
                        super.m(url, objects);
                        GSYVideoManager.instance().v(false);
                        fullscreenActive = false;
                        // isAutoRotateEnabled always returns true, so this returns to portrait
                        // whenever a helper exists.
                        if (isAutoRotateEnabled()) {
                            returnToPortrait();
                        }
                    }

                    // objects[1] 为回调来源的播放器
                    @Override
                    public void x(String url, Object... objects) {
                        super.x(url, objects);
                        GSYVideoManager.instance().v(false);
                        // If this row's player is currently fullscreen, it is registered with the
                        // manager as the last listener.
                        if (videoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setLastListener(videoPlayer);
                        }
                        // objects needs at least two entries, with a StandardGSYVideoPlayer at
                        // index 1, or this line throws.
                        lastPlayer = (StandardGSYVideoPlayer) objects[1];
                        activePlayer = videoPlayer;
                        playerPrepared = true;
                    }

                    @Override
                    public void z(String url, Object... objects) {
                        super.z(url, objects);
                        GSYVideoManager.instance().v(false);
                    }
                })
                .build(videoPlayer);
        // setUpLazy records the URL and cache directory without starting playback, so binding a
        // row does not load the video.
        videoPlayer.setUpLazy(videoUrl, false, FileUtils.getCacheDir(), null, "");
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The orientation helper is built at tap time for this player, so it always
                // belongs to the row most recently sent to fullscreen.
                setupOrientation(videoPlayer, isLandscape);
                startFullscreen(videoPlayer);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 全屏前处理方向，允许自动旋转时才执行。
     */
    private void resolveOrientationByClick() {
        // With isAutoRotateEnabled fixed at true, this runs whenever a helper exists.
        if (isAutoRotateEnabled() && orientationUtils != null) {
            orientationUtils.resolveByClick();
        }
    }
    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseAdapterDataBean item) {
        CustomBravoNixItemVidoPlayer gsyVideoPlayer = helper.getView(R.id.moment_datail_vido);
        // A new cover ImageView is created on each bind and handed to the builder as the
        // thumbnail.
        ImageView view1 = new ImageView(getContext());
        view1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ServiceVideo commonServiceVideo = (ServiceVideo) item;
        AndroidUtils.getDisplayWidth(getContext());
        int displayWidth = AndroidUtils.getDisplayWidth(getContext());
        int dp = AndroidUtils.dpToPx(getContext(), 60.0F);
        int videoWidth = displayWidth - dp;
        // The height keeps the video's aspect ratio using integer math. On a 1080px screen where
        // 60dp is 180px, the width is 900, and a 1920x1080 video gives 900*1080/1920 = 506. A
        // video width of 0 makes this throw an ArithmeticException.
        int vidoHeight = videoWidth * commonServiceVideo.getHeight() / commonServiceVideo.getWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(videoWidth, vidoHeight);
        // A square video counts as portrait.
        boolean isLandscape = commonServiceVideo.getWidth() > commonServiceVideo.getHeight();
        setupVideoPlayer(gsyVideoPlayer, helper.getAdapterPosition(),commonServiceVideo.getUrlvideo(), view1, layoutParams, isLandscape);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_item_video;
    }

    @Override
    public int getItemViewType() {
        return 3;
    }

    /**
     * Returns null before the first fullscreen tap and after either release method.
     */
    public OrientationUtils getOrientationUtils() { return orientationUtils; }
    /**
     * 释放方向监听，并重置播放就绪状态。
     */
    public void releaseVideo() {
        // This method releases no player and leaves lastPlayer and activePlayer set. Because it
        // clears playerPrepared, a later releasePlayer call no longer releases lastPlayer, so call
        // order matters.
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        playerPrepared = false;
    }

    /**
     * 回到竖屏状态。
     */
    public void backToPortrait() {
        // Has the same effect as the private returnToPortrait used by the m callback.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * 配置变化时调用，仅在播放器已就绪时生效。
     * @param activity 当前Activity实例
     * @param newConfig 最新配置对象
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        // Needs a player prepared through x, an active player and a helper from a fullscreen tap;
        // if any is missing, the change is ignored.
        if (playerPrepared && activePlayer != null && orientationUtils != null) {
            activePlayer.onConfigurationChanged(activity, newConfig, orientationUtils, false, true);
        }
    }

    /**
     * 释放当前播放器及方向监听。
     */
    public void releasePlayer() {
        // Releases the player reported by the callback, not activePlayer. If playerPrepared is
        // false, no player is released, but the helper is still dropped.
        if (playerPrepared && lastPlayer != null) {
            lastPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }

    /**
     * Takes effect only after a fullscreen tap has created the helper, which starts disabled.
     */
    public void enableOrientation() {
        if (orientationUtils != null) {
            orientationUtils.setEnable(true);
        }
    }

/**
 * Fixed at true, so every check that pairs it with a null test depends only on the helper
 * existing.
 */
public boolean isAutoRotateEnabled() {
    return true;
}

    /**
     * 点击全屏按钮调用，触发播放器全屏展示，
     * 若支持自动旋转，全屏操作前先解析旋转方向。
     */
    public void startFullscreen(StandardGSYVideoPlayer videoPlayer) {
        // The orientation step needs a helper, which the fullscreen click listener creates just
        // before calling this; the window fullscreen starts either way.
        if (isAutoRotateEnabled() && orientationUtils != null) {
            resolveOrientationByClick();
        }
        videoPlayer.startWindowFullscreen(getContext(), false, true);
    }
    /**
     * 退出全屏状态。
     */
    public void exitFullscreen(StandardGSYVideoPlayer videoPlayer) {
        // Only the player is told to leave fullscreen; none of this provider's fields change here.
        videoPlayer.onBackFullscreen();
    }
}
