/*
 * A reusable message dialog with a negative and a positive button, configured only through its
 * nested Builder because the constructor is private. Builder collects the text, the cancelable
 * flag and a CommonDialogBtnClickListener, and build() hands them to the constructor. onInitView
 * binds the views through ButterKnife and applies the text. Either button first notifies the
 * listener, if there is one, and then dismisses; the bindings are released in
 * onDetachedFromWindow.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.base.FastDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonDialog extends FastDialog {

    @BindView(R.id.message_tv)
    TextView mMessageTv;
    @BindView(R.id.negative_btn_tv)
    TextView mNegativeBtnTv;
    @BindView(R.id.positive_btn_tv)
    TextView mPositiveBtnTv;

    private String message = "";
    private String negativeText;
    private String positiveText;
    private Unbinder unbinder;
    private CommonDialogBtnClickListener listener;

    @Override
    protected void onInitView() {
        // Binding must come first: the three TextView fields stay null until this call fills them.
        unbinder = ButterKnife.bind(this);
        mMessageTv.setText(message);
        // Null or empty button text keeps whatever label the dialog_common layout defines.
        if (!TextUtils.isEmpty(negativeText)) {
            mNegativeBtnTv.setText(negativeText);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            mPositiveBtnTv.setText(positiveText);
        }

        mNegativeBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The listener is optional; without one the button still dismisses the dialog.
                if (listener != null) {
                    listener.onNegativeClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mPositiveBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositiveClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Clears the bound views when the window goes away; the null check covers a detach that
     * happens before onInitView ever bound them.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private CommonDialog(Context context, boolean cancelable, String message, String negativeText, String positiveText, CommonDialogBtnClickListener listener) {
        super(context, R.layout.dialog_common, cancelable);
        this.message = message;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.listener = listener;
    }

    /**
     * Collects settings through chained setters. The defaults are cancelable true, an empty
     * message, and no button text or listener, so build() with no setters gives a cancelable
     * dialog that shows the layout's own button labels.
     */
    public static class Builder {
        private Context mContext;
        private boolean cancelable = true;
        private CommonDialogBtnClickListener listener;
        private String message = "";
        private String negativeText;
        private String positiveText;

        public Builder(Context context) {
            this.mContext = context;
        }

        public CommonDialog build() {
            return new CommonDialog(mContext, cancelable, message, negativeText, positiveText, listener);
        }

        public Builder setListener(CommonDialogBtnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }

    /**
     * Both callbacks fire before the dialog dismisses itself.
     */
    public interface CommonDialogBtnClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }
}
