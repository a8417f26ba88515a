/*
 * Runs phone-number one-step login through the PhoneNumberAuthHelper gateway SDK, with Alipay
 * authorization and a token event as other routes. onCreate builds the token listener, passes it
 * to the helper, attaches the custom XML page config and asks for a token with a 5000 timeout. The
 * listener's callbacks then send the token to the server, move the user to the verification-code
 * screen, or offer a dialog to change login type. The Alipay route fetches a sign string from the
 * server, runs AuthTask on an io thread and posts the returned auth code. Server replies go
 * through handleLoginInfo or LoginManager.login2, and EventBus registration from onCreate to
 * onDestroy lets FinishEvent close the page and OtherTokenEventBean start the token-event login.
 */
package cn.bravonix.housemoving.module.telphone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.eventbusmode.FinishEvent;
import cn.bravonix.housemoving.eventbusmode.OtherTokenEventBean;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.UserLoginInfo;
import cn.bravonix.housemoving.module.im.utils.Constants;
import cn.bravonix.housemoving.module.telphone.bean.AliSignBean;
import cn.bravonix.housemoving.module.telphone.bean.AuthResult;
import cn.bravonix.housemoving.module.telphone.manager.LoginManager;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.dialog.ChangeLoginTypeDialog;
import cn.bravonix.housemoving.newlevel.utils.BravoNixActivityManager;
import cn.bravonix.housemoving.ui.base.BaseActivity;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.alipay.sdk.app.AuthTask;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一键登录页面
 */
public class OneKeyLoginActivity extends BaseActivity {
    /**
     * Tag used by every Log call in this activity.
     */
    private static final String logTag = OneKeyLoginActivity.class.getSimpleName();
    /**
     * Obtained from PhoneNumberAuthHelper.getInstance in initSdk and again in initLogin; every
     * page, listener and quit call goes through it, so it must be set before the page config and
     * the token request.
     */
    private PhoneNumberAuthHelper authHelper;
    /**
     * Built by initTokenListener before initSdk, since getInstance receives it; both callbacks
     * wrap their work in runOnUiThread so loading UI and activity calls run on the main thread.
     */
    private TokenResultListener tokenListener;
    /**
     * Custom auth-page layout; it needs authHelper, so it is created after initSdk, and its sign
     * button starts the Alipay route.
     */
    private CustomXmlConfig xmlConfig;
    /**
     * Both token callbacks increment this. If a success callback first makes it 1, a following
     * failure makes it 2 and shows the switch dialog instead of opening the code screen.
     */
    private int failCount = 0;

    /**
     * Opens this screen with an explicit intent and no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, OneKeyLoginActivity.class));
    }

    /**
     * 收到结束事件时手动关闭授权页面
     * @param event 结束事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        // Drops the registered custom XML and view configs before quitting the SDK page, then
        // closes this activity as well.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        authHelper.quitLoginPage();
        finish();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before setup so events arriving during it reach this instance; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // The listener must exist before initSdk hands it to getInstance, otherwise the helper
        // would receive null.
        initTokenListener();
        initSdk("YOUR_AUTH_SDK_SECRET");
        xmlConfig = new CustomXmlConfig(this, authHelper);
        xmlConfig.setOnButtonClickListener(new CustomXmlConfig.OnButtonClick() {
            @Override
            public void onSignClick(int loginModel) {
                // loginModel is ignored; any sign click starts the Alipay sign request.
                requestAliSign();
            }
        });
        // Registers the page views and requests a token, which brings up the SDK auth page.
        initLogin();
    }


    /**
     * 处理登录逻辑
     * @param info 登录信息回调
     */
    public void handleLoginInfo(UserLoginInfo info) {
        // Any bindPhone other than 1, including 0, sends the user to bind another sign-in type
        // with the other token; only 1 logs in directly.
        if (info.getBindPhone() != 1) {
            BindOtherSingTypeActivity.launch(mContext, info.getOtherToken());
        } else {
            LoginManager.login2(info);
        }
    }

