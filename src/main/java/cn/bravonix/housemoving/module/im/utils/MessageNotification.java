/*
 * Posts a local notification for an incoming chat message, one slot per conversation. Tapping it
 * opens ChatActivity with the conversation in the same "ext" JSON that OfflineMessageDispatcher
 * parses. A single lazily created instance holds the application context and the
 * NotificationManager, and creates the channel once on Android 8 and later. Each notification's id
 * and PendingIntent request code are the hash of the conversation id, so a newer message replaces
 * the older one for that chat instead of stacking.
 */
package cn.bravonix.housemoving.module.im.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.im.activity.ChatActivity;
import cn.bravonix.housemoving.module.im.thirdpush.OfflineMessageDispatcher;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

/**
 * Shows a notification for each chat message that arrives while the app is in the background,
 * one per chat; tapping it opens that chat. Coming back to the foreground clears them.
 */
public class MessageNotification {

    private static final String CHANNEL_ID = "im_message";
    private static final int CHAT_TYPE_C2C = 1;
    private static final int CHAT_TYPE_GROUP = 2;

    private static MessageNotification instance;

    /**
     * Application context, so the singleton never holds on to a screen.
     */
    private final Context context;
    private final NotificationManager manager;

    private MessageNotification() {
        context = ApplicationController.getInstance();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on earlier versions NotificationCompat ignores
        // CHANNEL_ID.
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * synchronized so two threads cannot create two instances.
     */
    public static synchronized MessageNotification getInstance() {
        if (instance == null) {
            instance = new MessageNotification();
        }
        return instance;
    }

    public void notifyNewMessage(V2TIMMessage msg) {
        // The manager can be null if the system service is unavailable; then nothing is shown.
        if (msg == null || manager == null) {
            return;
        }
        // A group message belongs to its group's chat (the app's order chats), a one-to-one
        // message to its sender's.
        boolean group = !TextUtils.isEmpty(msg.getGroupID());
        String conversationId = group ? msg.getGroupID() : msg.getSender();
        // No conversation to open means no notification.
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        // Non-text messages, and text messages with empty text, show this generic line.
        String content = "您收到一条新消息";
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && msg.getTextElem() != null
                && !TextUtils.isEmpty(msg.getTextElem().getText())) {
            content = msg.getTextElem().getText();
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            JSONObject entity = new JSONObject();
            // Writes chatType 2 for groups and 1 for one-to-one chats, matching the reader's
            // default of 1.
            entity.put("chatType", group ? CHAT_TYPE_GROUP : CHAT_TYPE_C2C);
            entity.put("sender", conversationId);
            entity.put("content", content);
            intent.putExtra(OfflineMessageDispatcher.EXTRA_EXT, new JSONObject().put("entity", entity).toString());
        } catch (Exception e) {
            // A JSON failure drops the notification rather than posting one whose tap would open a
            // chat without its target.
            return;
        }
        // The same for every message of one chat, e.g. two messages in group "G1" share one id and
        // one notification slot.
        int id = conversationId.hashCode();
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier intent with the same request code,
        // so a tap opens with the newest content; FLAG_IMMUTABLE sets the mutability flag that
        // newer Android versions expect.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }

    /**
     * Removes every chat notification.
     */
    public void clearNotifications() {
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
