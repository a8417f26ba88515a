/*
 * Stand-in for Walle (com.meituan.android.walle), a channel-packaging library that is not served:
 * the channel written into an APK. a() = getChannel. See ChannelReader.
 */
package com.meituan.android.walle;

public class ChannelInfo {

    private final String channel;

    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String a() {
        return channel;
    }
}
