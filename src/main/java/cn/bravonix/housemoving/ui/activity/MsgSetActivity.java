/*
 * Shows two push-notification switches, app and SMS, filled from the locally stored user, and
 * saves them to the server when the screen pauses. onCreate reads the cached User. Only when it
 * has push settings are the switches set and the list shown in place of the loading panel.
 * pushSetting then gates onPause: once it is non-null, every pause builds 1/0 flags from the
 * switches and sends them. On success it fetches the user again and stores it, so the next
 * onCreate sees the saved values. Without cached push settings, the loading panel stays up and
 * nothing is ever sent.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.User;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.view.itemview.SetPushItem;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.jaeger.library.StatusBarUtil;

public class MsgSetActivity extends FastActivity {

    private static class NoticeOption {
        public int flagApp;
        public int flagPromotion;
        public int flagCapital;
        public int flagCar;
        public int flagSms;
        private static NoticeOption instance = new NoticeOption();

        public static NoticeOption getInstance() {
            return instance;
        }

        public int getFlagApp() {
            return flagApp;
        }

        public void setFlagApp(int flagApp) {
            this.flagApp = flagApp;
        }

        public int getFlagPromotion() {
            return flagPromotion;
        }

        public void setFlagPromotion(int flagPromotion) {
            this.flagPromotion = flagPromotion;
        }

        public int getFlagCapital() {
            return flagCapital;
        }

        public void setFlagCapital(int flagCapital) {
            this.flagCapital = flagCapital;
        }

        public int getFlagCar() {
            return flagCar;
        }

        public void setFlagCar(int flagCar) {
            this.flagCar = flagCar;
        }

        public int getFlagSms() {
            return flagSms;
        }

        public void setFlagSms(int flagSms) {
            this.flagSms = flagSms;
        }

        @Override
        public String toString() {
            return "NoticeOption [flag_app=" + flagApp + ", flag_promotion=" + flagPromotion + ", flag_capital=" + flagCapital +
                    ", flag_car=" + flagCar + ", flag_sms=" + flagSms + "]";
        }

    }

    /**
     * These hold the last flags built for sending; each buildPushParams call rewrites them.
     */
    private int appFlag = 0;
    private int smsFlag = 0;

    private static final String TAG = "MsgSetActivity";

    @BindView(R.id.msg_set_app)
    SetPushItem mMsgAppView;

    @BindView(R.id.msg_set_sms)
    SetPushItem mMsgSmsView;

    @BindView(R.id.common_title)
    TextView mTitle;

    @BindView(R.id.llList)
    LinearLayout llList;

    @BindView(R.id.llLoading)
    LinearLayout llLoading;

    private static final String APP_KEY = "app";
    private static final String SMS_KEY = "sms";

    private User user;
    /**
     * This is non-null only when the cached user had push settings, and it decides whether onPause
     * submits.
     */
    User.PushSettingBean pushSetting;

    /**
     * Each switch maps to 1 when selected and 0 otherwise, so app on and SMS off gives flag_app=1
     * and flag_sms=0; only these two keys are sent.
     */
    private RequestParams buildPushParams() {
        RequestParams rp = new RequestParams();
        // The switches are read at the moment of sending, so the request carries the state on
        // screen when the pause happens.
        appFlag = mMsgAppView.isSelected()? 1:0;
        smsFlag = mMsgSmsView.isSelected()? 1:0;
        rp.putInt("flag_app", appFlag);
        rp.putInt("flag_sms", smsFlag);
        return rp;
    }

    private void initPushItems() {
        mMsgAppView.setItemTextDefault("App推送");
        mMsgAppView.setItemRightIcon(R.drawable.action_push_selector);
        mMsgSmsView.setItemTextDefault("短信推送");
        mMsgSmsView.setItemRightIcon(R.drawable.action_push_selector);
    }

    /**
     * Runs on every pause once push settings are loaded, changed or not. On success the cached
     * user is refreshed, so the next open shows what the server stored. On failure only a toast
     * appears and the change is not retried.
     */
    private void submitPushSettings() {
        BravoNixNetworkApi.createService(BravoNixService.class)
                .setPushSetting(buildPushParams())
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Success only triggers a reload of the user; the response body itself is
                        // not used.
                        refreshUser();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // The server's message is shown as is, and the switches on screen are left
                        // as the user set them.
                        CommonUtils.showToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Reloads the whole user with an empty parameter set; a null body leaves the stored user
     * unchanged, and failures are ignored without notice.
     */
    private void refreshUser() {
        BravoNixNetworkApi.createService(BravoNixService.class)
                .getUserInfo(new RequestParams())
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (user != null) {
                            new StorageUser().set(user);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {

                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public static void start(Activity activity) {
        // The screen opens only when ensureLoggedIn returns true; otherwise nothing is started
        // here.
        if (new StorageUserLoginInfo().ensureLoggedIn(activity)) {
            activity.startActivity(new Intent(activity, MsgSetActivity.class));
        }
    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this,
                getResources().getColor(R.color.common_title_head_bg), 0);
        StatusBarUtil.u(MsgSetActivity.this);
    }

    @OnClick(R.id.back_barbutton)
    void jumpToMainActivity() {
        // Back only finishes the activity; saving happens in onPause, which runs as the activity
        // leaves.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText(R.string.msg_set_title);
        llLoading.setVisibility(View.VISIBLE);

        // The switches come from the stored copy of the user, not from a fresh request, so they
        // show whatever refreshUser last saved.
        user = new StorageUser().get();

        initPushItems();

        if (user != null) {
            pushSetting = user.getPushSetting();
            if (pushSetting != null){
                // Only a flag equal to 1 selects a switch; 0 or any other value shows it as off.
                mMsgAppView.setItemSelect(pushSetting.getFlag_app() == 1);
                mMsgSmsView.setItemSelect(pushSetting.getFlag_sms() == 1);

                llList.setVisibility(View.VISIBLE);
                llLoading.setVisibility(View.GONE);
            }
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_set;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Settings are saved on pause once loaded, so leaving by back or by switching apps both
        // submit the current switches.
        if (pushSetting != null) {
            submitPushSettings();
        }
    }
}
