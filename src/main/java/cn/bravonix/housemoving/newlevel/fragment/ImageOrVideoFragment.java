/*
 * Shows a splash screen from local media whose details are read from MMKV. It plays a video, or
 * shows an image and starts a timer. onViewCreated reads the stored bean and decides between the
 * two modes. updateSplashLayout sizes the views to the screen, and the listeners, timer and skip
 * button each post MessageWrap(2) on EventBus to signal that the splash is done. onPause and
 * onResume keep the video position, and onDestroyView stops playback before the ButterKnife
 * bindings are cleared.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.eventbusmode.MessageWrap;
import cn.bravonix.housemoving.newlevel.beans.splash.SplashSourceBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;

import com.bumptech.glide.Glide;
import com.qiniu.android.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ImageOrVideoFragment extends RxFragment {

    private static final String TAG = "ImageOrVideoFragment";
    @BindView(R.id.splash_image)
    ImageView splashImage;
    @BindView(R.id.video_play_view)
    VideoView mVideoView;
    @BindView(R.id.logo_image)
    ImageView logoImage;
    @BindView(R.id.logo_bottom)
    LinearLayout logoBottom;
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Stored in onAttach and used for screen size, Glide and dp conversion, so views can only be
     * laid out after attach.
     */
    private Context context;

    //视频播放解析度
    private int videoWidth = 0;
    /**
     * Both dimensions stay 0 until onViewCreated sets them to 1080 by 1920 just before the layout
     * pass.
     */
    private int videoHeight = 0;
    /**
     * Set only in onPause. A value of 0 makes onResume skip the seek and restart.
     */
    private int savedPosition; // 当前播放位置
    private boolean isVideo; // 是否为视频
    private boolean viewCreated; // View 是否已经 Create完成

    public static ImageOrVideoFragment newInstance() {
        Bundle args = new Bundle();
        ImageOrVideoFragment fragment = new ImageOrVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Display time in seconds for the image mode. It defaults to 3 and is replaced by the stored
     * bean's duration when a bean exists.
     */
    long duration = 3;
    /**
     * Runs the delayed end-of-splash post. The skip button clears it so the message is not sent
     * twice.
     */
    Handler handler = new Handler();

    // 按屏幕尺寸调整视频/图片及底部 logo 的布局
    private void updateSplashLayout(boolean isVideo, String thumbPath) {

        int parentWidth = ScreenUtil.getScreenWidth(context);
        int parentHeight = ScreenUtil.getScreenHeight(context);
        // Height-to-width ratio of the screen. For example, 1920 / 1080 gives about 1.78.
        float rate = (float) parentHeight / (float) parentWidth;
        if (isVideo) {
            // The shorter and longer screen sides are passed first, so the result does not depend
            // on orientation. The returned [0] and [1] are used as width and height.
            int[] videoParams =
                    ScreenUtil.scaledSize(
                            Math.min(parentWidth, parentHeight), Math.max(parentWidth, parentHeight), videoWidth, videoHeight);
            ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
            params.width = videoParams[0];
            params.height = videoParams[1];
            mVideoView.setLayoutParams(params);
            // The thumbnail gets the same LayoutParams object as the video, so it covers exactly
            // the area the video will play in.
            splashImage.setLayoutParams(params);
            // The thumbnail is loaded only if the path is non-empty and the file exists, so a
            // missing file leaves the image view unchanged.
            if (!StringUtils.isNullOrEmpty(thumbPath) && new File(thumbPath).exists()) {
                Glide.with(context).load(new File(thumbPath)).into(splashImage);
            }

            // For example, 1080x1920 gives a ratio of about 1.78, which is not more than 16/9, so
            // the logo is hidden. 1080x2340 gives about 2.17, so the logo is shown.
            if (rate <= 16f / 9f) {
                logoBottom.setVisibility(View.GONE);
            } else {
                logoBottom.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams imageParams = logoImage.getLayoutParams();
                imageParams.width = parentWidth;
                // The logo strip height is 24.5% of the screen width. For example, 1080 * 0.245 =
                // 264.6, which is truncated to 264.
                imageParams.height = (int) (parentWidth * 0.245);
                logoImage.setLayoutParams(imageParams);
            }

        } else {

            splashContainer.setBackgroundColor(getResources().getColor(R.color.white));

            ViewGroup.LayoutParams params = splashImage.getLayoutParams();
            params.width = parentWidth;
            // Uses the same 24.5% logo height as the video branch, so both modes reserve the same
            // strip.
            int height = (int) (parentWidth * 0.245);
            // The image fills what is left after the logo strip and a further 80 dp. For example,
            // on a 1080x1920 screen that is 1920 - 264 - dpToPx(80).
            params.height = parentHeight - height - AndroidUtils.dpToPx(context, 80.0F);
            splashImage.setLayoutParams(params);
            splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ViewGroup.LayoutParams imageParams = logoImage.getLayoutParams();
            imageParams.width = parentWidth;
            imageParams.height = height;
            logoImage.setLayoutParams(imageParams);

        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcom_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Playback is stopped before unbind, because unbind sets mVideoView to null.
     */
    @Override
    public void onDestroyView() {
        if (mVideoView != null) {
            try {
                // An IllegalStateException from a player in the wrong state is ignored so the view
                // can still be torn down.
                mVideoView.stopPlayback();
            } catch (IllegalStateException ex) {
            }
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Saves the position only in video mode, after pausing, so onResume can continue from the same
     * point.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isVideo) {
            mVideoView.pause();
            savedPosition = mVideoView.getCurrentPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVideo) {
            // On the first resume savedPosition is still 0, so nothing happens here. Playback was
            // already started in onViewCreated.
            if (savedPosition != 0) {
                mVideoView.seekTo(savedPosition);
                mVideoView.start();
            }
        }
        TUIKitLog.i(
                TAG,
                "onResume+updateVideoView videoWidth: " + videoWidth + " videoHeight: " + videoHeight);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;

        // Reads the bean stored under the key "splash", with null as the default. With no bean,
        // type stays 0 and image stays null.
        SplashSourceBean splashSourceBean = MMKV.defaultMMKV().decodeParcelable("splash",SplashSourceBean.class, null);
        String video = null;
        String thumb = null;
        String image = null;
        int type = 0;
        if (splashSourceBean != null){
            duration = splashSourceBean.getDuration();
            video = splashSourceBean.getLocalVideo();
            thumb = splashSourceBean.getLocalThumb();
            image = splashSourceBean.getLocalImage();
            type = splashSourceBean.getType();
        }

        // Video mode needs both a non-empty local video path and type 1. For example, type 1 with
        // an empty path falls back to the non-video branches.
        isVideo = !StringUtils.isNullOrEmpty(video) && type == 1;
        // The sizes are fixed here rather than read from the file, because updateSplashLayout
        // needs them before the video is prepared.
        videoWidth = 1080;
        videoHeight = 1920;
        updateSplashLayout(isVideo, thumb);

        if (isVideo) {
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.setVideoURI(Uri.fromFile(new File(video)));
            // Once the video is ready, the thumbnail is hidden, the background is cleared and the
            // skip label is shown.
            mVideoView.setOnPreparedListener(
                    new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            splashImage.setVisibility(View.GONE);
                            mVideoView.setBackgroundColor(getResources().getColor(R.color.transparent));
                            tvCountDown.setVisibility(View.VISIBLE);
                        }
                    });
            // Every path, including a thrown error, posts MessageWrap(2), so the splash always
            // ends when the video finishes.
            mVideoView.setOnCompletionListener(
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            if (mediaPlayer != null) {
                                mediaPlayer.reset();
                            }
                            try {
                                mVideoView.stopPlayback();
                            } catch (IllegalStateException ex) {
                                EventBus.getDefault().post(new MessageWrap(2));
                                return;
                            } catch (Throwable e){
                                EventBus.getDefault().post(new MessageWrap(2));
                                throw e;
                            }
                            EventBus.getDefault().post(new MessageWrap(2));
                        }
                    });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener. The splash still ends through the posts below.
            mVideoView.setOnErrorListener(
                    new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {

                            if (mediaPlayer != null) {
                                mediaPlayer.reset();
                            }
                            try {
                                mVideoView.stopPlayback();
                            } catch (IllegalStateException ex) {
                                EventBus.getDefault().post(new MessageWrap(2));
                                return true;
                            } catch (Throwable e){
                                EventBus.getDefault().post(new MessageWrap(2));
                                throw e;
                            }
                            EventBus.getDefault().post(new MessageWrap(2));
                            return true;
                        }
                    });
            mVideoView.start();
        } else if (type == 0) {
            mVideoView.setVisibility(View.GONE);
            tvCountDown.setVisibility(View.VISIBLE);
            // A null image path skips loading, but the timer is still posted.
            if (image != null) {
                Glide.with(context).load(new File(image)).into(splashImage);
            }

            // The delay is in milliseconds. For example, the default of 3 seconds gives 3000.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageWrap(2));
                }
            },duration * 1000);

        }
        // Skip action. It pauses any video and removes all pending handler posts so the timer
        // cannot send a second end message, then ends the splash at once.
        tvCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (isVideo) {
                    mVideoView.pause();
                }
                handler.removeCallbacksAndMessages(null);
                EventBus.getDefault().post(new MessageWrap(2));
                // Reports the click to the Sensors Data SDK after the event has been posted.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
