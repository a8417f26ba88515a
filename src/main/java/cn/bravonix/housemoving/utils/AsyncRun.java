/*
 * Runs work off or on the main thread. Background jobs go to a shared pool of three threads and
 * main-thread jobs to a Handler on the main Looper. The delayed variants first wait on a one-shot
 * TimerTask and then hand the Runnable over.
 */
package cn.bravonix.housemoving.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncRun {


    /**
     * Each call creates its own Timer. The delay is in milliseconds, and a negative value makes
     * Timer.schedule throw.
     */
    private static void schedule2(int delay, TimerTask runnable) {
        Timer timer = new Timer();
        timer.schedule(runnable, delay);
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final ExecutorService threadPool = Executors.newFixedThreadPool(3);

    //延时发送给线程池
    public static void executeDelayed(int ms, final Runnable r) {
        schedule2(ms, new TimerTask() {
            @Override
            public void run() {
                threadPool.submit(r);
                cancel();
            }
        });
    }


    public static void execute(Runnable r) {
        threadPool.submit(r);
    }

    //延时在主线程发布
    public static void runOnMainDelayed(int ms, final Runnable r) {
        schedule2(ms, new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(r);
                cancel();
            }
        });
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, inline; from any other thread it is
        // queued.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
