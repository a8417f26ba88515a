/*
 * Plays one remote video in a screen opened through start. onCreate binds the view, configures the
 * player and starts playback. onPause and onResume pause and resume that view, and onDestroy
 * releases all players held by GSYVideoManager.
 */
package cn.bravonix.housemoving.module.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.module.splash.SplashVidoView;
import cn.bravonix.housemoving.ui.base.FastActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class TestActivity extends FastActivity {

    @BindView(R.id.splash_video)
    SplashVidoView splashVideo;

    /**
     * No intent flags are added, so the context passed in should be an Activity; Android rejects
     * starting an activity from other contexts without FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of splashVideo, which stays null until this call fills
        // it.
        ButterKnife.bind(this);

        // The second argument false and the empty third argument are passed straight to the
        // player's setUp together with the video URL.
        splashVideo.setUp("https://video.example/sharevideo.mp4",false,"");

        // The callback's only override has an empty body, so nothing happens when the player
        // invokes it.
        splashVideo.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void g(String url, Object... objects) {
                //不做处理
            }
        });
        splashVideo.startPlayLogic();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        splashVideo.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        splashVideo.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos frees every player GSYVideoManager manages, not only this screen's
        // view.
        GSYVideoManager.releaseAllVideos();
    }
}
