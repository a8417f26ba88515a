// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// the base of a message row whose content a subclass lays out. The row (rootView) gets a content
// frame (msgContentFrame) into which the subclass's layout is inflated; layoutVariableViews then
// binds one message. The app's own MessageLocationHolder draws location messages this way.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class MessageContentHolder {
    protected View rootView;
    protected FrameLayout msgContentFrame;

    public MessageContentHolder(View itemView) {
        rootView = itemView;
        msgContentFrame = new FrameLayout(itemView.getContext());
        ((ViewGroup) itemView).addView(msgContentFrame, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getVariableLayout() != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgContentFrame, true);
        }
        initVariableViews();
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    /**
     * A row showing the location message msg at the given list position.
     */
    public static View buildLocationRow(Context context, MessageInfo msg, int position) {
        LinearLayout row = new LinearLayout(context);
        MessageContentHolder holder = new MessageLocationHolder(row);
        holder.layoutVariableViews(msg, position);
        return row;
    }
}
