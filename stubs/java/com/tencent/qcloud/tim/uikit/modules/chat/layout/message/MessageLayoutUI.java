// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// the look of the message list (avatar, text size and colours, the incoming bubble) and the
// drawer of custom messages. The list is a scrolling column of rows, built in code.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;

public class MessageLayoutUI extends ScrollView {
    final LinearLayout rows;
    int avatarResId;
    int chatContextFontSize = 15;
    Drawable leftBubble;
    int leftChatContentFontColor = Color.BLACK;
    int rightChatContentFontColor = Color.BLACK;
    IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayoutUI(Context context) {
        this(context, null);
    }

    public MessageLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAvatar(int resId) {
        this.avatarResId = resId;
    }

    /**
     * The text size of messages, in sp.
     */
    public void setChatContextFontSize(int size) {
        this.chatContextFontSize = size;
    }

    public void setLeftBubble(Drawable bubble) {
        this.leftBubble = bubble;
    }

    public void setLeftChatContentFontColor(int color) {
        this.leftChatContentFontColor = color;
    }

    public void setRightChatContentFontColor(int color) {
        this.rightChatContentFontColor = color;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        this.onCustomMessageDrawListener = listener;
    }
}
