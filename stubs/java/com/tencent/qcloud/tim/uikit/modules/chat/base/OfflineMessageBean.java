// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// the chat an offline push notification points at (its chat type and the conversation id).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageBean {
    public int chatType;
    public String sender;
}
