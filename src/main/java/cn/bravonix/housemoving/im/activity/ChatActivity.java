/*
 * Opens a chat screen from an intent, either a normal launch carrying a serialized ChatInfo or an
 * offline push parsed by OfflineMessageDispatcher. For offline pushes, and for normal launches
 * without a custom_message extra, the order id is taken from the chat id before the first
 * underscore. The order detail is then fetched and a greeting is serialized into the bundle under
 * custom_message. initChatFragment then shows ChatFragment directly, or first fetches a signature
 * and logs in when the IM login status equals 3. The same bundle passes through every step and
 * becomes the fragment's arguments.
 */
package cn.bravonix.housemoving.im.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.User;
import cn.bravonix.housemoving.module.im.bean.CustomHelloMessage;
import cn.bravonix.housemoving.module.im.bean.IMSignBean;
import cn.bravonix.housemoving.module.im.fragment.ChatFragment;
import cn.bravonix.housemoving.module.im.thirdpush.OfflineMessageDispatcher;
import cn.bravonix.housemoving.network.OrderRequestParam;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.ToastHelper;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qiniu.android.utils.StringUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.List;

public class ChatActivity extends FastActivity {
    private static final String TAG = ChatActivity.class.getSimpleName();
    /**
     * Set by handleIntent before any request starts; the order-detail callback later sets its chat
     * name to the order id.
     */
    private ChatInfo chatInfo;
    private ChatFragment chatFragment;


