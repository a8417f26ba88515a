package org.garrotra.framework.updatepluginlib.base;

import java.io.File;

/**
 * 下载安装包的回调. All methods run on the main thread.
 */
public interface DownloadCallback {

    /**
     * 开始下载
     */
    void c();

    /**
     * 下载进度, in bytes; total is -1 when the server does not say
     */
    void g(long current, long total);

    /**
     * 下载完成
     */
    void e(File file);

    /**
     * 下载失败
     */
    void a(Throwable throwable);
}
