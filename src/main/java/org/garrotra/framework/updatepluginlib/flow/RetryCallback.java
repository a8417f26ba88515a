/*
 * Reschedules itself whenever a check or download callback reports an outcome. When it runs, it
 * logs and passes the stored delay to the builder's b method. Five of the callbacks reschedule and
 * the other five do nothing; k removes any pending run before posting, so only one stays queued.
 */
package org.garrotra.framework.updatepluginlib.flow;

import android.util.Log;

import java.io.File;

import org.garrotra.framework.updatepluginlib.UpdateBuilder;
import org.garrotra.framework.updatepluginlib.base.CheckCallback;
import org.garrotra.framework.updatepluginlib.base.DownloadCallback;
import org.garrotra.framework.updatepluginlib.model.Update;
import org.garrotra.framework.updatepluginlib.util.Utils;

/**
 * 重试机制。
 */
public final class RetryCallback implements CheckCallback,DownloadCallback,Runnable{
    /**
     * Delay for postDelayed, in milliseconds; it stays zero until l is called.
     */
    private long b;
    private UpdateBuilder a;
    public RetryCallback(UpdateBuilder builder){
        this.a=builder;
    }

    // 取消已排队的重试后重新延时执行
    private synchronized void k(){
        Utils.a().removeCallbacks(this);
        Utils.a().postDelayed(this,b);
    }

    @Override
    public void a(Throwable throwable) {
        k();
    }

    @Override
    public void b() {
        k();
    }


    @Override
    public void d(Update update) {
        k();
    }

    @Override
    public void e(File apkFile) {
        k();
    }

    @Override
    public void f(Throwable t) {
        k();
    }

    /**
     * Call this before any callback fires, since k reads this delay each time it posts.
     */
    public void l(long delay) {
        this.b = delay;
    }

    @Override
    public void run() {
        Log.d("UpdatePluginLog", "Restart update for daemon");
        a.b(b);
    }

    @Override
    public void c() {

    }

    @Override
    public void g(long max, long progress) {

    }

    @Override
    public void h() {

    }

    @Override
    public void i() {

    }

    @Override
    public void j(Update update) {

    }
}
