// Stand-in for the Tencent IM SDK (V2TIM), a chat service that can't be had here: one message of
// the in-process stand-in. It carries its sender, its group conversation and one element (text,
// custom data or a location, which the TUIKit stand-in keeps in its MessageInfo).
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;

    private final int elemType;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;
    private String sender;
    private String groupID;

    private V2TIMMessage(int elemType, V2TIMTextElem textElem, V2TIMCustomElem customElem) {
        this.elemType = elemType;
        this.textElem = textElem;
        this.customElem = customElem;
        this.sender = V2TIMManager.getInstance().getLoginUser();
    }

    public static V2TIMMessage createText(String text) {
        return new V2TIMMessage(V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text), null);
    }

    public static V2TIMMessage createCustom(byte[] data) {
        return new V2TIMMessage(V2TIM_ELEM_TYPE_CUSTOM, null, new V2TIMCustomElem(data));
    }

    /**
     * This message holds no location element or coordinates, while the IM SDK's location messages
     * carry a V2TIMLocationElem.
     */
    public static V2TIMMessage createLocation() {
        return new V2TIMMessage(V2TIM_ELEM_TYPE_LOCATION, null, null);
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * The id of the group conversation the message belongs to.
     */
    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    /**
     * True when the logged-in user sent this message.
     */
    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }
}
