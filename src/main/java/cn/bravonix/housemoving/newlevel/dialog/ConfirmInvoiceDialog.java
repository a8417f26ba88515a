/*
 * Builds a title-less confirmation dialog from R.layout.confirm_invoice_dialog with OK and cancel
 * buttons, and reports only the OK choice to the host through OncommitedListener. onCreateDialog
 * inflates the layout, wires both buttons and attaches the content at a fixed width. The listener
 * must be set before the user taps OK, or the tap only closes the dialog. The other lifecycle
 * overrides call super first and then report the same event to the Sensors Data
 * FragmentTrackHelper.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class ConfirmInvoiceDialog extends DialogFragment {
    /**
     * Set through setListener; when it stays null, OK behaves like cancel apart from the tracked
     * click.
     */
    OncommitedListener listener;

    public void setListener(OncommitedListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to act on confirmation; cancel and back-press dismissal never call
     * it.
     */
    public interface OncommitedListener {
        //选项回调
        void onCommit();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Inflated with a null parent because addContentView attaches it later with explicit
        // layout params; tvMessage is looked up but its text is not changed here.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.confirm_invoice_dialog, null);

        TextView tvMessage = (TextView) contentView.findViewById(R.id.tv_message);
        Button btnOk = (Button) contentView.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener runs first and the dialog is dismissed afterwards.
                if (listener != null) {
                    listener.onCommit();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Cancelable, so a back press also closes the dialog without calling the listener.
        dialog.setCancelable(true);
        // Window features must be requested before content is added, so this call has to stay
        // above addContentView or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The width of 280 is converted by AndroidUtils.dpToPx, and the height wraps the layout.
        dialog.addContentView(contentView, new LinearLayout.LayoutParams(AndroidUtils.dpToPx(getActivity(), 280.0F), LinearLayout.LayoutParams.WRAP_CONTENT));


        return dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each tracking override keeps the same order: super first, then the FragmentTrackHelper
        // call with the same arguments.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
