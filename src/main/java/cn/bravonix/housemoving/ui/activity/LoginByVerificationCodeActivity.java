/*
 * Runs the phone-and-SMS-code login screen. The user must tick the agreement box and enter an
 * 11-character phone number starting with 1 and a 4-character code; loginByCode then posts them.
 * On success, fetchUserInfo loads the profile, broadcasts refresh events and closes the screen
 * with RESULT_OK. Taps reach onClick, which dispatches on view id, and the agreedToTreaty flag it
 * toggles gates login. The password-login screen is opened for a result, and its RESULT_OK is
 * passed on, so the caller sees one successful login. The loading dialog shown by loginByCode
 * stays up across both requests and is dismissed only in their callbacks.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Context;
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
import cn.bravonix.housemoving.ui.view.GetCodeEditText;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;
import cn.bravonix.housemoving.utils.MTextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class LoginByVerificationCodeActivity extends FastActivity {

    private static final String TAG = LoginByVerificationCodeActivity.class.getSimpleName();

    @BindView(R.id.getCodeEdit)
    GetCodeEditText mGetCodeEditText;
    @BindView(R.id.et_code)
    ClearEditText mEtCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_voiceCode)
    TextView mTvVoiceCode;
    @BindView(R.id.back_barbutton)
    ImageView mBackBarbutton;
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.common_right_button)
    Button mCommonRightButton;
    @BindView(R.id.pri_check)
    ImageView priCheck;
    @BindView(R.id.tv_registerTreaty)
    TextView mTvRegisterTreaty;

    /**
     * Request code for the password-login screen; onActivityResult matches on it.
     */
    private static final int REQUEST_PASSWORD_LOGIN = 1;

    /**
     * Starts unticked each time the screen is created; only onClick changes it, and login is
     * refused while it is false.
     */
    private boolean agreedToTreaty = false;

    /**
     * NEW_TASK lets a non-activity context start this screen; a screen started this way sends no
     * result back to the starter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginByVerificationCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful password login closes this screen; a cancelled one returns here so the
        // user can still use the code form.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PASSWORD_LOGIN) {
                // Passes the success on to whoever opened this screen, just as a successful code
                // login would.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Calling finish without setResult leaves the result as RESULT_CANCELED, the same outcome
        // as the close button.
        finish();
    }

    @OnClick({R.id.back_barbutton, R.id.btn_login, R.id.common_right_button, R.id.ll_pri_check, R.id.pri_check, R.id.tv_voiceCode})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_barbutton:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_login:
                // Checks run in order, and the first failure shows a toast and stops; the
                // agreement is checked before either field.
                if (!agreedToTreaty) {
                    CommonUtils.showToast("请您在登录前详细阅读后确认同意《示例方用户协议》及《隐私协议》");
                    break;
                }
                String phoneNumber = mGetCodeEditText.getText().toString().trim();
                // The rule is exactly 11 characters with a leading '1' after trimming; for
                // example, a 10-character entry or one starting with '2' is rejected.
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11 || !phoneNumber.startsWith("1")) {
                    CommonUtils.showToast("请输入正确的手机号码");
                    break;
                }

                String code = mEtCode.getText().toString().trim();
                // The code must be exactly 4 characters after trimming; 3 or 5 characters are
                // rejected.
                if (TextUtils.isEmpty(code) || code.length() != 4) {
                    CommonUtils.showToast("请输入正确验证码");
                    break;
                }
                loginByCode(phoneNumber, code);
                break;
            case R.id.common_right_button:
                // Opened for a result so that a successful password login closes this screen too,
                // through onActivityResult.
                startActivityForResult(new Intent(this, LoginByPasswordActivity.class), REQUEST_PASSWORD_LOGIN);
                break;
            case R.id.tv_registerTreaty:
                WebViewActivity.startWebViewWithTitle(this, "http://www.movingco.example/Banjia/serviceAgreement", getResources().getString(R.string.service_protocal));
                break;
            case R.id.ll_pri_check:
            case R.id.pri_check:
                // The image is chosen from the old value and the flag flipped afterwards, so the
                // box shows the new state: with false, the selected image is drawn and the flag
                // becomes true. The row and the box itself both toggle.
                if (agreedToTreaty) {
                    priCheck.setImageDrawable(getResources().getDrawable(R.drawable.check_box_unselected));
                } else {
                    priCheck.setImageDrawable(getResources().getDrawable(R.drawable.check_box_selected));
                }
                agreedToTreaty = !agreedToTreaty;
                break;
        }
        // Runs after every branch, including the early breaks for failed checks, because break
        // only leaves the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected int getLayoutId() {
        // Layout id supplied to FastActivity through this override.
        return R.layout.activity_login_by_verification_code;
    }

    @Override
    protected void initViews() {

    }

    private void loginByCode(String phoneNumber, String code) {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("phone", phoneNumber);
        requestParams.put("code", code);
        // The dialog is not cancelable and the button is disabled so the request cannot be sent
        // twice. On success both stay that way, because fetchUserInfo closes the screen.
        DialogUtils.showLoadingWithCancelable(this, false);
        mBtnLogin.setEnabled(false);
        BravoNixNetworkApi.createService(BravoNixService.class).login(requestParams).compose(RxHelper.composeWithActivity(context)).subscribe(new BaseObserver<UserLoginInfo>() {
            @Override
            public void onSuccess(UserLoginInfo bean) {
                // On success, the analytics identity and the stored login info are set and the
                // login event is posted first. Only then is the network API reset and the profile
                // request made, so that request is issued after the login info is saved.
                SensorsDataAPI.sharedInstance().login(String.valueOf(bean.getId()));
                new StorageUserLoginInfo().set(bean);
                EventBus.getDefault().post(new LoginSuccessEventBean());
                BravoNixNetworkApi.getInstance().reset();
                fetchUserInfo();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // A failure restores the form so the user can correct the input and try again.
                DialogUtils.dismissLoading(LoginByVerificationCodeActivity.this, TAG);
                mBtnLogin.setEnabled(true);
                CommonUtils.showToast(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void fetchUserInfo(){

        RequestParams requestParams = new RequestParams();
        // The loading dialog from loginByCode is still showing; each callback here dismisses it.
        BravoNixNetworkApi.createService(BravoNixService.class).getUserInfo(requestParams).compose(RxHelper.composeWithActivity(context)).subscribe(new BaseObserver<User>() {
            @Override
            public void onSuccess(User bean) {
                DialogUtils.dismissLoading(LoginByVerificationCodeActivity.this, TAG);
                // A null profile skips storing and the profile event, but the screen still
                // finishes with RESULT_OK.
                if (bean != null) {
                    new StorageUser().set(bean);
                    EventBus.getDefault().post(new GetUserInfo(true));
                    MobclickAgent.onProfileSignIn(bean.getTelephone());
                }

                // Push binding, the unique id and the three refresh events follow every successful
                // response, whether the profile is null or not.
                ApplicationController.getInstance().bindPushForLoggedInUser();
                ApplicationController.getInstance().initUniqueId();
                EventBus.getDefault().post(new NeedRefreshWebview());
                EventBus.getDefault().post(new RecomputeEvent());
                EventBus.getDefault().post(new RefreshPersonCenterEvent());
                LoginByVerificationCodeActivity.this.setResult(RESULT_OK);
                LoginByVerificationCodeActivity.this.finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.dismissLoading(LoginByVerificationCodeActivity.this, TAG);
                CommonUtils.showToast(errorMsg);
                // Finishing without setResult reports RESULT_CANCELED to the caller, even though
                // the login info from loginByCode is already stored.
                LoginByVerificationCodeActivity.this.finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences the bound view fields, so they must be populated by the time
        // super.onCreate returns.
        initView();
    }

    private void initView() {
        mCommonTitle.setText("手机验证码登录");
        mCommonRightButton.setText("密码登录");
        mCommonRightButton.setVisibility(View.VISIBLE);
        mCommonRightButton.setTextColor(getResources().getColor(R.color.brand));
        mBackBarbutton.setImageResource(R.drawable.login_icon_close);
        // The span offsets count characters in this string. 7 to 16 covers the first bracketed
        // title, characters 7 through 15 with both brackets. 16 to 22 covers the second and ends
        // at the string length of 22. Changing the text means recomputing both ranges.
        SpannableString ss = new SpannableString("您已阅读并同意《示例方用户协议》《隐私政策》");
        // A transparent highlight keeps a tapped link from being drawn on a coloured background.
        mTvRegisterTreaty.setHighlightColor(Color.TRANSPARENT);
        ss.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                WebViewActivity.startWebViewWithTitle(LoginByVerificationCodeActivity.this.context, BRURL.serviceAgreementUrl, "服务协议");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in blue without the default underline.
                ds.setColor(Color.parseColor("#0090ff"));
                ds.setUnderlineText(false);
            }
        }, 7, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                WebViewActivity.startWebViewWithTitle(LoginByVerificationCodeActivity.this.context, "http://h5.movingco.example/build/customer/function/src/useragreement.html", "个人信息保护及隐私政策");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0090ff"));
                ds.setUnderlineText(false);
            }
        }, 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRegisterTreaty.setText(ss);
        // LinkMovementMethod delivers taps to the ClickableSpans; without it the text still shows
        // but the links do nothing.
        mTvRegisterTreaty.setMovementMethod(LinkMovementMethod.getInstance());
        // The code field reports its request lifecycle here: a non-cancelable loading dialog is
        // shown at the start and dismissed on either success or failure.
        mGetCodeEditText.setOnGetCodeListener(new GetCodeEditText.OnGetCodeListener() {
            @Override
            public Activity getActivity() {
                return LoginByVerificationCodeActivity.this;
            }

            @Override
            public void onGetCodeFromServerFailed() {
                DialogUtils.dismissLoading(LoginByVerificationCodeActivity.this, TAG);
            }

            @Override
            public void onGetCodeFromServerStart() {
                DialogUtils.showLoadingWithCancelable(LoginByVerificationCodeActivity.this, false);
            }

            @Override
            public void onGetCodeFromServerSuccess() {
                DialogUtils.dismissLoading(LoginByVerificationCodeActivity.this, TAG);
            }

            @Override
            public void onTextChanged(Editable s) {
                // Enables login only when the phone text has 11 characters and the code has 4. The
                // code watcher below applies the same rule, so whichever field changes last
                // decides. onClick still runs its own checks.
                mBtnLogin.setEnabled(s.length() == 11 && mEtCode.length() == 4);
            }

            @Override
            public void onFinish() {

            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mBtnLogin.setEnabled(editable.length() == 4 && mGetCodeEditText.getText().length() == 11);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the code field's countdown before the activity is torn down.
        mGetCodeEditText.cancelCountDown();
        super.onDestroy();
    }

    /**
     * Builds the voice-code hint. Index 10 is the first character of the voice-code phrase and 15
     * the character just after it, so both must move with any change to the text. How status and
     * the range are applied is decided by MTextUtils.highlightSpan.
     */
    private void updateVoiceCodeHint(int status) {
        String hint = "还没收到验证码，快用语音验证码试试";
        mTvVoiceCode.setText(MTextUtils.highlightSpan(hint, status, 10, 15));
    }
}
