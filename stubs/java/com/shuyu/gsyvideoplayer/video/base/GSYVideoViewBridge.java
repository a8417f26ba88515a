// Stand-in for GSYVideoPlayer, a video engine and renderer that is not served: the player engine
// as a view sees it.
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public interface GSYVideoViewBridge {
    /**
     * The view that plays from now on; the one before it is released.
     */
    void setListener(GSYMediaPlayerListener listener);

    void prepare(String url);
}
