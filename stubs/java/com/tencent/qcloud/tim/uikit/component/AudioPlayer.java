// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// the player of voice messages. The stand-in chat has no voice messages, so nothing is ever
// playing and stopping has nothing to do.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
