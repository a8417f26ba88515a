/*
 * Collects a contact phone number in a dialog with a full-screen style, which the caller shows
 * with showWithPhone. The constructor inflates the layout, sizes the window and wires every
 * listener at once, so the views exist as soon as the object does. The contact row and the OK
 * button only report to OnDialogClick, which decides whether to dismiss. The clear icon empties
 * the field, and a text watcher hides or shows that icon.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.User;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DialogContactPerson extends Dialog {

    private Context context;
    private OnDialogClick listener;
    private EditText phoneEdit;
    private ImageView closeImage;
    private ImageView clearPhoneImage;
    private int type;

    public DialogContactPerson(Context context, OnDialogClick dialogClick) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.listener = dialogClick;
        // setContentView has to run before any findViewById, because the lookups below need the
        // inflated layout.
        setContentView(R.layout.dialog_contact_person);
        closeImage = (ImageView) findViewById(R.id.dialog_imgDelete);
        phoneEdit = (EditText) findViewById(R.id.phone);
        clearPhoneImage = (ImageView) findViewById(R.id.delete_phone);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_contact);
        TextView textView = (TextView) findViewById(R.id.ok);
        setWindowWidth();
        initListeners();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOpenContactPerson();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Sends the raw field text, which may be empty, and leaves the dialog open;
                // dismissing is up to the listener.
                if (listener != null) {
                    listener.onOk(phoneEdit.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        clearPhoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clearing the text triggers the text watcher, which then hides this icon.
                phoneEdit.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initListeners() {
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear icon and any text shows it; the icon's state before
                // the first edit comes from the layout.
                if(TextUtils.isEmpty(s)){
                    clearPhoneImage.setVisibility(View.GONE);
                }else{
                    clearPhoneImage.setVisibility(View.VISIBLE);
                }
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    /**
     * 从缓存中读用户信息,填充到联系人电话
     */
    private void fillUserPhone() {
        // A null user leaves the field as it was.
        User user = new StorageUser().get();
        if (user != null) {
            phoneEdit.setText(user.getTelephone());
        }
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The width is 90% of
     * the first value from CommonUtils.getScreenSize, truncated, so 1080 gives 972; the height
     * wraps the content.
     */
    private void setWindowWidth() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(
                (int) (CommonUtils.getScreenSize((Activity) context)[0] * 0.9f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnDialogClick {
        void onOk(String phone);

        void onOpenContactPerson();
    }

    /**
     * Stored only for callers; nothing in this class reads it.
     */
    public int getType() {
        return type;
    }

    /**
     * Replaces the field text, unlike showWithPhone, which appends.
     */
    public void setPhone(String phone) {
        phoneEdit.setText(phone);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 显示对话框; 为空时填入当前用户的电话, 否则追加到电话输入框
     *
     * @param message 要追加的电话
     */
    public void showWithPhone(String message) {
        // A non-empty message is appended to what the field already holds, so two calls with "123"
        // on an empty field leave "123123". An empty or null message fills in the stored user's
        // phone instead.
        if (TextUtils.isEmpty(message)) {
            fillUserPhone();
        } else {
            phoneEdit.append(message);
        }
        show();
    }
}
