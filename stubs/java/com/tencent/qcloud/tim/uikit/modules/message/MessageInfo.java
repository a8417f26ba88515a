// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// one message as the chat list shows it. A location message keeps its place here.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    private final V2TIMMessage timMessage;
    private double latitude;
    private double longitude;
    private String addRessDes;

    MessageInfo(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The description of a location message's place.
     */
    public String getAddRessDes() {
        return addRessDes;
    }

    void setLocation(String description, double longitude, double latitude) {
        this.addRessDes = description;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }
}
