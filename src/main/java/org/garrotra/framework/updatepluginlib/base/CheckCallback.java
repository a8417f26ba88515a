package org.garrotra.framework.updatepluginlib.base;

import org.garrotra.framework.updatepluginlib.model.Update;

/**
 * 检查更新的回调. All methods run on the main thread.
 */
public interface CheckCallback {

    /**
     * 开始检查
     */
    void h();

    /**
     * 有新版本
     */
    void j(Update update);

    /**
     * 已是最新版本
     */
    void b();

    /**
     * 检查失败
     */
    void f(Throwable t);

    /**
     * 用户取消了更新
     */
    void i();

    /**
     * 新版本被忽略 (no dialog was shown for it, e.g. the user skipped this version)
     */
    void d(Update update);
}
