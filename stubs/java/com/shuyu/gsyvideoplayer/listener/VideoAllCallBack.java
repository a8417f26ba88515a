// Stand-in for GSYVideoPlayer, a video engine and renderer that is not served: the playback
// events an app can follow. The names are those the app's callers override: g = playback
// completed, m = left fullscreen, x = prepared, z = entered fullscreen. Each gets the url and
// then the title and the player the event comes from.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void g(String url, Object... objects);

    void m(String url, Object... objects);

    void x(String url, Object... objects);

    void z(String url, Object... objects);
}
