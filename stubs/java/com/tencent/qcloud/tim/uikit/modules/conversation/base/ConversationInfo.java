// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// one conversation in the list, with its count of unread messages.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class ConversationInfo {
    private final String id;
    private int unRead;

    public ConversationInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }
}
