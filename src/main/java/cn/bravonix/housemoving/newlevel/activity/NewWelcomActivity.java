/*
 * Launch screen that holds startup until the privacy agreement is accepted. onCreate registers
 * with EventBus and either calls startMainFlow at once, when the stored agreement flag is true, or
 * shows PrivacyAgreementDialogFragment and waits. A MessageWrap with code 5 then calls
 * startMainFlow. startMainFlow sets flowStarted, starts location, push, Umeng and Sensors data
 * collection, logs the stored user in to Sensors and opens Main2Activity; onStop closes this
 * screen only after flowStarted is set.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.eventbusmode.MessageWrap;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.module.map.LocationUtils;
import cn.bravonix.housemoving.newlevel.dialog.PrivacyAgreementDialogFragment;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.newlevel.utils.ImUtils;
import cn.bravonix.housemoving.push.ServiceHelper;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.ui.base.FastActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 启动页：隐私政策同意后进入主页面
 */
public class NewWelcomActivity extends FastActivity {

    private static final String TAG = "WelcomeActivity";

    /**
     * Guards the handler so it opens the main screen at most once.
     */
    private boolean navigated;
    /**
     * Any message opens Main2Activity, but only while this screen is not finishing and has not
     * navigated yet.
     */
    private Handler navigateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (NewWelcomActivity.this != null && !NewWelcomActivity.this.isFinishing() && !navigated) {
                navigated = true;
                Main2Activity.start(NewWelcomActivity.this);
                overridePendingTransition(0, 0);
            }
        };

    };

    /**
     * Unlike a full reset on every call, this resets the configuration only when the font scale
     * differs from 1.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    boolean flowStarted;

    /**
     * 进入主流程：初始化定位、推送、统计并打开主页面
     */
    public void startMainFlow() {
        // Set first, so the onStop that follows leaving for Main2Activity finishes this screen.
        flowStarted = true;
        LocationUtils.getInstance(context).initLocation();
        ServiceHelper.initCloudChannel(ApplicationController.getInstance());
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        SensorsDataAPI.sharedInstance().enableDataCollect();
        // Sensors logs in with the stored user's id only when a user is stored.
        if (new StorageUser().get() != null){
            SensorsDataAPI.sharedInstance().login(String.valueOf(new StorageUser().get().getId()));
        }
        Main2Activity.start(this);
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calling getResources applies its font-scale reset to the new configuration.
        if (newConfig.fontScale != 1)
            getResources();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate sets the content view.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Registered before the privacy dialog can post its event, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        ImUtils.loginWithCachedSign(context);

        // 检查隐私政策是否已同意
        Boolean hasAgreePrivacy = ConfigUtils.getInstance(this)
                .getBoolean(ConfigEnum.HAS_AGREE_PRIVACY_AGREEMENT);

        // A null flag, which means it was never stored, counts as not agreed.
        if (hasAgreePrivacy != null && hasAgreePrivacy) {
            // 已同意 → 直接进入主流程
            startMainFlow();
        } else {
            // 未同意 → 显示隐私政策弹框
            flowStarted = false;
            BravoNixNetworkApi.getInstance().init();
            PrivacyAgreementDialogFragment.newInstance(0)
                    .show(getSupportFragmentManager(), "PrivacyAgreementDialogFragment");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MessageWrap messageWrap) {
        // Only code 5 is handled; both branches start the main flow, and the second also records
        // that permissions were requested.
        switch (messageWrap.getCode()) {
            // 权限通知
            case 5:
                Boolean res1 = ConfigUtils.getInstance(NewWelcomActivity.this).getBoolean(ConfigEnum.HAS_REQUEST_PERMISSION);
                if (res1 != null && res1) { //已申请权限
                    startMainFlow();
                } else { //没申请权限
                    ConfigUtils.getInstance(NewWelcomActivity.this).putValue(ConfigEnum.HAS_REQUEST_PERMISSION, true);
                    startMainFlow();
                }
                break;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 隐私政策还在等用户操作时，不能 finish
        if (flowStarted) {
            finish();
        }
    }


}
