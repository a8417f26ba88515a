// Stand-in for Tencent's TUIKit chat UI and its IM service, which can't be had here (the IM SDK
// needs native code and Tencent's servers). Chat runs in process: login keeps the user in
// V2TIMManager, and conversations live in ConversationManagerKit.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final String MODULE = "TUIKit";

    private static Context appContext;
    private static TUIKitConfigs configs;
    private static final List<IMEventListener> imEventListeners = new CopyOnWriteArrayList<>();

    /**
     * The chat service of this stand-in lives in the app's process: a new app instance on the same
     * host (another application object) starts it empty, logged out and with no conversations.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        // sdkAppID is ignored here, while TUIKit passes it to the IM SDK to select the app on
        // Tencent's servers.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext != null && appContext != app) {
            V2TIMManager.getInstance().logout(null);
            ConversationManagerKit.getInstance().clear();
        }
        appContext = app;
        TUIKit.configs = configs;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static TUIKitConfigs getConfigs() {
        if (configs == null) {
            configs = new TUIKitConfigs();
        }
        return configs;
    }

    public static void login(String userId, String userSig, final IUIKitCallBack callBack) {
        if (appContext == null) {
            if (callBack != null) {
                callBack.onError(MODULE, V2TIMManager.ERR_SDK_NOT_INITIALIZED, "TUIKit is not initialized");
            }
            return;
        }
        // The callback runs before login returns, after the conversation list has been reloaded,
        // while TUIKit's own login answers later from the IM server.
        V2TIMManager.getInstance().login(userId, userSig, reloadingConversations(callBack));
    }

    public static void logout(final IUIKitCallBack callBack) {
        V2TIMManager.getInstance().logout(reloadingConversations(callBack));
    }

    /**
     * Reports to the caller; on success the conversations of the user now logged in (or of none) first replace
     * those shown so far.
     */
    private static V2TIMCallback reloadingConversations(final IUIKitCallBack callBack) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ConversationManagerKit.getInstance().loadConversation(null);
                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(MODULE, code, desc);
                }
            }
        };
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !imEventListeners.contains(listener)) {
            imEventListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        imEventListeners.remove(listener);
    }

    /**
     * Tells every IM event listener that a message has arrived (called by ConversationManagerKit).
     */
    public static void notifyNewMessage(V2TIMMessage message) {
        for (IMEventListener listener : imEventListeners) {
            listener.onNewMessage(message);
        }
    }
}
