/*
 * Logs a user in with phone number and password. A click on login first requires the agreement
 * checkbox, an 11-character number starting with "1" and a non-empty password. login3 then
 * encrypts the password, posts it, stores the returned login info and calls fetchUserInfo. That
 * call stores the profile, updates analytics and push, broadcasts refresh events and finishes with
 * RESULT_OK. One loading dialog, shown in login3, stays up across both requests and is dismissed
 * by whichever step ends the flow. A successful password reset also finishes this screen with
 * RESULT_OK.
 */
package cn.bravonix.housemoving.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.eventbusmode.NeedRefreshWebview;
import cn.bravonix.housemoving.eventbusmode.RecomputeEvent;
import cn.bravonix.housemoving.eventbusmode.RefreshPersonCenterEvent;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.User;
import cn.bravonix.housemoving.mode.UserLoginInfo;
import cn.bravonix.housemoving.network.BRURL;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.event.GetUserInfo;
import cn.bravonix.housemoving.newlevel.beans.event.LoginSuccessEventBean;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.view.ClearEditText;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class LoginByPasswordActivity extends FastActivity {
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.et_phoneNum)
    ClearEditText mEtPhoneNum;
    @BindView(R.id.et_password)
    ClearEditText mEtPassword;
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.common_right_button)
    Button mCommonRightButton;
    @BindView(R.id.tv_registerTreaty)
    TextView mTvRegisterTreaty;
    @BindView(R.id.pri_check)
    ImageView priCheck; // 是否阅读协议

    private static final String TAG = LoginByPasswordActivity.class.getSimpleName();
    private static final int REQUEST_RESET_PASSWORD = 1;
    /**
     * Starts false, so login is refused until the user taps the checkbox or its row once.
     */
    private boolean privacyAgreed = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed password reset counts as a finished login, so RESULT_OK is passed on to
        // whoever opened this screen.
        if (resultCode == RESULT_OK && requestCode == REQUEST_RESET_PASSWORD) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.btn_login, R.id.back_barbutton, R.id.common_right_button, R.id.pri_check, R.id.ll_pri_check})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_barbutton:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_login:
                // The checks run in order: agreement first, then phone, then password, and each
                // failure shows one toast and stops.
                if(!privacyAgreed){
                    CommonUtils.showToast("请您在登录前详细阅读后确认同意《搬家宝用户协议》及《隐私协议》");
                    break;
                }
                String phoneNum = mEtPhoneNum.getText().toString().trim();
                // Only length and the first character are checked: an 11-character value starting
                // with "1" passes, while a 10-character one or one starting with "2" fails.
                if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11 || !phoneNum.startsWith("1")) {
                    CommonUtils.showToast("请输入正确的手机号码");
                    break;
                }
                String password = mEtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    CommonUtils.showToast("请输入密码");
                    break;
                }
                login3(phoneNum, password);
                break;
            case R.id.common_right_button:
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                startActivityForResult(intent, REQUEST_RESET_PASSWORD);
                break;
            case R.id.pri_check:
            case R.id.ll_pri_check:
                // The image is chosen from the current state before the flag flips, so an
                // unchecked box shows selected after the tap.
                if (privacyAgreed) {
                    priCheck.setImageDrawable(getResources().getDrawable(R.drawable.check_box_unselected));
                } else {
                    priCheck.setImageDrawable(getResources().getDrawable(R.drawable.check_box_selected));
                }
                privacyAgreed = !privacyAgreed;
                break;
            default:
                break;
        }
        // Reached on every click, including rejected login attempts.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void login3(final String phoneNum, final String password) {
        // The dialog cannot be cancelled; it is dismissed in onFailure here or later in
        // fetchUserInfo.
        DialogUtils.showLoadingWithCancelable(this, false);
        String enCodePassword = CommonUtils.encryptPassword(password);
        RequestParams params = new RequestParams();
        params.put("phone", phoneNum);
        params.put("passwd", enCodePassword);
        // Disabled while the request is pending so repeated taps do not send duplicate logins;
        // both outcomes enable it again.
        mBtnLogin.setEnabled(false);
        BravoNixService service = BravoNixNetworkApi.createService(BravoNixService.class);
        service.loginByPassword(params).compose(RxHelper.composeWithActivity(context)).subscribe(new BaseObserver<UserLoginInfo>() {
            @Override
            public void onSuccess(UserLoginInfo result) {
                mBtnLogin.setEnabled(true);
                // The password is cleared and the entered phone number attached before the login
                // info is stored.
                result.setPassWord(null);
                result.setPhoneNum(phoneNum);
                StorageUserLoginInfo userLoginInfo = new StorageUserLoginInfo();
                userLoginInfo.set(result);
                EventBus.getDefault().post(new LoginSuccessEventBean());
                // Runs after the new login info is stored and before fetchUserInfo creates its
                // service.
                BravoNixNetworkApi.getInstance().reset();
                // The loading dialog is still showing here; the profile request ends the flow.
                fetchUserInfo();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.dismissLoading(LoginByPasswordActivity.this, TAG);
                CommonUtils.showToast(errorMsg);
                mBtnLogin.setEnabled(true);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initView() {
        mCommonTitle.setText("密码登录");
        mCommonRightButton.setText("忘记密码");
        mCommonRightButton.setVisibility(View.VISIBLE);
        mCommonRightButton.setTextColor(getResources().getColor(R.color.brand));


        // Span offsets depend on this exact text: 7 to 16 covers 《搬家宝用户协议》 and 16 to 22 covers
        // 《隐私政策》 to the end, so any wording change must move both ranges.
        SpannableString styledText = new SpannableString("您已阅读并同意《搬家宝用户协议》《隐私政策》");
        mTvRegisterTreaty.setHighlightColor(Color.TRANSPARENT);//设置点击后的颜色为透明，否则会一直出现高亮
        styledText.setSpan(new ClickableSpan() {
                               @Override
                               @SensorsDataInstrumented
                               public void onClick(@NonNull View widget) {
                                   WebViewActivity.startWebViewWithTitle(context, BRURL.serviceAgreementUrl,
                                           "服务协议");
                                   SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                               }

                               @Override
                               public void updateDrawState(@NonNull TextPaint ds) {
                                   // Both links share this color and drop the underline that
                                   // ClickableSpan draws by default.
                                   ds.setColor(Color.parseColor("#0090ff"));
                                   ds.setUnderlineText(false);
                               }
                           }, 7, 16,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ClickableSpan() {
                               @Override
                               @SensorsDataInstrumented
                               public void onClick(@NonNull View widget) {
                                   WebViewActivity.startWebViewWithTitle(context,
                                           "http://h5.movingapp.example/build/customer/function/src/useragreement.html", "个人信息保护及隐私政策");
                                   SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                               }

                               @Override
                               public void updateDrawState(@NonNull TextPaint ds) {
                                   ds.setColor(Color.parseColor("#0090ff"));
                                   ds.setUnderlineText(false);
                               }
                           }, 16, 22,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRegisterTreaty.setText(styledText);
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        mTvRegisterTreaty.setMovementMethod(LinkMovementMethod.getInstance());
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher checks its own field and the other one, so the button is enabled
                // only with an 11-character phone and a non-empty password; onClick still
                // validates on tap.
                mBtnLogin.setEnabled(s.length() == 11 && mEtPassword.length() > 0);
            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnLogin.setEnabled(s.length() > 0 && mEtPhoneNum.length() == 11);
            }
        });
    }

    private void fetchUserInfo() {
        RequestParams params = new RequestParams();
        BravoNixService service = BravoNixNetworkApi.createService(BravoNixService.class);
        service.getUserInfo(params).compose(RxHelper.composeWithActivity(context)).subscribe(new BaseObserver<User>() {
            @Override
            public void onSuccess(User result) {
                SensorsDataAPI.sharedInstance().login(String.valueOf(result.getId()));
                // Closes the dialog opened in login3, which ends the loading state for the whole
                // login.
                DialogUtils.dismissLoading(LoginByPasswordActivity.this, TAG);
                if (result != null) {
                    StorageUser userStorage = new StorageUser();
                    userStorage.set(result);
                    EventBus.getDefault().post(new GetUserInfo(true));
                }
                MobclickAgent.onProfileSignIn(result.getTelephone());
                ApplicationController.getInstance().bindPushForLoggedInUser();
                ApplicationController.getInstance().initUniqueId();
                // These broadcasts let other screens refresh for the new user before this one
                // closes.
                EventBus.getDefault().post(new NeedRefreshWebview());
                EventBus.getDefault().post(new RecomputeEvent());
                EventBus.getDefault().post(new RefreshPersonCenterEvent());
                // RESULT_OK is set only on this path, after both requests succeed.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Closes without setting a result, so the caller gets the default RESULT_CANCELED
                // although the login info is already stored.
                DialogUtils.dismissLoading(LoginByPasswordActivity.this, TAG);
                CommonUtils.showToast(errorMsg);
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses the @BindView fields, so they must be bound by the time it runs.
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_by_password;
    }

    @Override
    protected void initViews() {

    }
}
