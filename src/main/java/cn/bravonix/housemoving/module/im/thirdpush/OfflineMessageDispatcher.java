/*
 * Parses the "ext" extra of a launch Intent into an OfflineMessageBean holding the chat type and
 * conversation id. It returns null at the first missing piece. It reads the same format that
 * MessageNotification writes.
 */
package cn.bravonix.housemoving.module.im.thirdpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

import org.json.JSONObject;

/**
 * Reads the chat a notification was about from the Intent that opened ChatActivity. The
 * notification carries it as JSON in the "ext" extra: {"entity":{"chatType":2,"sender":"..."}},
 * where sender is the conversation (group or user) id.
 */
public class OfflineMessageDispatcher {

    private static final String TAG = "OfflineMessageDispatcher";

    /**
     * Key shared with MessageNotification, which writes the same JSON under it.
     */
    public static final String EXTRA_EXT = "ext";

    /**
     * The message entity, or null when the Intent did not come from a chat notification.
     */
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        String ext = extras.getString(EXTRA_EXT);
        // A missing or empty extra means a normal launch, not a notification tap.
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            JSONObject entity = new JSONObject(ext).optJSONObject("entity");
            if (entity == null) {
                return null;
            }
            // optString gives "" for a missing sender, which the check below catches.
            String sender = entity.optString("sender");
            if (TextUtils.isEmpty(sender)) {
                return null;
            }
            OfflineMessageBean bean = new OfflineMessageBean();
            // Defaults to 1 when chatType is absent; MessageNotification uses 1 for one-to-one
            // chats.
            bean.chatType = entity.optInt("chatType", 1);
            bean.sender = sender;
            return bean;
        } catch (Exception e) {
            Log.w(TAG, "bad offline message: " + ext, e);
            return null;
        }
    }
}
