/*
 * Application subclass that sets up per-process state and the app's SDKs at startup, and tracks
 * whether any activity is visible. onCreate stores the singleton and reads its own process name.
 * Crash reporting, maps, analytics, the IM kit, lifecycle tracking and the database are set up
 * only in the main process. Key-value storage, network settings and push are set up in every
 * process. The lifecycle handler moves the IM kit between foreground and background, adding a
 * message notifier and badge watcher when the last activity stops and removing them on return.
 */
package cn.bravonix.housemoving.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.bravonix.housemoving.BuildConfig;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.base.NetworkApi;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.mode.DeviceInfo;
import cn.bravonix.housemoving.mode.UserLoginInfo;
import cn.bravonix.housemoving.module.im.utils.MessageNotification;
import cn.bravonix.housemoving.network.BRURL_BASE;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.utils.BravoNixActivityManager;
import cn.bravonix.housemoving.newlevel.utils.PushMain;
import cn.bravonix.housemoving.push.CustomHuiWeiPushReceiver;
import cn.bravonix.housemoving.push.ServiceHelper;
import cn.bravonix.housemoving.pushHandler.PushHandler;
import cn.bravonix.housemoving.storage.Storage;
import cn.bravonix.housemoving.storage.StorageDeviceInfo;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.utils.ChannelUtil;
import cn.bravonix.housemoving.utils.ScreenUtil;
import cn.bravonix.housemoving.utils.StorageUtil;

import com.baidu.mapapi.SDKInitializer;
import com.bravonix.housemoving.gen.DaoMaster;
import com.bravonix.housemoving.gen.DaoSession;
import com.qiniu.android.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.taobao.sophix.SophixManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import razerdp.blur.thread.ThreadPoolManager;

public class ApplicationController extends Application {
    private static final String TAG = ApplicationController.class.getSimpleName();
    /**
     * Assigned first in onCreate; initDatabase reads it through getInstance, so it must be set
     * before that call, and it is null before onCreate.
     */
    private static ApplicationController instance;

    /**
     * App id passed to TUIKit.init in initTUIKit.
     */
    public static final int TUIKIT_SDK_APP_ID = 1400417856;

    /**
     * Created while the Application is constructed, so it posts to that thread's looper; only
     * scheduleDelayedRequest uses it.
     */
    private Handler handler = new Handler();
    /**
     * Set only in the main process by initDatabase; in other processes it stays null and
     * getDaoSession returns null.
     */
    static DaoSession daoSession;
    /**
     * Totals of every start and stop seen by AppLifecycleHandler, never reset; their difference is
     * the number of started activities, e.g. 3 starts and 2 stops leaves one started.
     */
    private static int foregroundActivityCount = 0,stoppedActivityCount = 0;

    private String uniqueId;

    /**
     * Builds a 12-character lowercase hex string from two random values below 0xFFFFFF. Each part
     * has at most six digits, and fewer when the value is under 0x100000, so the loop retries
     * until both are six long. For example "a1b2c3" plus "4d5" gives nine characters and is
     * discarded.
     */
    private String generateRandomId() {
        String str = "";
        while (str.length() != 12){
            str = Integer.toHexString((int) (Math.random() * 0xFFFFFF))
                    + Integer.toHexString((int) (Math.random() * 0xFFFFFF));
        }
        return str;
    }

    public static ApplicationController getInstance() {
        return instance;
    }

    boolean isMainProcess;
    /**
     * Reads /proc/<pid>/cmdline, whose first line holds the process name padded with NUL
     * characters; trim strips them because they fall below space. Returns null if reading fails,
     * and the reader is closed in every case.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid
                    + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Runs only in the main process, after the map SDK and before lifecycle tracking and the
     * database. StorageUtil gets a null second argument, and the last step asks the patch manager
     * to query and load a new patch.
     */
    private void initSdks() {
        initUmeng();
        PushHandler.init();
        StorageUtil.init(this,null);
        ScreenUtil.init(this);
        initTUIKit();
        initSensorsData();
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    private void initCrashReport(){
        // Crash reporter setup runs on a pool thread so onCreate does not wait for it; onCreate
        // skips this method in debug builds.
        ThreadPoolManager.execute(()->{
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
        });
    }

    private void initDatabase(){
        // Opens the writable database through the generated DevOpenHelper, creating it if needed,
        // and keeps a single session for the process.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getInstance(), "bluerhinoclient.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    private void initTUIKit() {
        // SDK配置参考：此处使用默认配置.
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new V2TIMSDKConfig());
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        TUIKit.init(this, TUIKIT_SDK_APP_ID, configs);
    }

