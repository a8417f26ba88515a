// Stand-in for the Tencent IM SDK (V2TIM), a chat service that can't be had here: the SDK
// configuration. The in-process stand-in has nothing to configure.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
