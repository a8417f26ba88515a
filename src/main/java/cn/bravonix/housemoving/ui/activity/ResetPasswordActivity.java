/*
 * Lets a user set a new password using a phone number, an SMS code and a new six-digit password,
 * and then signs them in. The submit button is enabled only while the phone, code and password
 * fields meet length rules. A click checks them again, requires the agreement box to be ticked,
 * and only then has resetPassword send the encrypted password. A successful reset stores the
 * returned login info with the phone and encrypted password, then fetchUserInfo loads the profile,
 * stores it, broadcasts refresh events and finishes with RESULT_OK. One loading dialog spans both
 * requests and is closed by whichever callback ends the chain.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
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

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordActivity extends FastActivity {
    private static final String TAG = ResetPasswordActivity.class.getSimpleName();
    @BindView(R.id.getCodeEdit)
    GetCodeEditText mGetCodeEditText;
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.et_code)
    ClearEditText mEtCode;
    @BindView(R.id.et_newPassword)
    ClearEditText mEtNewPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_voiceCode)
    TextView mTvVoiceCode;
    @BindView(R.id.tv_registerTreaty)
    TextView mTvRegisterTreaty;
    @BindView(R.id.pri_check)
    ImageView priCheck;
    /**
     * Whether the agreement box is ticked. It starts false, flips on each tap of the box or its
     * row, and is checked only when submit is clicked, never when deciding whether the button is
     * enabled.
     */
    private boolean priChecked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences the bound views, so it is called only after the base onCreate.
        initView();
    }

    /**
     * Second step of the reset, called only from resetPassword's success callback after the new
     * login info is stored and the network layer reset. Success and failure both close the loading
     * dialog opened by resetPassword and finish the activity.
     */
    private void fetchUserInfo() {
        RequestParams reqParmas = new RequestParams();
        BravoNixNetworkApi.createService(BravoNixService.class).getUserInfo(reqParmas).
                compose(RxHelper.composeWithActivity(context)).
                subscribe(new BaseObserver<User>() {
                    @Override
                    public void onSuccess(User user) {
                        DialogUtils.dismissLoading(ResetPasswordActivity.this, TAG);

                        if (null != user) {
                            // Identifies the analytics session by the user id before the profile
                            // is stored and GetUserInfo is posted.
                            SensorsDataAPI.sharedInstance().login(String.valueOf(user.getId()));
                            StorageUser storageUser = new StorageUser();
                            storageUser.set(user);
                            EventBus.getDefault().post(new GetUserInfo(true));
                        }
                        // Push binding and the three refresh events run even when user is null, so
                        // listeners refresh whether or not a profile was stored.
                        ApplicationController.getInstance().bindPushForLoggedInUser();

                        EventBus.getDefault().post(new NeedRefreshWebview());
                        EventBus.getDefault().post(new RecomputeEvent());
                        EventBus.getDefault().post(new RefreshPersonCenterEvent());

                        // RESULT_OK tells the caller that both the reset and the profile fetch
                        // succeeded.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure the activity still finishes without calling setResult, so the
                        // caller receives the default RESULT_CANCELED even though the reset
                        // succeeded and its login info was stored.
                        DialogUtils.dismissLoading(ResetPasswordActivity.this, TAG);
                        CommonUtils.showToast(errorMsg);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Sends the reset request. passwd arrives already encrypted by onClick and is stored in that
     * form. The loading dialog opened here stays up on success, because fetchUserInfo's callbacks
     * close it.
     */
    private void resetPassword(final String phone, String code, final String passwd) {

        HashMap<String, String> params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("passwd", passwd);
        DialogUtils.showLoading(this);
        BravoNixNetworkApi.createService(BravoNixService.class).
                resetPassword(params).
                compose(RxHelper.composeWithActivity(context)).
                subscribe(new BaseObserver<UserLoginInfo>() {
                    @Override
                    public void onSuccess(UserLoginInfo info) {
                        mBtnLogin.setEnabled(true);
                        // The response is completed with the phone and encrypted password before
                        // it is persisted.
                        info.setPassWord(passwd);
                        info.setPhoneNum(phone);
                        // 存储用户信息
                        new StorageUserLoginInfo().set(info);
                        // 清空缓存
                        BravoNixNetworkApi.getInstance().reset();
                        fetchUserInfo();

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failed reset keeps the activity open so the user can correct the phone
                        // or code and submit again.
                        DialogUtils.dismissLoading(ResetPasswordActivity.this, TAG);
                        CommonUtils.showToast(errorMsg);
                        mBtnLogin.setEnabled(true);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Sets the title to "Forgot password" and builds the agreement line with two clickable spans.
     * It also installs the three listeners that keep the submit button's enabled state in step
     * with the inputs.
     */
    private void initView() {
        mCommonTitle.setText("忘记密码");
        int brandSub = getResources().getColor(R.color.brand_sub);
        String registerTreaty = "您已阅读并同意《飞鸽家用户协议》《隐私政策》";
        SpannableString registerTreatySS = new SpannableString(registerTreaty);
        // A transparent highlight stops the TextView from painting a colored block over a span
        // while it is pressed.
        mTvRegisterTreaty.setHighlightColor(Color.TRANSPARENT);
        // Span indexes count characters of registerTreaty. The first bracketed title occupies 7 to
        // 15, so [7, 16) makes it open the service agreement page. The second occupies 16 to 21,
        // so [16, 22) ends at the string's length of 22 and opens the privacy page.
        registerTreatySS.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                WebViewActivity.startWebViewWithTitle(context, BRURL.serviceAgreementUrl, "服务协议");

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Fixed blue with no underline, replacing the link color and underline that
                // ClickableSpan would otherwise apply to the paint.
                ds.setColor(Color.parseColor("#0090ff"));
                ds.setUnderlineText(false);
            }
        }, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        registerTreatySS.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                WebViewActivity.startWebViewWithTitle(context,
                        "http://h5.feigejia.example/build/customer/function/src/useragreement.html",
                        "个人信息保护及隐私政策");

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0090ff"));
                ds.setUnderlineText(false);
            }
        }, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvRegisterTreaty.setText(registerTreatySS);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and neither page would open.
        mTvRegisterTreaty.setMovementMethod(LinkMovementMethod.getInstance());

        // Callbacks from the phone field. Its code request shows a non-cancelable loading dialog,
        // which both success and failure close.
        mGetCodeEditText.setOnGetCodeListener(new GetCodeEditText.OnGetCodeListener() {
            @Override
            public Activity getActivity() {
                return ResetPasswordActivity.this;
            }

            @Override
            public void onGetCodeFromServerStart() {
                DialogUtils.showLoadingWithCancelable(ResetPasswordActivity.this, false);
            }

            @Override
            public void onGetCodeFromServerSuccess() {
                DialogUtils.dismissLoading(ResetPasswordActivity.this, TAG);

            }

            @Override
            public void onGetCodeFromServerFailed() {
                DialogUtils.dismissLoading(ResetPasswordActivity.this, TAG);
            }

            @Override
            public void onTextChanged(Editable s) {
                // Here s is the phone text. All three listeners apply the same rule, each reading
                // its own field from the event and the other two from their views: phone exactly
                // 11 characters, code exactly 4, password non-empty. For example, a 5-character
                // password enables the button, and onClick then rejects it with the six-digit
                // message.
                mBtnLogin.setEnabled(s.length() == 11 &&
                        mEtCode.length() == 4 &&
                        mEtNewPassword.length() > 0);
            }

            @Override
            public void onFinish() {

            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnLogin.setEnabled(s.length() == 4 &&
                        mGetCodeEditText.getText().length() == 11 &&
                        mEtNewPassword.length() > 0);
            }
        });

        mEtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule with s as the password; the agreement tick plays no part in enabling
                // the button.
                mBtnLogin.setEnabled(s.length() > 0 &&
                        mGetCodeEditText.getText().length() == 11 &&
                        mEtCode.length() == 4);
            }
        });
    }

    private void showVoiceCodeTip(int numb) {
        CharSequence numbRetry = MTextUtils.highlightSpan("还没收到验证码，快用语音验证码试试", numb, 10, 15);
        mTvVoiceCode.setText(numbRetry);

    }

    @Override
    protected void onDestroy() {
        // Stops the phone field's countdown before the base teardown runs.
        mGetCodeEditText.cancelCountDown();
        super.onDestroy();

    }

    /**
     * Handles the back button, submit, the voice-code text, and the agreement box with its row.
     * The analytics click is recorded after the switch for every case, including those that break
     * early.
     */
    @OnClick({R.id.back_barbutton, R.id.btn_login, R.id.tv_voiceCode, R.id.pri_check,R.id.ll_pri_check})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_barbutton:
                // Back reports RESULT_CANCELED explicitly before finishing.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_login:
                // Submit checks run in order and stop at the first failure with a toast: agreement
                // ticked, trimmed phone of 11 characters starting with 1, trimmed code of 4
                // characters, trimmed password of exactly 6. The button logic does not trim, so a
                // phone field holding a space plus ten digits has length 11 and enables the
                // button, but it trims to 10 here and is rejected.
                if (!priChecked){
                    CommonUtils.showToast("请您在登录前详细阅读后确认同意《飞鸽家用户协议》及《隐私协议》");
                    break;
                }
                String phone = mGetCodeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || phone.length() != 11 || !phone.startsWith("1")) {
                    CommonUtils.showToast("请输入正确的手机号码");
                    break;
                }
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code) || code.length() != 4) {
                    CommonUtils.showToast("请输入正确验证码");
                    break;
                }
                String passwd = mEtNewPassword.getText().toString().trim();
                if (TextUtils.isEmpty(passwd) || passwd.length() != 6) {
                    CommonUtils.showToast("请输入6位新密码");
                    break;
                }
                // Only the encrypted password leaves this method, so resetPassword and the stored
                // login info both see that form.
                resetPassword(phone, code, CommonUtils.encryptPassword(passwd));
                break;
            case R.id.ll_pri_check:
            case R.id.pri_check:
                // The icon is chosen from the old value before the flag flips, so a tap on either
                // the box or its row toggles icon and flag together.
                if (priChecked){
                    priCheck.setImageDrawable(getResources().getDrawable(R.drawable.check_box_unselected));
                }else {
                    priCheck.setImageDrawable(getResources().getDrawable(R.drawable.check_box_selected));
                }
                priChecked = !priChecked;
                break;
            case R.id.tv_voiceCode:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
