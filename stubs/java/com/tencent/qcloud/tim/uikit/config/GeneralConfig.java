// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// the general settings. The app keeps the defaults, and the stand-in has none to change.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
