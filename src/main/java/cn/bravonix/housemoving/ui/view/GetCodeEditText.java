/*
 * Builds the phone field and the button in code, side by side. A text watcher enables the button
 * for 11 characters unless a countdown is running. A tap runs requestCode: it checks the number,
 * disables the button, calls onGetCodeFromServerStart, then sends the request. Success starts the
 * countdown; failure re-enables the button. The counting flag is shared by the watcher, the timer
 * and cancelCountDown, so that only the timer's end or cancelCountDown can re-enable the button
 * while a countdown runs.
 */
package cn.bravonix.housemoving.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.SimpleTextChangeListener;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.utils.Clock;
import cn.bravonix.housemoving.utils.CommonUtils;

/**
 * Phone number field with a "获取验证码" button, as used by the older login and password reset
 * screens. The button is enabled for an 11-digit number; a tap sends Phone/dynamicCode with the
 * phone and its verify value (DES of "phone_serverSeconds", as the newer login screen sends it),
 * then counts down 30 s before a new code can be asked for. getText() is the phone number.
 */
public class GetCodeEditText extends LinearLayout {
    /**
     * The countdown timer is built as 30 000 ms, ticking each 1000 ms.
     */
    private static final int COUNTDOWN_SECONDS = 30;

    public interface OnGetCodeListener {
        /** The screen the request is bound to. */
        Activity getActivity();

        void onGetCodeFromServerStart();

        void onGetCodeFromServerSuccess();

        void onGetCodeFromServerFailed();

        /** The phone number changed. */
        void onTextChanged(Editable s);

        /** The countdown ended and a new code may be asked for. */
        void onFinish();
    }

    private EditText phoneEdit;
    private TextView getCodeButton;
    private OnGetCodeListener onGetCodeListener;
    private CountDownTimer countDownTimer;
    /**
     * True from startCountDown until the timer ends or cancelCountDown runs. While it is true,
     * typing never re-enables the button.
     */
    private boolean counting;

    public GetCodeEditText(Context context) {
        // Delegates to the two-argument constructor with null attributes, so the default hint is
        // used.
        this(context, null);
    }

    public GetCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Only android:hint is read from the XML attributes. With no attributes, or an empty hint,
        // the field falls back to "请输入手机号".
        CharSequence hint = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            hint = a.getText(0);
            a.recycle();
        }

        phoneEdit = new EditText(context);
        // With no background of its own, the field blends into whatever this layout is given.
        phoneEdit.setBackground(null);
        phoneEdit.setSingleLine(true);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // The field can never hold more than 11 characters, so checking for a length of 11 means
        // the number is full.
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phoneEdit.setHint(TextUtils.isEmpty(hint) ? "请输入手机号" : hint);
        phoneEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 gives the field all the width the button leaves.
        addView(phoneEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        getCodeButton = new TextView(context);
        getCodeButton.setText("获取验证码");
        getCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        getCodeButton.setTextColor(Color.parseColor("#FF6600"));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        getCodeButton.setPadding(pad, pad, pad, pad);
        // Starts disabled, because the field starts empty.
        getCodeButton.setEnabled(false);
        addView(getCodeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        phoneEdit.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // While counting, the button stays disabled whatever is typed. The listener is
                // still told of every change.
                if (!counting) {
                    getCodeButton.setEnabled(s.length() == 11);
                }
                if (onGetCodeListener != null) {
                    onGetCodeListener.onTextChanged(s);
                }
            }
        });
        getCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
    }

    public void setOnGetCodeListener(OnGetCodeListener listener) {
        this.onGetCodeListener = listener;
    }

    /** The phone number typed so far. */
    public Editable getText() {
        return phoneEdit.getText();
    }

    /**
     * Stops any running countdown at once and restores the label. The button is enabled only if
     * the field holds 11 characters. It does not call the listener's onFinish.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        counting = false;
        getCodeButton.setText("获取验证码");
        getCodeButton.setEnabled(phoneEdit.length() == 11);
    }

    private void requestCode() {
        final String phone = phoneEdit.getText().toString().trim();
        // Only the length and a leading "1" are checked. For example, "23800000000" gets the toast
        // and no request, and the button stays enabled.
        if (phone.length() != 11 || !phone.startsWith("1")) {
            CommonUtils.showToast("请输入正确的手机号码");
            return;
        }
        // The button is disabled before sending, so a second tap cannot send a second request
        // while the first is pending.
        getCodeButton.setEnabled(false);
        if (onGetCodeListener != null) {
            onGetCodeListener.onGetCodeFromServerStart();
        }
        // The request is bound to the listener's activity when there is one, otherwise to this
        // view's context.
        Context context = onGetCodeListener != null && onGetCodeListener.getActivity() != null
                ? onGetCodeListener.getActivity() : getContext();
        // The server clock is used rather than the phone's. For phone 13800000000 at server second
        // 1000, the text encrypted is "13800000000_1000".
        String verify = CommonUtils.desEncrypt(phone + "_" + Clock.getServerTimeSeconds());
        HashMap<String, String> params = new RequestParams();
        params.put("phone", phone);
        params.put("verify", verify);
        BravoNixNetworkApi.createService(BravoNixService.class)
                .getDynamicCode(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        CommonUtils.showToast("验证码发送成功请注意查收");
                        // The countdown starts before the listener hears of success, so the
                        // listener sees the button already disabled and counting.
                        startCountDown();
                        if (onGetCodeListener != null) {
                            onGetCodeListener.onGetCodeFromServerSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure there is no countdown. The button comes back at once if the
                        // field still holds 11 characters.
                        getCodeButton.setEnabled(phoneEdit.length() == 11);
                        CommonUtils.showToast(errorMsg);
                        if (onGetCodeListener != null) {
                            onGetCodeListener.onGetCodeFromServerFailed();
                        }
                    }

                    // Nothing to do here: the button's state is settled in onSuccess or onFailure.
                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void startCountDown() {
        // A timer that is still running is cancelled first, so two timers never write to the
        // label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        counting = true;
        getCodeButton.setEnabled(false);
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are rounded up. For example, 29 980 ms left shows (29 980 + 999) / 1000
                // = 30, and 1 200 ms left shows 2.
                getCodeButton.setText("重新获取(" + ((millisUntilFinished + 999) / 1000) + ")");
            }

            @Override
            public void onFinish() {
                // The timer is cleared, so a later cancelCountDown has nothing to cancel.
                countDownTimer = null;
                counting = false;
                getCodeButton.setText("获取验证码");
                getCodeButton.setEnabled(phoneEdit.length() == 11);
                if (onGetCodeListener != null) {
                    onGetCodeListener.onFinish();
                }
            }
        };
        countDownTimer.start();
    }
}