    /**
     * Pre-initialises analytics with the channel from ChannelUtil and manual page collection. The
     * OAID callback is ignored when empty. Otherwise it loads the stored DeviceInfo, creating one
     * if none exists, overwrites deviceid and saves it back.
     */
    private void initUmeng() {
        UMConfigure.preInit(this,"YOUR_UMENG_APP_KEY",ChannelUtil.getChannel(this));
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            UMConfigure.setProcessEvent(true);//支持多进程打点
            UMConfigure.getOaid(this, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String s) {
                    if(!StringUtils.isNullOrEmpty(s)){
                        Storage<DeviceInfo> deviceInfoStorage = new StorageDeviceInfo();
                        DeviceInfo deviceInfo = deviceInfoStorage.get();
                        if(deviceInfo == null){
                            deviceInfo = new DeviceInfo();
                        }
                        deviceInfo.deviceid = s;
                        deviceInfoStorage.set(deviceInfo);
                    }
                }
            });
    }
    /**
     * True while more starts than stops have been counted. It stays false in processes where the
     * lifecycle handler is not registered, because both counters stay at zero there.
     */
    public static boolean isForeground(){
        return foregroundActivityCount > stoppedActivityCount;
    }

    /**
     * Clears every pending callback and message on handler first, so repeated calls collapse into
     * one request. After 1000 ms it reports to the server only if no activity is started, and it
     * ignores the result.
     */
    private void scheduleDelayedRequest() {
        // 先取消队列
        handler.removeCallbacksAndMessages(null);
        // 再任务投递 等1秒再请求
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isForeground()) {
                    BravoNixNetworkApi
                            .createService(BravoNixService.class)
                            .reportDaemon(new RequestParams())
                            .subscribe(new BaseObserver<Object>() {
                                @Override
                                public void onSuccess(Object o) {

                                }

                                @Override
                                public void onFailure(Throwable exception, String responseString) {

                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                }

            }
        }, 1000);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Built lazily on the first call and then reused for the process lifetime, so a later login
     * does not change it unless initUniqueId runs again.
     */
    public String getUniqueId() {
        if(uniqueId == null){
            initUniqueId();
        }
        return uniqueId;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Reports go to BRURL_BASE.analyticsLogUrl and log output follows the DEBUG build flag. Data
     * collection is disabled on the options before the SDK starts.
     */
    public void initSensorsData(){
        SAConfigOptions saConfigOptions = new SAConfigOptions(BRURL_BASE.analyticsLogUrl);
        saConfigOptions.setAutoTrackEventType(15)
                .enableJavaScriptBridge(true)
                .enableTrackPush(true)
                .enableLog(BuildConfig.DEBUG)
                .enableTrackAppCrash();
        saConfigOptions.disableDataCollect();
        SensorsDataAPI.startWithConfigOptions(this, saConfigOptions);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A null process name counts as main, so the main-process setup still runs when /proc
        // cannot be read.
        String processName = getProcessName(android.os.Process.myPid());
        isMainProcess = processName == null
                || getApplicationContext().getPackageName().equals(processName);
        // Initialised in every process, ahead of the main-process-only block.
        MMKV.initialize(this);
        if(isMainProcess){
            if(!BuildConfig.DEBUG) {
                initCrashReport();
            }
            //初始化百度地图SDK
            SDKInitializer.initialize(getApplicationContext());
            initSdks();
            // Registered only here, so foreground counting and the IM background switch happen
            // only in the main process.
            registerActivityLifecycleCallbacks(new AppLifecycleHandler());
            initDatabase();
        }
        // Network settings and push are set up in every process, after the main-process block.
        NetworkApi.setRequiredInfo(new BravoNixNetworkRequired(this));
        ServiceHelper.initPush(this);
    }

    /**
     * Prefixes a random id with the stored user's id when a session id exists and a user is
     * stored, and with 0 otherwise. For example, user id 42 gives "42_" followed by 12 hex
     * characters. StorageUser is read twice, once to test and once to use.
     */
    public void initUniqueId() {
        StorageUserLoginInfo userLoginInfo = new StorageUserLoginInfo();
        if (userLoginInfo.hasSessionId() && (new StorageUser().get() != null)) {
            uniqueId = new StorageUser().get().getId() + "_" + generateRandomId();
        } else {
            uniqueId = "0_" + generateRandomId();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        exitApp();
    }

    /**
     * Does nothing without stored login info or with an empty phone. Otherwise the phone number is
     * bound as the push alias through both PushMain and ServiceHelper.
     */
    public void bindPushForLoggedInUser() {
        UserLoginInfo userLoginInfo = new StorageUserLoginInfo().get();
        if (userLoginInfo == null || TextUtils.isEmpty(userLoginInfo.getPhone())) {
            return;
        }
        String phone = userLoginInfo.getPhone();
        PushMain.bindAlias(this, phone);
        ServiceHelper.addAlias(this,phone,null);
    }

    /**
     * activityCount counts activities that have started and not yet stopped.
     * changingConfigurations records that the last stop came from a configuration change, so the
     * restart that follows is not treated as a return from background.
     */
    public class AppLifecycleHandler implements ActivityLifecycleCallbacks {

        private boolean changingConfigurations;
        private int activityCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            foregroundActivityCount++;
            // Only the 0 to 1 transition that is not a configuration restart counts as coming to
            // the foreground. It tells the IM kit, removes the background message listener and
            // badge watcher, and clears shown notifications.
            if (++activityCount == 1 && !changingConfigurations) {
                V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                TUIKit.removeIMEventListener(imEventListener);
                ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatcher);
                MessageNotification.getInstance().clearNotifications();
            }
            // Reset on every start, so the flag covers only the first start after a configuration
            // change.
            changingConfigurations = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Records the resumed activity as the current one.
            BravoNixActivityManager.getInstance().setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            stoppedActivityCount++;
            // Only the last stop outside a configuration change counts as going to the background.
            // It passes the unread total to the IM kit, adds the listener and watcher, and reports
            // to the server on an io thread, ignoring the result.
            if (--activityCount == 0 && !activity.isChangingConfigurations()) {
                int unreadTotal = ConversationManagerKit.getInstance().getUnreadTotal();
                V2TIMManager.getOfflinePushManager().doBackground(unreadTotal, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "处于后台接收数据---");
                    }
                });
                TUIKit.addIMEventListener(imEventListener);

                ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatcher);
                changingConfigurations = activity.isChangingConfigurations();
                // 请求服务器
                BravoNixNetworkApi
                        .createService(BravoNixService.class)
                        .reportDaemon(new RequestParams())
                        .subscribeOn(Schedulers
                                .io())
                        .observeOn(Schedulers.newThread())
                        .subscribe(new BaseObserver<Object>() {
                            @Override
                            public void onSuccess(Object o) {

                            }

                            @Override
                            public void onFailure(Throwable exception, String responseString) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }
            // Recorded on every stop so the next onActivityStarted can tell a configuration
            // restart from a real return.
            changingConfigurations = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        /**
         * Added only while in the background; turns each new message into a notification.
         */
        private IMEventListener imEventListener = new IMEventListener() {
            @Override
            public void onNewMessage(V2TIMMessage msg) {
                    MessageNotification.getInstance().notifyNewMessage(msg);
            }

        };

        /**
         * Added only while in the background; passes each new unread count to updateBadge.
         */
        private ConversationManagerKit.MessageUnreadWatcher unreadWatcher  = new ConversationManagerKit.MessageUnreadWatcher() {
            @Override
            public void updateUnread(int count) {
                CustomHuiWeiPushReceiver.updateBadge(ApplicationController.this, count);
            }
        };


    }

    /**
     * The analytics kill report must come first, because killProcess ends the current process.
     */
    public void exitApp(){
        MobclickAgent.onKillProcess(this);
        android.os.Process.killProcess(android.os.Process.myPid()); // 结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
        System.exit(0);
    }

}
