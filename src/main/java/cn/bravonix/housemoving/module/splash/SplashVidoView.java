/*
 * Declares a GSYVideoPlayer view for the splash video that inflates R.layout.splash_video and uses
 * the shared GSYVideoManager instance as its player bridge. Most overrides pass straight to the
 * base class, while the fullscreen, buffering and state-UI hooks do nothing. Starting playback is
 * routed through the base class's start-button logic.
 */
package cn.bravonix.housemoving.module.splash;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bravonix.housemoving.R;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;

public class SplashVidoView extends GSYVideoView {

    public SplashVidoView(@NonNull Context context) {
        super(context);
    }

    public SplashVidoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashVidoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SplashVidoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    public int getLayoutId() {
        // Layout resource the base view inflates for this player's UI.
        return R.layout.splash_video;
    }

    @Override
    protected boolean backFromFull(Context context) {
        return GSYVideoManager.B(context);
    }

    @Override
    protected void releaseVideos() {
        // Releases every video held by the shared manager, not only this view's.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackFullscreen() {

    }

    @Override
    protected void setSmallVideoTextureView() {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    protected void setStateAndUi(int state) {

    }

    @Override
    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String mapHeadData,
                            boolean changeState) {
        return super.setUp(url, cacheWithPlay, cachePath, mapHeadData, changeState);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        GSYVideoManager.instance().p(getContext().getApplicationContext());
        // Every instance of this view shares the same manager singleton.
        return GSYVideoManager.instance();
    }

    @Override
    public void startPlayLogic() {
        // Starting from code follows the same path as pressing the start button.
        startButtonLogic();
    }
}
