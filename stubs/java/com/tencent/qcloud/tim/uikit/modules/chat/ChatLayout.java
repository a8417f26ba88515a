// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// the chat panel, built in code as a column of a title bar, the message list and the input. It
// shows one conversation of ConversationManagerKit (first the message given to initDefault), sends
// what the input hands it into that conversation, and follows the conversation while it is open.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private MessageInfo firstMessage;
    private final ConversationManagerKit.MessageListWatcher conversationWatcher =
            (provider, infos) -> refreshMessages();

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets up sending from the input; first (may be null) is shown above the conversation.
     */
    public void initDefault(MessageInfo first) {
        this.firstMessage = first;
        inputLayout.setMessageHandler(this::sendMessage);
        refreshMessages();
    }

    /**
     * Opens the conversation of chatInfo, titled with its name (or its id when it has none).
     */
    public void setChatInfo(ChatInfo info) {
        if (chatInfo != null) {
            exitChat();
        }
        chatInfo = info;
        titleBar.getMiddleTitle().setText(info.getChatName() != null ? info.getChatName() : info.getId());
        ConversationManagerKit.getInstance().addMessageListWatcher(conversationWatcher);
        ConversationManagerKit.getInstance().openChat(info.getId());
        refreshMessages();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    /**
     * Leaves the conversation: later messages count as unread again.
     */
    public void exitChat() {
        ConversationManagerKit.getInstance().removeMessageListWatcher(conversationWatcher);
        if (chatInfo != null) {
            ConversationManagerKit.getInstance().closeChat(chatInfo.getId());
            chatInfo = null;
        }
    }

    private void sendMessage(MessageInfo message) {
        if (chatInfo == null) {
            return;
        }
        ConversationManagerKit.getInstance().sendMessage(chatInfo.getId(), message, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Toast.makeText(getContext(), "发送失败：" + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void refreshMessages() {
        List<MessageInfo> shown = new ArrayList<>();
        if (firstMessage != null) {
            shown.add(firstMessage);
        }
        if (chatInfo != null) {
            shown.addAll(ConversationManagerKit.getInstance().getMessages(chatInfo.getId()));
        }
        messageLayout.setMessages(shown);
    }
}
