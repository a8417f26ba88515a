/*
 * Hosts a single chat screen. Setup runs in onResume, not in onCreateView. It reads the ChatInfo
 * and the custom-message JSON from the arguments, parses that JSON into a CustomHelloMessage, and
 * builds the chat layout and its title bar. It then passes the message to ChatLayoutHelper for
 * styling and input actions. The phone icon requests a number bound to the order and dials it.
 * Leaving the screen stops any audio, and destroying it exits the chat.
 */
package cn.bravonix.housemoving.module.im.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.module.im.bean.CustomHelloMessage;
import cn.bravonix.housemoving.module.im.helper.ChatLayoutHelper;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.VirtualPhoneResultBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * 消息收发处理界面
 */
public class ChatFragment extends RxFragment {

    private ChatLayout chatLayout;
    private TitleBarLayout titleBarLayout;
    private ChatInfo chatInfo;
    private View rootView;
    /**
     * Setup is skipped on later resumes once this is false. It stays true when arguments lack
     * chatInfo, so the next resume tries again.
     */
    private boolean needsSetup = true;
    private String customMessageJson;
    private CustomHelloMessage helloMessage;
    /**
     * Saved in onAttach for the failure toast.
     */
    public Context context;

    /**
     * Posts the order number with type "0" to the bind-virtual-phone service; the call is tied to
     * this fragment's lifecycle through RxHelper.
     */
    private void requestVirtualPhone(String orderNum) {
        RequestParams requestParams = new RequestParams();

        requestParams.put("orderNum", orderNum);
        requestParams.put("type", "0");

        BravoNixNetworkApi.createService(BravoNixService.class).bindVirtualPhone(requestParams)
                .compose(RxHelper.composeWithFragment(this)).subscribe(new BaseObserver<VirtualPhoneResultBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(VirtualPhoneResultBean t) {
                // A reply can arrive after the user has left, so the screen is checked before
                // showing a toast or starting a call.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A missing result or an empty telX is reported with the same retry message as a
                // network failure.
                if (t == null || TextUtils.isEmpty(t.getTelX())) {
                    Toast.makeText(getActivity(), "当前网络异常，请重新拨打", Toast.LENGTH_LONG).show();
                    return;
                }

                AndroidUtils.callPhone(getActivity(), t.getTelX());
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Toast.makeText(context, "当前网络异常，请重新拨打", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Must run before ChatLayoutHelper.setupChatLayout, because it assigns the chatLayout field
     * that the helper configures.
     */
    private void initView() {
        // 从布局文件中获取聊天面板组件
        chatLayout = rootView.findViewById(R.id.chat_layout);

        // 单聊面板的默认UI和交互初始化
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(customMessageJson);
        // The same JSON that onResume parses into helloMessage is also handed to the layout as a
        // prebuilt custom message.
        chatLayout.initDefault(messageInfo);

        // 传入组装好的ChatInfo
        chatLayout.setChatInfo(chatInfo);
        // 获取标题栏组件
        titleBarLayout = chatLayout.getTitleBar();

        titleBarLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarLayout.setLeftIcon(R.drawable.actionbar_back_selector);
        titleBarLayout.getMiddleTitle().setTextColor(Color.parseColor("#0090ff"));
        titleBarLayout.getMiddleTitle().setTextSize(19);
        titleBarLayout.setRightIcon(R.drawable.icon_phone_blue);
        titleBarLayout.setOnRightClickListener(v -> {

            // The chat name is sent as the order number.
            requestVirtualPhone(chatInfo.getChatName());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        titleBarLayout.setOnLeftClickListener(v -> {
            // The back icon closes the whole hosting activity, not just this fragment.
            getActivity().finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // 长按菜单使用的位置比点击位置小一
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
            }
        });

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chat_fragment, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // chatLayout is still null if setup never ran, for example when chatInfo was missing.
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops voice playback so that it does not go on after the screen is hidden.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!needsSetup) {
            return;
        }

        Bundle bundle = getArguments();

        // Both values come from the arguments bundle, under the keys "chatInfo" and
        // "custom_message".
        chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        customMessageJson = bundle.getString("custom_message");
        if (chatInfo == null) {
            return;
        }

        // The parsed message decides, in ChatLayoutHelper, whether contact is disabled; when
        // customMessageJson is null, Gson returns null here.
        helloMessage = new Gson().fromJson(customMessageJson, CustomHelloMessage.class);
        initView();

        ChatLayoutHelper helper = new ChatLayoutHelper(getActivity(), helloMessage);
        helper.setupChatLayout(chatLayout);

        // Set only after the view and helper setup are finished, so a resume that returns early
        // retries the full setup.
        needsSetup = false;
    }


}
