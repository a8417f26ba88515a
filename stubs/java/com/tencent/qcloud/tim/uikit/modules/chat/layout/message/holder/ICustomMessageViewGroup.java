// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// the row into which the app draws a custom message.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.view.ViewGroup;

public interface ICustomMessageViewGroup {
    void addMessageItemView(View view, ViewGroup.LayoutParams params);
}
