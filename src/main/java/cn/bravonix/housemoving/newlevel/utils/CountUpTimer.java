/*
 * Counts time upward without blocking, delivering onTick about every intervalMillis on a Handler
 * until elapsed time plus a starting offset reaches targetMillis, and then onFinish. start records
 * a monotonic base time and posts the first tick at once. Each tick computes the elapsed value,
 * calls onTick and reschedules itself. cancel sets a flag and drops queued ticks. The Handler is
 * created with the class, so ticks run on the thread that owns its looper. start, cancel and the
 * tick body all lock the timer instance.
 */
package cn.bravonix.housemoving.newlevel.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 用non-blocking（非阻塞）的方式实现在特定的时间间隔内连续更新同一个 UI 元素，系统行为不受影响。
 */
public abstract class CountUpTimer {

    private static final int MSG_TICK = 1;


    //计时开始前已经经过的毫秒数
    private final long initialMillis;
    //计时的间隔时间(定时器每超过这么长时间便触发一次定时函数)
    private final long intervalMillis;
    //目标计时结束时间
    private final long targetMillis;
    //计时开始的真实时间
    private long startTimeMillis;


    // 是否已经取消计时
    private boolean cancelled = false;

    /**
     * @param initialSeconds   计时开始前已经经过的秒数
     * @param targetMillis     给定一个目标时间
     * @param intervalMillis   计时间隔
     */
    public CountUpTimer(long initialSeconds, long targetMillis, long intervalMillis) {
        this.targetMillis = targetMillis;
        // The offset is given in seconds, while the target and the interval are already in
        // milliseconds.
        this.initialMillis = initialSeconds * 1000L; // 由秒转换成毫秒
        this.intervalMillis = intervalMillis;
    }

    /**
     * 结束定时器
     */
    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    /**
     * 开始定时器
     *
     * @return
     */
    public final synchronized CountUpTimer start() {
        cancelled = false;
        // If the offset already reaches the target, onFinish runs synchronously inside start and
        // no message is posted.
        if (initialMillis < targetMillis) {
            // elapsedRealtime is monotonic, so changing the wall clock does not disturb the count.
            startTimeMillis = SystemClock.elapsedRealtime();
            handler.sendMessage(handler.obtainMessage(MSG_TICK));
        } else {
            onFinish();
        }
        return this;
    }

    // 回调函数
    abstract public void onTick(long elapsedMillis);


    abstract public void onFinish();


    // 用来执行定时任务
    // Handle to communicate messages to itself
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountUpTimer.this) {
                // removeMessages only drops queued ticks, and this flag stops a tick that was
                // already being delivered when cancel ran.
                if (cancelled) {
                    return;
                }
                // 下面定时任务用来保证一定时间内才执行一次
                long lastTickStart = SystemClock.elapsedRealtime() - startTimeMillis + initialMillis;
                if (lastTickStart >= targetMillis) {
                    // 在计时结束时回调此方法
                    onFinish();
                } else {
                    long lastTickStart2 = SystemClock.elapsedRealtime();
                    // 在每次计时间隔到时回调此方法
                    onTick(lastTickStart);
                    long delay = 0;
                    // 在调用定时函数本身操作（及前面的代码）的执行时间内重新计算时间
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart2;
                    // delay is clamped at zero, so a slow first onTick makes the next tick fire
                    // immediately.
                    if (lastTickStart < intervalMillis) {
                        //小于一个间隔，则延时指定值
                        delay = intervalMillis - lastTickDuration;
                        if (delay < 0) {
                            delay = 0;
                        }
                    } else {
                        //大于一个间隔，为保证计时的准确性，动态计算间隔时间
                        delay = intervalMillis - lastTickDuration;

                        // 移动到下一个间隔开始触发下一个tick
                        while (delay < 0) {
                            delay += intervalMillis;
                        }
                    }
                    // 发送下一个延时消息
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };
}
