// Stand-in for the Tencent IM SDK (V2TIM), a chat service that can't be had here (its SDK also
// needs native code): the result callback of an IM call.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
