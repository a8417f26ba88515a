// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// the IM events a screen can listen to. Every event is optional. The in-process stand-in delivers
// new messages; there is no server to force the user offline or expire a signature.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class IMEventListener {

    public void onNewMessage(V2TIMMessage msg) {
    }

    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }
}
