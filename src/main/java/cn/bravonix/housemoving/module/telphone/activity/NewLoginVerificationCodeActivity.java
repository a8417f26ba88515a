/*
 * Runs the phone-number login screen, with a verification code, and also offers Alipay and WeChat
 * sign-in. The code path validates the number and the privacy consent, requests an SMS code, then
 * starts a 30-second resend countdown that shares `secondsLeft` with the phone text watcher.
 * Submitting posts the phone and code to the login endpoint. Alipay first fetches a signed auth
 * string from the server, runs the blocking SDK auth off the main thread, then exchanges the
 * returned auth code. WeChat sends an SDK auth request; a code arriving later as an
 * `OtherTokenEventBean` is exchanged through EventBus, which is registered in `onCreate` and
 * unregistered in `onDestroy`.
 */
package cn.bravonix.housemoving.module.telphone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.bravonix.housemoving.R;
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
import cn.bravonix.housemoving.network.BRURL;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.Clock;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.alipay.sdk.app.AuthTask;
import com.jaeger.library.StatusBarUtil;
import com.qiniu.android.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLoginVerificationCodeActivity extends FastActivity {

    @BindView(R.id.phone)
    EditText mInputPhone;
    @BindView(R.id.input_code)
    EditText inputCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.phone_code)
    LinearLayout phoneCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.pri_check)
    ImageView priCheck;
    @BindView(R.id.tv_registerTreaty)
    TextView mTvRegisterTreaty;
    @BindView(R.id.ll_pri_check)
    LinearLayout llPriCheck;
    @BindView(R.id.login_ali)
    ImageView loginAli;
    @BindView(R.id.login_wx)
    ImageView loginWx;
    @BindView(R.id.login_onekey)
    ImageView loginOnekey;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Length of the resend lockout after a code is sent, in seconds.
     */
    private static final int COUNTDOWN_SECONDS = 30;

    /**
     * Next number shown on the resend button; reset to `COUNTDOWN_SECONDS` whenever the phone
     * field reaches 11 characters or the timer finishes.
     */
    private int secondsLeft;
    private boolean ableOneKeyLogin;

    /**
     * Consent toggle shared by every login path; Alipay, WeChat, code request and submit all
     * refuse to proceed while it is false.
     */
    private boolean privacyChecked = false;

    /**
     * The context is cast to `Activity`, so callers must pass an Activity or the cast throws
     * `ClassCastException`.
     */
    public static void start(Context context, boolean ableOneKeyLogin) {
        Intent newIntent = new Intent(context, NewLoginVerificationCodeActivity.class);
        newIntent.putExtra("ableOneKeyLogin", ableOneKeyLogin);
        ((Activity) context).startActivity(newIntent);
    }

    /**
     * Runs for 31000 ms with 1000 ms ticks; the extra second lets the first tick, fired at start,
     * show 30 before counting down.
     */
    private CountDownTimer codeTimer = new CountDownTimer((COUNTDOWN_SECONDS + 1) * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the value before decrementing: with `secondsLeft` at 30, the ticks display 30,
            // 29, 28 and so on.
            btnCode.setText("重新获取(" + secondsLeft + ")");
            secondsLeft--;
        }

        @Override
        public void onFinish() {
            // Restores the resend button and resets the counter so the next countdown starts again
            // from 30.
            btnCode.setText("获取验证码");
            btnCode.setEnabled(true);
            secondsLeft = COUNTDOWN_SECONDS;
        }
    };

    private void initView() {
        // The one-key entry is hidden; its click handler below only closes this page.
        loginOnekey.setVisibility(View.GONE);
        loginAli.setOnClickListener(v -> {
            // Alipay sign-in is blocked until consent is given; `requestAliSign` itself does not
            // check it.
            if (!privacyChecked) {
                CommonUtils.showToast("请您在登录前详细阅读后确认同意《橙山鹿用户协议》及《隐私协议》");
                return;
            }
            requestAliSign();
        });
        loginWx.setOnClickListener(v -> {
            if (!privacyChecked) {
                CommonUtils.showToast("请您在登录前详细阅读后确认同意《橙山鹿用户协议》及《隐私协议》");
                return;
            }
            // Builds a WeChat API handle on each click and sends an auth request asking for the
            // user-info scope; no result is handled in this listener.
            if (CommonUtils.isWeChatAvailable(context)) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                SendAuth.Req req = new SendAuth.Req();
                //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
                req.scope = "snsapi_userinfo";
                //用于保持请求和回调的状态，授权请求后原样带回给第三方
                req.state = "wechat_" + System.currentTimeMillis();
                api.sendReq(req);
            } else {
                CommonUtils.showToast("请先安装微信客户端");
            }
        });
        // Both the one-key icon and the back icon simply close the screen.
        loginOnekey.setOnClickListener(v -> finish());
        back.setOnClickListener(v -> finish());
        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = mInputPhone.getText().toString().trim();
                // Passing `requireCode` false checks only the phone format and consent, since no
                // code exists yet.
                if (!validateInput(input, "", false)) {
                    return;
                }

                sendVerifyCode(input);
            }
        });
        mInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button enables only at exactly 11 characters; any other length disables it,
                // including during a running countdown.
                if (s.length() == 11) {
                    btnCode.setEnabled(true);
                    btnCode.setText("获取验证码");
                    secondsLeft = COUNTDOWN_SECONDS;
                    // Editing the number back to 11 characters cancels a running countdown, so a
                    // code can be requested again right away.
                    codeTimer.cancel();
                } else {
                    btnCode.setEnabled(false);
                }
            }
        });
        priCheck.setOnClickListener(v -> {
            // Flips the consent flag and swaps the checkbox image to match.
            privacyChecked = !privacyChecked;
            priCheck.setImageDrawable(getResources().getDrawable(privacyChecked ? R.drawable.login_pri_check : R.drawable.login_pri_uncheck));
        });
        String str = "您已阅读并同意《橙山鹿用户协议》和《隐私政策》";
        SpannableString ps = new SpannableString(str);
        // A transparent highlight stops the link text from flashing a background colour when
        // tapped.
        mTvRegisterTreaty.setHighlightColor(0x00000000);
        // The span covers characters 7 to 15 of the 23-character text, that is, the first title
        // including its book-title brackets; tapping it opens the service agreement page.
        ps.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.startWebViewWithTitle(view.getContext(), BRURL.serviceAgreementUrl, "服务协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0090ff"));
                ds.setUnderlineText(false);
            }
        }, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 17 to 22 are the second bracketed title; the `和` at index 16 stays plain
        // text.
        ps.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.startWebViewWithTitle(view.getContext(), "http://h5.movingco.example/build/customer/function/src/useragreement.html", "个人信息保护及隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0090ff"));
                ds.setUnderlineText(false);
            }
        }, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRegisterTreaty.setText(ps);
        // `ClickableSpan` only receives taps when the `TextView` uses `LinkMovementMethod`.
        mTvRegisterTreaty.setMovementMethod(LinkMovementMethod.getInstance());
        // Submit needs a valid phone, consent and a non-empty code before any request is sent.
        btnSubmit.setOnClickListener(v -> {
            String input = mInputPhone.getText().toString().trim();
            String code = inputCode.getText().toString().trim();
            if (validateInput(input, code, true)) {
                submitLogin(input, code);
            }
        });


    }

    /**
     * Posts the phone and code to the login endpoint; on success it hands the result to
     * `LoginManager.login2` and closes this screen.
     */
    private void submitLogin(String input, String code) {
        showUncancelableProgress();
        HashMap<String, String> params = new RequestParams();
        params.put("phone", input);
        params.put("code", code);

        // Disabling submit blocks repeated requests; it is re-enabled only on failure, because
        // success finishes the activity.
        btnSubmit.setEnabled(false);

        BravoNixNetworkApi.createService(BravoNixService.class)
                .login(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<UserLoginInfo>() {
                    @Override
                    public void onSuccess(UserLoginInfo info) {
                        showProgress();
                        LoginManager.login2(info);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showProgress();
                        btnSubmit.setEnabled(true);
                        CommonUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Phone check: the number must be 11 characters and start with 1, so "13800000000" passes,
     * while "23800000000" and "1380000000" fail with the same toast.
     */
    private boolean validateInput(String input, String code, boolean requireCode) {
        if (TextUtils.isEmpty(input) || input.length() != 11 || !input.startsWith("1")) {
            CommonUtils.showToast("请输入正确的手机号码");
            return false;
        }
        // Consent is checked after the phone, so a bad number is reported first.
        if (!privacyChecked) {
            CommonUtils.showToast("请您在登录前详细阅读后确认同意《橙山鹿用户协议》及《隐私协议》");
            return false;
        }
        // The code is only required for submit; an empty or null code fails.
        if (requireCode) {
            if (StringUtils.isNullOrEmpty(code)) {
                CommonUtils.showToast("请输入验证码");
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the server for a signed Alipay auth string, then passes it to `loginWithAlipay`;
     * failures only show the server message.
     */
    private void requestAliSign() {
        RequestParams params = new RequestParams();
        BravoNixNetworkApi.createService(BravoNixService.class)
                .getAlipaySign(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<AliSignBean>() {
                    @Override
                    public void onSuccess(AliSignBean aliBean) {
                        loginWithAlipay(aliBean.getAuthstr());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        CommonUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * The button is disabled while the request is in flight; success keeps it disabled through the
     * countdown, and failure re-enables it immediately.
     */
    private void sendVerifyCode(String phone) {
        btnCode.setEnabled(false);
        // The `verify` value is the phone and the server clock in seconds joined by an underscore,
        // then passed through `desEncrypt`, for example "13800000000_<seconds>" before encryption.
        String verifyText = phone + "_" + Clock.getServerTimeSeconds();
        verifyText = CommonUtils.desEncrypt(verifyText);
        HashMap<String, String> params = new RequestParams();
        params.put("phone", phone);
        params.put("verify", verifyText);
        BravoNixNetworkApi.createService(BravoNixService.class)
                .getDynamicCode(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        CommonUtils.showToast("验证码发送成功请注意查收");
                        // Starting the timer here, not at the click, means no countdown runs if
                        // sending fails.
                        codeTimer.start();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        btnCode.setEnabled(true);
                        CommonUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.u(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before `initView`, so finish and WeChat token events can reach this screen
        // while it is open.
        EventBus.getDefault().register(NewLoginVerificationCodeActivity.this);
        // Global flag marking the login page as open; `onDestroy` clears it.
        Constants.loginPageOpen = true;
        // Read from the extra written by `start`; it defaults to false when the extra is absent.
        ableOneKeyLogin = getIntent().getBooleanExtra("ableOneKeyLogin", false);
        initView();
    }

    /**
     * Runs Alipay `authV2` inside an `Observable` so that the blocking SDK call runs on the IO
     * scheduler, while the result is handled on the main thread.
     */
    private void loginWithAlipay(final String authStr) {
        final Observable<Map<String, String>> obAuthResult = Observable.create(emitter -> {

            AuthTask authTask = new AuthTask(NewLoginVerificationCodeActivity.this);
            Map<String, String> result = authTask.authV2(authStr, true);
            emitter.onNext(result);
            emitter.onComplete();
        });

        // Binding until `DESTROY` drops the result if the screen is destroyed while authorization
        // is still pending.
        obAuthResult.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(this.<Map<String, String>>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Map<String, String> result) {
                // Wraps the raw SDK result map before it is checked in `handleAuthResult`.
                AuthResult authResult = new AuthResult(result, true);
                handleAuthResult(authResult);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Only a result status of "9000" sends the auth code to the Alipay login endpoint; any other
     * status, including null, shows a failure toast.
     */
    private void handleAuthResult(AuthResult result) {
        String resultStatus = result.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            HashMap<String, String> params = new RequestParams();
            params.put("app_auth_code", result.getAuthCode());
            BravoNixNetworkApi.createService(BravoNixService.class)
                    .loginByAlipayApp(params)
                    .compose(RxHelper.composeWithActivity(context))
                    .subscribe(new BaseObserver<UserLoginInfo>() {
                        @Override
                        public void onSuccess(UserLoginInfo info) {
                            handleLoginInfo(info);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            CommonUtils.showToast(errorMsg);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        } else {
            CommonUtils.showToast("授权失败");
        }
    }

    private void handleLoginInfo(UserLoginInfo info) {
        // Any `bindPhone` value other than 1 opens `BindOtherSingTypeActivity` with the returned
        // other token, instead of logging in directly.
        if (info.getBindPhone() != 1) {
            BindOtherSingTypeActivity.launch(context, info.getOtherToken());
        } else {
            LoginManager.login2(info);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the open flag and cancels the timer so that no tick touches views after
        // destruction, then unregisters to match the registration in `onCreate`.
        Constants.loginPageOpen = false;
        codeTimer.cancel();
        EventBus.getDefault().unregister(NewLoginVerificationCodeActivity.this);
        super.onDestroy();
    }

    /**
     * Any posted `FinishEvent` closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        finish();
    }

    /**
     * Sends the event's auth code to the WeChat login endpoint and then applies the same
     * bind-phone check as Alipay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtherTokenEvent(OtherTokenEventBean event) {
        showUncancelableProgress();
        HashMap<String, String> params = new RequestParams();
        params.put("app_auth_code", event.getAuthCode());
        BravoNixNetworkApi.createService(BravoNixService.class)
                .loginByWeixin(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<UserLoginInfo>() {
                    @Override
                    public void onSuccess(UserLoginInfo info) {
                        showProgress();
                        handleLoginInfo(info);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showProgress();
                        CommonUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Layout resource inflated for this screen.
        return R.layout.activity_login_verification;
    }
}
