/*
 * Configures a chat layout for the order chat. The message area gets a set avatar, font size,
 * colours and left bubble, and a drawer for custom greeting messages. The input area has file
 * sending disabled, has contact disabled once the order is finished, and gains a location action.
 * The location action opens LocationActivity through a static callback, and the place picked there
 * is sent as a location message. Custom message data is parsed as JSON into CustomHelloMessage and
 * passed to CustomHelloTIMUIController when its version is 1 or 4.
 */
package cn.bravonix.housemoving.module.im.helper;

import android.content.Context;
import android.content.Intent;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.module.im.activity.LocationActivity;
import cn.bravonix.housemoving.module.im.bean.CustomHelloMessage;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

public class ChatLayoutHelper {
    private static final String TAG = "ChatLayoutHelper";

    private Context context;
    /**
     * Read only for its Finished flag, and this must be non-null before setupChatLayout runs.
     */
    private CustomHelloMessage helloMessage;

    public ChatLayoutHelper(Context context, CustomHelloMessage msg) {
        this.context = context;
        this.helloMessage = msg;
    }

    public class CustomMessageDraw implements IOnCustomMessageDrawListener {

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
            // 只处理自定义消息
            if (messageInfo.getTimMessage().getElemType() != 2) {
                return;
            }

            V2TIMCustomElem e = messageInfo.getTimMessage().getCustomElem();

            CustomHelloMessage message = null;
            try {
                // A JSON syntax error is caught and logged, and message stays null. Empty data
                // also leaves it null, and the check below covers both cases.
                message = new Gson().fromJson(new String(e.getData()), CustomHelloMessage.class);
            } catch (Exception ex) {
                TUIKitLog.w(TAG, "invalid json: " + new String(e.getData()) + " "
                        + ex.getMessage());
            }

            if (message == null) {
                TUIKitLog.e(TAG, "No Custom Data: " + new String(e.getData()));
                return;
            }

            // Any other version, including 0 from a payload that has no version key, is logged and
            // left undrawn.
            if (message.getVersion() == 1 || message.getVersion() == 4) {
                CustomHelloTIMUIController.showCustomMessage(parent, message);
            } else {
                TUIKitLog.w(TAG, "unsupported version: " + message);
            }
        }
    }

    private void openLocationPicker(InputLayout inputLayout) {

        Intent intent = new Intent(context, LocationActivity.class);

        // The callback is stored in a static field before the activity starts, so it must be set
        // first. Each call replaces the previous callback.
        LocationActivity.callback = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                PoiItem item = (PoiItem) data;

                // The description is the place title and its address snippet on two lines, for
                // example "Station\nNo. 1 Road".
                String desc = item.getTitle() + "\n" + item.getSnippet();
                LatLng latLng = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());

                // The builder takes longitude before latitude, the reverse of the LatLng
                // constructor above.
                MessageInfo messageInfo = MessageInfoUtil.buildLocationMessage(desc, latLng.longitude, latLng.latitude);

                // When the input layout has no message handler, the picked place is dropped
                // without any message.
                if (inputLayout.getmMessageHandler() != null) {
                    inputLayout.getmMessageHandler().sendMessage(messageInfo);
                    inputLayout.hideSoftInput();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        };

        context.startActivity(intent);
    }

    public void setupChatLayout(ChatLayout chatLayout) {
        MessageLayoutUI mui = chatLayout.getMessageLayout();

        mui.setAvatar(R.drawable.im_user_default);
        mui.setChatContextFontSize(15);
        mui.setLeftBubble(context.getResources().getDrawable(R.drawable.chat_left_icon));
        mui.setRightChatContentFontColor(context.getResources().getColor(R.color.black_three));
        mui.setLeftChatContentFontColor(context.getResources().getColor(R.color.black_three));
        mui.setOnCustomMessageDrawListener(new CustomMessageDraw());

        InputLayout inputLayout = chatLayout.getInputLayout();

        inputLayout.disableSendFileAction(true);
        // When the order is finished, contact is disabled and the given notice is shown instead.
        inputLayout.disableContact(helloMessage.isFinished(), "订单已完成：无法使用此功能");

        InputMoreActionUnit action = new InputMoreActionUnit();
        action.setIconResId(R.drawable.icon_im_location);
        action.setTitleId(R.string.location);
        // Each tap creates a new callback for this inputLayout, so the place is sent into the chat
        // that opened the picker.
        action.setOnClickListener(v -> {
            openLocationPicker(inputLayout);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        inputLayout.addAction(action);
    }
}
