// Stand-in for the Tencent IM SDK (V2TIM), a chat service that can't be had here: offline push.
// No push service exists in process, so switching between foreground and background has nothing
// to tell and succeeds at once.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {

    public void doForeground(V2TIMCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
