/*
 * Stand-in for Walle (com.meituan.android.walle), a channel-packaging library that is not served.
 * a(file) = get: the channel payload (id 0x71777777) of the APK, a flat JSON object whose "channel"
 * value is the channel; null when the APK carries none, and the app then uses its default channel.
 */
package com.meituan.android.walle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public final class ChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";

    private ChannelReader() {
    }

    public static ChannelInfo a(File apkFile) {
        String payload = PayloadReader.d(apkFile, CHANNEL_BLOCK_ID);
        if (payload == null) {
            return null;
        }
        try {
            return new ChannelInfo(new JSONObject(payload).optString(CHANNEL_KEY, null));
        } catch (JSONException e) {
            return null;
        }
    }
}
