/*
 * Shows a screen with one button; a click hands a task to a thread pool and finishes the activity
 * at once. The task sleeps two seconds and then sends message 100 to a Handler created with the
 * activity. The Handler holds the activity through a WeakReference and returns early when the
 * activity is gone or finishing. Otherwise it relabels the button. onStop removes anything still
 * queued on the Handler.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.utils.LogUtils;

import java.lang.ref.WeakReference;

import razerdp.blur.thread.ThreadPoolManager;

public class TabActvity extends AppCompatActivity{

    Button button;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_tab);
        button= (Button) findViewById(R.id.button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() makes isFinishing() return true, so a message from this task that is
                // handled afterwards returns before touching the button.
                ThreadPoolManager.execute(delayedTask);
                finish();

            }
        });



    }

    /**
     * Created as a field while the activity is constructed, so it is tied to that thread's Looper
     * and runs handleMessage there, whatever thread sends to it.
     */
    private MyHadler handler = new MyHadler(this);



    Runnable delayedTask = new Runnable() {
        @Override
        public void run() {


            // Blocks the thread running the task for 2000 ms before the message is sent.
            SystemClock.sleep(2000);

            Message message = new Message();
            message.what = 100;
            handler.sendMessage(message);

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.debug("zouxh", "----onDestroy");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.debug("zouxh", "----onstop");
        //移除所有待处理的消息
        handler.removeCallbacksAndMessages(null);
    }

    private class MyHadler extends  Handler{
        private final WeakReference<TabActvity> activityRef;

        private MyHadler(TabActvity activity){
            activityRef= new WeakReference<TabActvity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // get() returns null once the activity has been garbage-collected; the else branch
            // covers that case.
            TabActvity activity =activityRef.get();
            if (activity !=null){
                if (activity.isFinishing()){
                    LogUtils.debug("zouxh","消失掉了----MyHadler");
                    return;
                }
                // msg.what is not checked, so any message reaching this handler while the activity
                // is alive and not finishing sets the button text.
                button.setText("chongqing");
                LogUtils.debug("zouxh","----MyHadler");
            }else {
                LogUtils.debug("zouxh","----activity为空");
            }
        }
    }

    public static void  start(Context content) {
        // Explicit intent for this class; content may be any Context that can start activities.
        Intent intent = new Intent(content, TabActvity.class);
        content.startActivity(intent);
    }

}
