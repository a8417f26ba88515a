// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// the custom emoji settings. The stand-in offers no emoji panel, so there is nothing to set.
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
