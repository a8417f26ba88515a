package cn.bravonix.housemoving.pushHandler;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.module.im.bean.PushMessage;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;

/**
 * Handles the push messages the push receivers post as PushMessage on the default EventBus. init
 * runs once at start. An opened notification brings the app to the front at its main screen;
 * received messages and notifications are only logged (the system shows notifications itself).
 */
public class PushHandler {
    private static final String TAG = "PushHandler";
    private static PushHandler instance;

    private PushHandler() {
    }

    public static synchronized void init() {
        if (instance == null) {
            instance = new PushHandler();
            EventBus.getDefault().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMessage(PushMessage message) {
        if (message == null) {
            return;
        }
        switch (message.action) {
            case PushMessage.NOTIFICATION_OPENED:
                Context context = ApplicationController.getInstance();
                if (context == null) {
                    return;
                }
                Intent intent = new Intent(context, Main2Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                break;
            case PushMessage.MESSAGE_RECEIVED:
            case PushMessage.NOTIFICATION_RECEIVED:
            default:
                Log.d(TAG, "push " + message);
                break;
        }
    }
}