    /**
     * 登录腾讯im
     */
    private void loginTuiKit(final String uid, String sign, final Bundle bundle) {


        // The IM user id is the app uid prefixed with "u". On success the fragment gets the bundle
        // prepared by handleIntent and requestOrderInfo.
        TUIKit.login("u" + uid, sign, new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A login error only shows the message; the activity stays open with no chat
                // fragment added.
                ToastHelper.showToast(context, errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                chatFragment = new ChatFragment();
                chatFragment.setArguments(bundle);
                // commitAllowingStateLoss lets the transaction run even when this callback arrives
                // after the activity has saved its state, at the cost of that state possibly being
                // lost.
                getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();

            }
        });
    }

    private void initChatFragment(Bundle bundle) {
        // Status 3 leads to a signature request and a login before the fragment is shown. Status 2
        // closes the screen with a prompt to re-enter. Any other value shows the fragment at once.
        if (V2TIMManager.getInstance().getLoginStatus() == 3) {
            User user = new StorageUser().get();

            // If the stored user is null, getId throws NullPointerException, which is caught here
            // and closes the activity.
            try {
                String uid = "" + user.getId();
                if (StringUtils.isNullOrEmpty(uid)) {
                    finish();
                }
                requestImSign(uid, bundle);
            } catch (NullPointerException npe) {
                finish();
            }
        } else {
            if(V2TIMManager.getInstance().getLoginStatus() == 2){
                ToastHelper.showToast(context,"正在初始化，请重新进入");
                finish();
            }else{
                chatFragment = new ChatFragment();
                chatFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();
            }

        }
    }


    private void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            finish();
            return;
        }
        OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(intent);
        if (bean != null) {
            chatInfo = new ChatInfo();
            chatInfo.setType(bean.chatType);
            chatInfo.setId(bean.sender);
            extras.putSerializable("chatInfo", chatInfo);
            // The sender id up to the first underscore is used as the order id; a sender "123_4"
            // gives order id "123".
            requestOrderInfo(bean.sender.split("_")[0] + "", extras);
            TUIKitLog.i(TAG, "offline mChatInfo: " + chatInfo);
        } else {
            // Normal launch: the caller must supply a ChatInfo under "chatInfo", otherwise the
            // screen closes.
            chatInfo = (ChatInfo) extras.getSerializable("chatInfo");
            if (chatInfo == null) {
                finish();
                return;
            }

            String customMessage = extras.getString("custom_message");
            // A non-empty custom_message extra counts as an already built greeting, so the order
            // request is skipped and the fragment is set up directly.
            if (StringUtils.isNullOrEmpty(customMessage)) {
                requestOrderInfo(chatInfo.getId().split("_")[0] + "", extras);
            } else {
                initChatFragment(extras);
            }
        }
    }


    /**
     * 请求im鉴权
     */
    private void requestImSign(String uid, final Bundle bundle) {
        // The request sends the uid with type "0". An empty sign closes the activity, and a
        // non-empty one goes on to the TUIKit login.
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("type", "0");
        BravoNixNetworkApi.createService(BravoNixService.class)
                .getImUserSign(params)
                .subscribe(new BaseObserver<IMSignBean>() {
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(IMSignBean imSignBean) {
                        // 开始初始化IM
                        String sign = imSignBean.getSign();
                        Log.d(TAG, "获取的sign");

                        if (StringUtils.isNullOrEmpty(sign)) {
                            finish();
                        } else {
                            // The signature is saved in ConfigUtils under IM_SIGN before the login
                            // call uses it.
                            ConfigUtils.getInstance(context).putValue(ConfigEnum.IM_SIGN, sign);
                            // 自动登录
                            loginTuiKit(uid, sign, bundle);
                        }


                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * The lock covers only building and subscribing the request. composeWithActivity moves the
     * call off the main thread and delivers the callback on the main thread, outside the lock.
     */
    private synchronized void requestOrderInfo(String orderId, Bundle bundle) {
        //orderid
        OrderRequestParam orderRequestParam = new OrderRequestParam(orderId);

        BravoNixNetworkApi.createService(BravoNixService.class)
                .getOrderDetail(orderRequestParam.getParams())
                .compose(RxHelper.composeWithActivity(ChatActivity.this.context))
                .subscribe(new BaseObserver<OrderInfoBean>() {
                    @Override
                    public void onSuccess(OrderInfoBean orderInfoBean) {
                        // A null body is handled like a failed request: toast, then close.
                        if (orderInfoBean == null) {
                            Toast.makeText(context, "获取订单信息失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                        CustomHelloMessage customHelloMessage = new CustomHelloMessage();
                        chatInfo.setChatName(orderId);
                        customHelloMessage.setVersion(TUIKitConstants.version);
                        customHelloMessage.setFirstMessageTitle(orderInfoBean.getImtips().getTitle());
                        customHelloMessage.setFirstMessageContent(orderInfoBean.getImtips().getDetail());
                        // The greeting is marked finished when orderFlag is above 5000, or exactly
                        // 5000 with isNeedPay equal to 0. Because && binds tighter than ||, 6000
                        // counts as finished whatever the payment state, while 5000 with isNeedPay
                        // 1 does not.
                        customHelloMessage.setFinished(orderInfoBean.getOrderFlag() > 5000 || orderInfoBean.getOrderFlag() == 5000 && orderInfoBean.getOrderStatus().getIsNeedPay() == 0);

                        // The greeting is stored as JSON under custom_message, the key
                        // handleIntent checks, and this bundle becomes the fragment's arguments.
                        bundle.putString("custom_message", new Gson().toJson(customHelloMessage));

                        initChatFragment(bundle);
                    }


                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Toast.makeText(context, "获取订单信息失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.u(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent is called right after the request is issued, not from the listener, so chat
        // setup does not depend on the outcome; only a grant resets LOCATION_TIME to 0.
        Acp.getInstance(this).request(
                new AcpOptions.Builder().setPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).build()
                , new AcpListener() {
                    @Override
                    public void onGranted() {
                        ConfigUtils.getInstance(context)
                                .putValue(ConfigEnum.LOCATION_TIME, 0L);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {

                    }
                });

        handleIntent(getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reruns the whole flow, replacing chatInfo and, once its requests complete,
        // the fragment in empty_view.
        handleIntent(intent);
    }


    @Override
    protected int getLayoutId() {
        // The fragment transactions target R.id.empty_view, so this layout must provide that
        // container.
        return R.layout.activity_conversation;
    }
}
