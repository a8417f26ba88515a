// Stand-in for GSYVideoPlayer, a video engine and renderer that is not served (and whose engine
// needs native code): what the player engine tells the view that plays.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    /**
     * Playback was stopped and released.
     */
    void onCompletion();

    void onBufferingUpdate(int percent);

    void onError(int what, int extra);

    void onBackFullscreen();
}
