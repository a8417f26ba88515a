/*
 * Base class for screens: onCreate prepares the window, sets the layout from getLayoutId, binds
 * views with ButterKnife, then calls initViews and initData in that order and registers a shared
 * IM event listener with TUIKit. The listener and the static login helpers keep the IM session
 * alive. A forced offline or expired signature triggers a login with the cached signature, and a
 * rejected signature leads to fetching a new one from the server before logging in again. onResume
 * and onPause report the screen to MobclickAgent, onDestroy marks the activity destroyed and
 * releases the view bindings, and getResources forces a default configuration on each call.
 */
package cn.bravonix.housemoving.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.module.im.bean.IMSignBean;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.utils.DialogUtils;
import cn.bravonix.housemoving.utils.ToastHelper;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.qiniu.android.utils.StringUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class FastActivity extends RxFragmentActivity {
    /**
     * One static listener is shared by all activities. On forced offline or an expired signature
     * it logs in again as the stored user with the cached signature, but only while a session id
     * is stored; a refused signature is fetched anew.
     */
    private static IMEventListener imEventListener = new IMEventListener() {

        @Override
        public void onForceOffline() {
            if (!StringUtil.isEmpty(new StorageUserLoginInfo().getSessionId())) {
                loginIM(String.valueOf(new StorageUserLoginInfo().get().getId()), ConfigUtils.getInstance(ApplicationController.getInstance()).getString(ConfigEnum.IM_SIGN));
            }
        }

        @Override
        public void onUserSigExpired() {
            if (!StringUtil.isEmpty(new StorageUserLoginInfo().getSessionId())) {
                loginIM(String.valueOf(new StorageUserLoginInfo().get().getId()), ConfigUtils.getInstance(ApplicationController.getInstance()).getString(ConfigEnum.IM_SIGN));
            }
        }
    };
    /**
     * Set to the activity itself in onCreate; null before then.
     */
    public Context context;
    public static final int REQUEST_CODE = 18;
    public Unbinder unbinder;
    /**
     * Set in onDestroy before the superclass call and reported by wasDestroyed.
     */
    private boolean destroyed = false;

    /**
     * Logs in with the user id prefixed by "u"; success does nothing, and any error code other
     * than the one handled below is ignored.
     */
    private static void loginIM(final String uid, String sig) {
        TUIKit.login("u" + uid, sig, new IUIKitCallBack() {

            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, final int errCode, String errMsg) {
                // 签名失效时重新获取签名后登录
                if (errCode == 6206) {
                    requestImSignAndLogin(uid);
                }
            }
        });
    }

    /**
     * Layout resource for the screen; returning 0 skips setContentView and view binding, leaving
     * unbinder null.
     */
    protected abstract int getLayoutId();

    /**
     * Called in onCreate after the layout is set and views are bound, and before initData.
     */
    protected abstract void initViews();

    /**
     * Loads the screen's data; runs after initViews. Empty by default.
     */
    protected void initData() {
    }

    public boolean wasDestroyed() {
        return this.destroyed;
    }

    public ApplicationController getAppController() {
        return ApplicationController.getInstance();
    }

    /**
     * Sets the private mActivityInfo's screenOrientation to -1, the unspecified orientation,
     * through reflection, so the activity no longer requests a fixed one. If the field cannot be
     * reached, it prints the stack trace and returns false.
     */
    private boolean resetScreenOrientation() {
        try {
            Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            activityInfoField.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(this);
            activityInfo.screenOrientation = -1;
            activityInfoField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Asks the server for a new IM signature for this uid with type "0" and logs in with it when
     * it is non-empty; an empty signature or a failed request ends the attempt silently.
     */
    private static void requestImSignAndLogin(final String uid) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("type", "0");
        BravoNixNetworkApi.createService(BravoNixService.class).getImUserSign(params).subscribe(new BaseObserver<IMSignBean>() {
            @Override
            public void onSuccess(IMSignBean imSignBean) {
                String sign = imSignBean.getSign();
                if (!StringUtils.isNullOrEmpty(sign)) {
                    loginIM(uid, sign);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Reads the theme's window attributes through the internal styleable array and calls the
     * hidden ActivityInfo.isTranslucentOrFloating check, both through reflection. Any exception
     * yields false, so the orientation reset is then skipped.
     */
    private boolean isWindowTranslucent() {
        boolean result = false;

        try {
            Class styleableClass = Class.forName("com.android.internal.R$styleable");
            Field lWindowField = styleableClass.getField("Window");
            int[] windowStyleable = (int[]) ((int[]) lWindowField.get((Object) null));
            TypedArray typedArray = this.obtainStyledAttributes(windowStyleable);
            Method isTranslucentOrFloatingMethod = ActivityInfo.class.getMethod("isTranslucentOrFloating", new Class[]{TypedArray.class});
            isTranslucentOrFloatingMethod.setAccessible(true);
            result = ((Boolean) isTranslucentOrFloatingMethod.invoke((Object) null, new Object[]{typedArray})).booleanValue();
            isTranslucentOrFloatingMethod.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 隐藏虚拟按键
     */
    private void hideNavigationBar() {
        View v = getWindow().getDecorView();
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    public void showProgress() {
        DialogUtils.dismissLoading(this, "");
    }

    /**
     * 展示无法取消的加载动画
     */
    public void showUncancelableProgress() {
        DialogUtils.showLoadingWithText(this, "", false);
    }

    /**
     * 根据资源id显示toast
     */
    public void showToastById(int id) {
        showToast(getString(id));
    }

    /**
     * 显示优化的toast
     */
    public void showToast(String message) {
        ToastHelper.showToast(this, message);
    }

    @Override
    public Resources getResources() {
        // A default Configuration replaces the current one each time resources are requested, so
        // settings such as font scale stay at their defaults (fontScale 1) whatever the device
        // uses. A null result is returned as is.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        if (res != null) {
            res.updateConfiguration(config, res.getDisplayMetrics());

        }
        return res;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Only on Android 8.0 (API 26), and only for translucent or floating windows, is the
        // requested orientation cleared, since that release rejects a fixed orientation for such
        // activities; this runs before super.onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isWindowTranslucent()) {//判断透明activity,运行在androidO上
                resetScreenOrientation();
            }
        }

        super.onCreate(savedInstanceState);

        context = this;

        // getLayoutId is called twice here, so it must return the same value both times.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
        }

        initViews();
        initData();

        // The same static listener object is registered from every activity that is created.
        TUIKit.addIMEventListener(imEventListener);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        showProgress();

        // Null when getLayoutId returned 0, since binding was skipped.
        if (unbinder != null) {

            unbinder.unbind();
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume to bound the screen's usage session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