    /**
     * 获取最新的token
     * @param timeOut 超时时间
     */
    public void fetchLoginToken(int timeOut) {
        // The result arrives later in tokenListener, which hides the loading shown next.
        authHelper.getLoginToken(this, timeOut);
        showLoading();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtherTokenEvent(OtherTokenEventBean event) {
        // A global flag turns this route off, and the event is then ignored.
        if (Constants.skipOtherTokenLogin) {
            return;
        }
        // RequestParams serves as the map of request fields; the event's auth code goes to
        // loginByWeixin as app_auth_code.
        HashMap<String, String> map = new RequestParams();
        map.put("app_auth_code", event.getAuthCode());
        // The reply goes through handleLoginInfo, so an account without a bound phone is sent to
        // the bind screen.
        BravoNixNetworkApi.createService(BravoNixService.class)
                .loginByWeixin(map)
                .compose(RxHelper.composeWithActivity(mContext))
                .subscribe(new BaseObserver<UserLoginInfo>() {
                    @Override
                    public void onSuccess(UserLoginInfo data) {
                        handleLoginInfo(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Only shows the error message; the page stays open.
                        CommonUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Listeners are cleared before the configs are removed so the helper from getInstance
        // stops calling into this finished activity.
        authHelper.setUIClickListener(null);
        authHelper.setAuthListener(null);
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press quits the SDK auth page before the default handling runs.
        authHelper.quitLoginPage();
        Log.d(logTag, "返回事件发生了---");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化阿里号码认证
     *
     * @param sk
     */
    public void initSdk(String sk) {
        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenListener);
        // 打开sdk debug开关
        authHelper.getReporter().setLoggerEnable(true);
        // Gives the SDK the secret string passed in by onCreate.
        authHelper.setAuthSDKInfo(sk);
        // Runs the SDK environment check before any token request is made.
        authHelper.checkEnvAvailable(2);
    }

    /**
     * 初始化TokenListener
     */
    private void initTokenListener() {
        // Both callbacks parse msg with TokenRet.fromJson inside try, so malformed JSON is only
        // printed; the loading has already been hidden by then.
        tokenListener = new TokenResultListener() {
            /**
             * 获取token失败回调
             * params msg 错误信息
             */
            @Override
            public void onTokenFailed(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(logTag, "获取token失败：" + msg);
                        hideLoading();
                        try {
                            TokenRet tokenRet = TokenRet.fromJson(msg);
                            // Code 700000 closes this activity without touching failCount or
                            // opening another screen.
                            if ("700000".equals(tokenRet.getCode())) {
                                //回退返回上一个页面
                                OneKeyLoginActivity.this.finish();
                            } else {
                                // Example: a first failure with any other code makes failCount 1,
                                // so the code-login screen opens and this page closes; if
                                // failCount was already 1, it becomes 2 and the switch dialog
                                // appears.
                                failCount++;
                                if (failCount == 1) {
                                    //手动关闭授权页
                                    authHelper.setAuthListener(null);
                                    // The listener is cleared first so no further token callback
                                    // reaches this closing activity.
                                    NewLoginVerificationCodeActivity.start(OneKeyLoginActivity.this, false);
                                    authHelper.quitLoginPage();
                                    finish();
                                } else {
                                    showChangeLoginTypeDialog();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onTokenSuccess(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // Counted on every success callback, 600001 included, so a later failure
                        // goes to the dialog rather than the code screen.
                        failCount++;
                        try {
                            TokenRet tokenRet = TokenRet.fromJson(msg);
                            // Code 600001 is only logged.
                            if ("600001".equals(tokenRet.getCode())) {
                                Log.i(logTag, "唤起授权页成功：" + msg);
                            }
                            // Only code 600000 carries a token to send; the listener is then
                            // cleared so no further callback starts a second login.
                            if ("600000".equals(tokenRet.getCode())) {
                                Log.i(logTag, "获取token成功");
                                loginWithToken(tokenRet.getToken());
                                authHelper.setAuthListener(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
    }

    private void initLogin() {
        // Fetches the helper again with the same listener, then registers the custom views before
        // the token request.
        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenListener);
        xmlConfig.configureAuthViews();
        fetchLoginToken(5000);
    }

    private void loginWithToken(String token) {
        // The custom configs are removed before the server call; the SDK page itself stays open
        // until the reply.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        HashMap<String, String> map = new RequestParams();
        // The gateway token is sent as onek_access_token.
        map.put("onek_access_token", token);

        BravoNixNetworkApi.createService(BravoNixService.class)
                .loginByToken(map)
                .compose(RxHelper.composeWithActivity(mContext))
                .subscribe(new BaseObserver<UserLoginInfo>() {
                    @Override
                    public void onSuccess(UserLoginInfo data) {
                        // Stores the login and closes both the SDK page and this activity; unlike
                        // handleLoginInfo, no bind check is made here.
                        LoginManager.login2(data);
                        authHelper.quitLoginPage();
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On server failure the user is moved to the verification-code screen
                        // rather than retrying.
                        CommonUtils.showToast(errorMsg);
                        NewLoginVerificationCodeActivity.start(OneKeyLoginActivity.this, false);
                        authHelper.quitLoginPage();
                        finish();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void requestAliSign() {
        // The loading is hidden again in both onSuccess and onFailure.
        showLoading();
        RequestParams params = new RequestParams();
        // Sent with empty params; the reply's authstr becomes the sign string for AuthTask.
        BravoNixNetworkApi.createService(BravoNixService.class)
                .getAlipaySign(params)
                .compose(RxHelper.composeWithActivity(mContext))
                .subscribe(new BaseObserver<AliSignBean>() {
                    @Override
                    public void onSuccess(AliSignBean data) {
                        hideLoading();
                        // A success with a sign string goes straight on to the Alipay
                        // authorization.
                        authWithAlipay(data.getAuthstr());

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        hideLoading();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void authWithAlipay(final String signStr) {
        // AuthTask.authV2 is called inside Observable.create on Schedulers.io, and its result map
        // is handled on the main thread.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                AuthTask authTask = new AuthTask(OneKeyLoginActivity.this);
                Map<String, String> result = authTask.authV2(signStr, true);
                // Emits exactly one result map, then completes.
                e.onNext(result);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Map<String, String> stringStringMap) {
                        // Wraps the raw result map in AuthResult to read its status and auth code.
                        AuthResult authResult = new AuthResult(stringStringMap, true);
                        handleAuthResult(authResult);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void handleAuthResult(AuthResult result) {
        String resultStatus = result.getResultStatus();
        // resultStatus 为“9000”则代表授权成功
        if (TextUtils.equals(resultStatus, "9000")) {
            showLoading();

            HashMap<String, String> map = new RequestParams();
            // The Alipay auth code is posted to loginByAlipayApp as app_auth_code.
            map.put("app_auth_code", result.getAuthCode());

            BravoNixNetworkApi.createService(BravoNixService.class)
                    .loginByAlipayApp(map)
                    .compose(RxHelper.composeWithActivity(mContext))
                    .subscribe(new BaseObserver<UserLoginInfo>() {
                        @Override
                        public void onSuccess(UserLoginInfo data) {
                            hideLoading();
                            // Like the token-event route, the reply may lead to the bind screen
                            // instead of a direct login.
                            handleLoginInfo(data);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            // Failure only hides the loading; no message is shown.
                            hideLoading();
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        } else {
            // 其他状态值则为授权失败
            CommonUtils.showToast("获取授权失败");
        }
    }

    /**
     * 多次获取失败后切换其他登录方式
     */
    private void showChangeLoginTypeDialog() {
        // Clears the SDK's loading state on the auth page before the dialog shows.
        authHelper.hideLoginLoading();
        // The dialog is built on whichever activity BravoNixActivityManager reports as current.
        ChangeLoginTypeDialog changeLoginTypeDialog = new ChangeLoginTypeDialog(BravoNixActivityManager.getInstance().getCurrentActivity());
        changeLoginTypeDialog.setOnItemClickListener(new ChangeLoginTypeDialog.OnItemClickListener() {
            @Override
            public void onConfirm() {
                //手动关闭授权页
                authHelper.setAuthListener(null);
                // Confirm leaves one-key login the same way as the first failure does.
                NewLoginVerificationCodeActivity.start(OneKeyLoginActivity.this, false);
                authHelper.quitLoginPage();
                finish();
            }

            @Override
            public void cancel() {
                // Cancel only dismisses the dialog; the auth page stays, and a later failure shows
                // the dialog again.
                changeLoginTypeDialog.dismiss();
            }
        });
        changeLoginTypeDialog.showPopupWindow();
    }
}
