package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.view.video.CustomBravoNixVideoPlayer;
import cn.bravonix.housemoving.ui.base.BaseActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Plays one video full screen, e.g. the service video of the home banner. The back button and the
 * system back both close the screen and release the player.
 */
public class VideoPlayActivity extends BaseActivity {

    private static final String EXTRA_URL = "videoUrl";

    @BindView(R.id.video_view)
    CustomBravoNixVideoPlayer videoPlayer;

    private Unbinder unbinder;

    public static void start(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(EXTRA_URL, videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        unbinder = ButterKnife.bind(this);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Nothing to play: the screen closes at once.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        videoPlayer.setUp(url, true, "");
        if (videoPlayer.getBackButton() != null) {
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
            videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
