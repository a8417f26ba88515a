// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// its constants.
package com.tencent.qcloud.tim.uikit.utils;

public class TUIKitConstants {
    /**
     * The version of the custom hello message the app writes (its drawer handles versions 1
     * and 4).
     */
    public static final int version = 4;
}
