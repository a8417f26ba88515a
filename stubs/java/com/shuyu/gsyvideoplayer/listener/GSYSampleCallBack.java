// Stand-in for GSYVideoPlayer, a video engine and renderer that is not served: a VideoAllCallBack
// that ignores every event, for subclasses to override the ones they need.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void g(String url, Object... objects) {
    }

    @Override
    public void m(String url, Object... objects) {
    }

    @Override
    public void x(String url, Object... objects) {
    }

    @Override
    public void z(String url, Object... objects) {
    }
}
