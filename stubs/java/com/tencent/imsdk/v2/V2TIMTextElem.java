// Stand-in for the Tencent IM SDK (V2TIM), a chat service that can't be had here: the payload of
// a text message.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    public V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
