// Stand-in for Tencent's TUIKit chat UI and its IM service, which can't be had here: the
// conversations of the logged-in user, kept in process. Messages sent from a ChatLayout are added
// to their conversation; messages from the other side (the driver, whose app can't be had either)
// arrive through receiveMessage. A conversation counts its incoming messages as unread until a
// ChatLayout shows it. Watchers hear of every change on the main thread.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit {
    private static final String MODULE = "ConversationManagerKit";
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    /**
     * Conversations by user, then by conversation id, the most recently active last.
     */
    private final Map<String, LinkedHashMap<String, Conversation>> conversationsByUser = new HashMap<>();
    /**
     * How many chat screens show each conversation id.
     */
    private final Map<String, Integer> openChats = new HashMap<>();
    private final List<MessageUnreadWatcher> unreadWatchers = new CopyOnWriteArrayList<>();
    private final List<MessageListWatcher> messageListWatchers = new CopyOnWriteArrayList<>();

    private static class Conversation {
        final ConversationInfo info;
        final List<MessageInfo> messages = new ArrayList<>();

        Conversation(String id) {
            info = new ConversationInfo(id);
        }
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    public interface MessageListWatcher {
        void updateMessageItem(ConversationProvider provider, List<ConversationInfo> infos);
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Drops every conversation and open chat (a new app instance, see TUIKit.init). */
    public synchronized void clear() {
        conversationsByUser.clear();
        openChats.clear();
    }

    /**
     * Reports the conversation list to the callback and to every watcher.
     */
    public void loadConversation(final IUIKitCallBack callBack) {
        // Nothing is fetched: the in-process list is reported at once, or posted to the main
        // thread, where TUIKit first loads the list from the IM server.
        runOnMain(() -> {
            ConversationProvider provider = notifyWatchers();
            if (callBack != null) {
                callBack.onSuccess(provider);
            }
        });
    }

    public synchronized int getUnreadTotal() {
        int total = 0;
        for (Conversation conversation : conversations().values()) {
            total += conversation.info.getUnRead();
        }
        return total;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !unreadWatchers.contains(watcher)) {
            unreadWatchers.add(watcher);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        unreadWatchers.remove(watcher);
    }

    public void addMessageListWatcher(MessageListWatcher watcher) {
        if (watcher != null && !messageListWatchers.contains(watcher)) {
            messageListWatchers.add(watcher);
        }
    }

    public void removeMessageListWatcher(MessageListWatcher watcher) {
        messageListWatchers.remove(watcher);
    }

    /**
     * The messages of a conversation of the logged-in user, oldest first.
     */
    public synchronized List<MessageInfo> getMessages(String conversationId) {
        Conversation conversation = conversations().get(conversationId);
        return conversation == null ? new ArrayList<>() : new ArrayList<>(conversation.messages);
    }

    /**
     * Sends a message of the logged-in user into a conversation.
     */
    public void sendMessage(String conversationId, MessageInfo message, IUIKitCallBack callBack) {
        boolean sent;
        synchronized (this) {
            sent = V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED
                    && conversationId != null && message != null;
            if (sent) {
                message.getTimMessage().setGroupID(conversationId);
                conversation(conversationId).messages.add(message);
            }
        }
        if (!sent) {
            if (callBack != null) {
                callBack.onError(MODULE, V2TIMManager.ERR_INVALID_PARAMETERS, "not logged in to IM");
            }
            return;
        }
        runOnMain(this::notifyWatchers);
        // The callback runs at once on the calling thread. When that is not the main thread, this
        // can come before watchers hear of the message. TUIKit answers only after the IM server
        // acknowledges the send.
        if (callBack != null) {
            callBack.onSuccess(message);
        }
    }

    /**
     * Delivers a text message from the other side of a conversation to the logged-in user: the
     * entry point of the stand-in's other end, since no IM server exists. Returns false when no
     * user is logged in, as nothing can be received then.
     */
    public boolean receiveMessage(String conversationId, String sender, String text) {
        final MessageInfo message = MessageInfoUtil.buildTextMessage(text);
        message.getTimMessage().setSender(sender);
        message.getTimMessage().setGroupID(conversationId);
        synchronized (this) {
            if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                return false;
            }
            Conversation conversation = conversation(conversationId);
            conversation.messages.add(message);
            if (!openChats.containsKey(conversationId)) {
                conversation.info.setUnRead(conversation.info.getUnRead() + 1);
            }
        }
        runOnMain(() -> {
            TUIKit.notifyNewMessage(message.getTimMessage());
            notifyWatchers();
        });
        return true;
    }

    /**
     * A chat screen shows the conversation: its messages count as read while it stays open.
     */
    public void openChat(String conversationId) {
        synchronized (this) {
            Integer count = openChats.get(conversationId);
            openChats.put(conversationId, count == null ? 1 : count + 1);
            Conversation conversation = conversations().get(conversationId);
            if (conversation != null) {
                conversation.info.setUnRead(0);
            }
        }
        runOnMain(this::notifyWatchers);
    }

    public synchronized void closeChat(String conversationId) {
        Integer count = openChats.get(conversationId);
        if (count == null || count <= 1) {
            openChats.remove(conversationId);
        } else {
            openChats.put(conversationId, count - 1);
        }
    }

    private LinkedHashMap<String, Conversation> conversations() {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            return new LinkedHashMap<>();
        }
        LinkedHashMap<String, Conversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(user, conversations);
        }
        return conversations;
    }

    /**
     * The conversation with this id, made the most recently active (created when new).
     */
    private Conversation conversation(String conversationId) {
        LinkedHashMap<String, Conversation> conversations = conversations();
        Conversation conversation = conversations.remove(conversationId);
        if (conversation == null) {
            conversation = new Conversation(conversationId);
        }
        conversations.put(conversationId, conversation);
        return conversation;
    }

    private ConversationProvider notifyWatchers() {
        List<ConversationInfo> infos = new ArrayList<>();
        int unreadTotal;
        synchronized (this) {
            // Most recently active first.
            for (Conversation conversation : conversations().values()) {
                ConversationInfo info = new ConversationInfo(conversation.info.getId());
                info.setUnRead(conversation.info.getUnRead());
                infos.add(0, info);
            }
            unreadTotal = getUnreadTotal();
        }
        ConversationProvider provider = new ConversationProvider(infos);
        for (MessageListWatcher watcher : messageListWatchers) {
            watcher.updateMessageItem(provider, new ArrayList<>(infos));
        }
        for (MessageUnreadWatcher watcher : unreadWatchers) {
            watcher.updateUnread(unreadTotal);
        }
        return provider;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
