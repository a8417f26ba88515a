// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// the message list. Text messages show their text (incoming ones after the avatar, in the left
// bubble; the user's own at the end), custom messages are drawn by the custom drawer, and
// location messages by the location holder. Positions given to the item listener count a header
// row before the first message, so message i is at position i + 1.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends MessageLayoutUI {
    private final List<MessageInfo> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private static class CustomMessageRow extends RelativeLayout implements ICustomMessageViewGroup {
        CustomMessageRow(Context context) {
            super(context);
        }

        @Override
        public void addMessageItemView(View view, ViewGroup.LayoutParams params) {
            addView(view, params);
        }
    }

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Shows these messages, oldest first, and scrolls to the newest.
     */
    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        // Every change rebuilds all rows, unlike TUIKit's recycled list, which updates only the
        // items that changed.
        rows.removeAllViews();
        for (int i = 0; i < messages.size(); i++) {
            rows.addView(buildRow(messages.get(i), i + 1));
        }
        post(() -> fullScroll(View.FOCUS_DOWN));
    }

    /**
     * The long-press menu of message index (copy its text).
     */
    public void showItemPopMenu(int index, final MessageInfo messageInfo, View view) {
        // Only copy is offered, and there is no menu for custom messages; TUIKit's menu also
        // offers delete and, for the user's own recent messages, revoke.
        final String text = textOf(messageInfo);
        if (text == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("复制");
        menu.setOnMenuItemClickListener(item -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
            return true;
        });
        menu.show();
    }

    private static String textOf(MessageInfo info) {
        V2TIMMessage message = info.getTimMessage();
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            return message.getTextElem().getText();
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {
            return info.getAddRessDes();
        }
        return null;
    }

    private View buildRow(final MessageInfo info, final int position) {
        int elemType = info.getTimMessage().getElemType();
        View content;
        if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            CustomMessageRow customRow = new CustomMessageRow(getContext());
            if (onCustomMessageDrawListener != null) {
                onCustomMessageDrawListener.onDraw(customRow, info);
            }
            return customRow;
        } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {
            content = MessageContentHolder.buildLocationRow(getContext(), info, position);
        } else {
            TextView text = new TextView(getContext());
            text.setText(textOf(info));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, chatContextFontSize);
            int padding = dp(8);
            text.setPadding(padding, padding, padding, padding);
            if (info.isSelf()) {
                text.setTextColor(rightChatContentFontColor);
            } else {
                text.setTextColor(leftChatContentFontColor);
                if (leftBubble != null && leftBubble.getConstantState() != null) {
                    text.setBackground(leftBubble.getConstantState().newDrawable());
                }
            }
            content = text;
        }
        content.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageLongClick(v, position, info);
            }
            return true;
        });
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setPadding(dp(8), dp(4), dp(8), dp(4));
        // Here the user's own messages get no avatar and no bubble; TUIKit draws the user's avatar
        // and the right bubble on that side.
        if (info.isSelf()) {
            line.setGravity(Gravity.END);
        } else {
            ImageView avatar = new ImageView(getContext());
            if (avatarResId != 0) {
                avatar.setImageResource(avatarResId);
            }
            avatar.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, position, info);
                }
            });
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));
            avatarParams.rightMargin = dp(8);
            line.addView(avatar, avatarParams);
        }
        line.addView(content, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return line;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
