/*
 * A screen where a user who arrived with a token from another sign-in method links a phone number
 * to it. The user requests a verification code, ticks the terms box, enters the code and submits.
 * The phone is validated first, the agreement flag gates both requests, and the text watcher and
 * countdown timer share the code button and the countdown value. Field views must be bound in
 * onCreate before initView attaches listeners. The bind request sends the token with the phone and
 * code, and on success hands the result to LoginManager and closes the screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.UserLoginInfo;
import cn.bravonix.housemoving.module.telphone.manager.LoginManager;
import cn.bravonix.housemoving.network.BRURL;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.Clock;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.jaeger.library.StatusBarUtil;
import com.qiniu.android.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

public class BindOtherSingTypeActivity extends FastActivity {
    private static final int COUNTDOWN_SECONDS = 30;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.common_title)
    RelativeLayout commonTitle;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.phone)
    EditText mInputPhone;
    @BindView(R.id.input_code)
    EditText inputCode;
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
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.back_btn)
    ImageView backBtn;

    /**
     * Toggled by the check image and required by validateInput before a code can be requested or
     * the form submitted.
     */
    private boolean agreedToTerms = false;

    /**
     * Replaced in onCreate by the "otherToken" intent extra, which is null if the extra was
     * absent. Sent unchanged with the bind request.
     */
    private String otherToken = "";

    /**
     * Runs for 31 seconds with a 1-second interval and is started only after a code was sent
     * successfully.
     */
    CountDownTimer countDownTimer = new CountDownTimer(31000, 1000) {
        @Override
        public void onTick(long l) {
            // Shows the current value and then decrements it, so a run starting from 30 reads 30,
            // 29, 28 and so on.
            btnCode.setText("重新获取(" + countdown + ")");
            countdown--;

        }

        @Override
        public void onFinish() {
            // Restores the label, re-enables the button and resets the counter to 30 for the next
            // run.
            btnCode.setText("获取验证码");
            btnCode.setEnabled(true);
            countdown = COUNTDOWN_SECONDS;

        }
    };
    /**
     * Starts at 0 and is set to COUNTDOWN_SECONDS by the phone watcher and by the timer's
     * onFinish.
     */
    private int countdown;

    private void initView() {

        btnCode.setOnClickListener(v -> {
            String phone = mInputPhone.getText().toString().trim();
            // An empty code string is passed with hasCode false, so only the phone format and the
            // agreement are checked here.
            if (validateInput(phone, "", false)) {
                sendVerifyCode(phone);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mInputPhone.addTextChangedListener(mTextWatcherChangePhone);

        priCheck.setOnClickListener(v -> {
            agreedToTerms = !agreedToTerms;
            priCheck.setImageDrawable(getResources().getDrawable(agreedToTerms ?
                    R.drawable.login_pri_check :
                    R.drawable.login_pri_uncheck));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The span offsets below are character positions in this literal and must be recomputed if
        // the text changes.
        String title = "您已阅读并同意《星河云用户协议》和《隐私政策》";
        SpannableString spannableString = new SpannableString(title);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                WebViewActivity.startWebViewWithTitle(widget.getContext(), BRURL.serviceAgreementUrl, "服务协议");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0090ff"));
                ds.setUnderlineText(false);
            }
        };
        mTvRegisterTreaty.setHighlightColor(Color.TRANSPARENT);
        // Covers characters 7 through 15, the first bracketed title including both brackets.
        spannableString.setSpan(clickableSpan1, 7, 7 + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                WebViewActivity.startWebViewWithTitle(widget.getContext(), "http://h5.housemoving.example/build/customer/function/src/useragreement.html", "个人信息保护及隐私政策");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0090ff"));
                ds.setUnderlineText(false);
            }
        };
        // Covers characters 17 through 22, the second bracketed title including its brackets.
        spannableString.setSpan(clickableSpan2, 17, 17 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRegisterTreaty.setText(spannableString);
        // Without LinkMovementMethod the spans would draw but not receive taps.
        mTvRegisterTreaty.setMovementMethod(LinkMovementMethod.getInstance());

        btnSubmit.setOnClickListener((v) -> {
            String phone = mInputPhone.getText().toString().trim();
            String code = inputCode.getText().toString().trim();
            if (validateInput(phone, code, true)) {
                bindPhone(phone, code);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        backBtn.setOnClickListener((v) -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    private TextWatcher mTextWatcherChangePhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reaching exactly 11 characters re-enables the code button and cancels any running
            // countdown, even one already in progress. Any other length disables the button.
            if (editable.length() == 11) {
                btnCode.setEnabled(true);
                btnCode.setText("获取验证码");
                countdown = COUNTDOWN_SECONDS;
                countDownTimer.cancel();
            } else {
                btnCode.setEnabled(false);
            }
        }
    };

    /**
     * Submit stays disabled while the request is in flight and is re-enabled in the observer's
     * onFinish.
     */
    private void bindPhone(String phone, String code) {
        showUncancelableProgress();
        HashMap<String, String> map = new RequestParams();
        map.put("otherToken", otherToken);
        map.put("phone", phone);
        map.put("code", code);
        btnSubmit.setEnabled(false);
        BravoNixNetworkApi.
                createService(BravoNixService.class)
                .loginByAccount(map)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<UserLoginInfo>() {
                    @Override
                    public void onSuccess(UserLoginInfo loginInfo) {
                        showProgress();
                        // The login result is handed over before finish, so the user's session is
                        // stored before this screen closes.
                        LoginManager.login2(loginInfo);
                        BindOtherSingTypeActivity.this.finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showProgress();
                        CommonUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        btnSubmit.setEnabled(true);
                    }
                });

    }

    private boolean validateInput(String phone, String dynameCode, boolean hasCode) {
        // Checks run in order and the first failure shows its toast and returns false. A phone
        // number passes only if it has exactly 11 characters and starts with "1".
        if (TextUtils.isEmpty(phone) || phone.length() != 11 || !phone.startsWith("1")) {
            CommonUtils.showToast("请输入正确的手机号码");
            return false;
        }
        if (!agreedToTerms) {
            CommonUtils.showToast("请您在登录前详细阅读后确认同意《星河云用户协议》及《隐私协议》");
            return false;
        }
        // The code is required only for the final submit, not for requesting a code.
        if (hasCode && StringUtils.isNullOrEmpty(dynameCode)) {
            CommonUtils.showToast("请输入验证码");
            return false;
        }
        return true;
    }


    private void sendVerifyCode(String phone) {
        // Disabled at once to block repeated taps. It is re-enabled by onFailure here or by the
        // timer's onFinish after a successful send.
        btnCode.setEnabled(false);
        String time = Clock.getServerTimeSeconds() + "";
        // The verify value is CommonUtils.desEncrypt applied to the phone, an underscore and the
        // server time in seconds.
        String md5 = CommonUtils.desEncrypt(phone + "_" + time);
        HashMap<String, String> map = new RequestParams();
        map.put("phone", phone);
        map.put("verify", md5);
        BravoNixNetworkApi.
                createService(BravoNixService.class)
                .getDynamicCode(map)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        CommonUtils.showToast("验证码发送成功请注意查收");
                        countDownTimer.start();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        btnCode.setEnabled(true);
                        CommonUtils.showToast(errorMsg);
                    }

                });
    }


    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public static void launch(Context context, String token) {
        Intent intent = new Intent(context, BindOtherSingTypeActivity.class);
        intent.putExtra("otherToken", token);
        ((Activity) context).startActivity(intent);

    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.u(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        otherToken = getIntent().getStringExtra("otherToken");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks from updating the code button after the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
