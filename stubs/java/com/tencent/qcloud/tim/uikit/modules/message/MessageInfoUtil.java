// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// builds the messages the chat sends or shows.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        return new MessageInfo(V2TIMMessage.createText(text));
    }

    /**
     * A custom message carrying the given data (JSON), or null when there is none.
     */
    public static MessageInfo buildCustomMessage(String data) {
        if (data == null) {
            return null;
        }
        return new MessageInfo(V2TIMMessage.createCustom(data.getBytes(StandardCharsets.UTF_8)));
    }

    public static MessageInfo buildLocationMessage(String description, double longitude, double latitude) {
        MessageInfo info = new MessageInfo(V2TIMMessage.createLocation());
        info.setLocation(description, longitude, latitude);
        return info;
    }
}
