// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// the result callback of a TUIKit call.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
