/*
 * Shows a list of invoice entries in a full-width dialog pinned to the bottom of the screen, with
 * a close icon and a submit button. newInstance packs the entries into the fragment arguments.
 * onCreate keeps the host activity as the context, and onCreateView inflates the layout and binds
 * the views. onViewCreated reads the entries back, routes both buttons to onClick and fills the
 * list through an InvoiceConfirmAdapter. onStart sizes the window on every start, onDestroyView
 * releases the bindings made in onCreateView, and submitting is handed to the caller's BtnConfirm.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.adapter.InvoiceConfirmAdapter;
import cn.bravonix.housemoving.newlevel.beans.InvoiceConfirmBean;
import cn.bravonix.housemoving.ui.view.ForScrollViewList;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;

public class InvoiceConfirmDialog extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.im_dialog_close)
    ImageView imDialogClose;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.lv_payType)
    ForScrollViewList lvPayType;
    /**
     * Optional; when it is null, a tap on submit does nothing beyond the analytics call.
     */
    private BtnConfirm btnConfirmListener;
    /**
     * Host activity captured in onCreate, so it is already set when onCreateView inflates with it
     * and when onViewCreated builds the adapter.
     */
    private Context activity;
    private InvoiceConfirmAdapter adapter;
    private Unbinder unbinder;

    private ArrayList<InvoiceConfirmBean> invoiceDetails;

    /**
     * The list travels in the arguments Bundle rather than a field, so it comes back if the
     * fragment is recreated; onViewCreated reads it under the same key.
     */
    public static InvoiceConfirmDialog newInstance(ArrayList<InvoiceConfirmBean> invoiceDetails) {
        InvoiceConfirmDialog dialog = new InvoiceConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("invoiceDetails", invoiceDetails);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setBtnConfirm(BtnConfirm btnConfirm) {
        this.btnConfirmListener = btnConfirm;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The close icon dismisses. The submit button only notifies the listener and leaves the
        // dialog open, so closing after a submit is up to the listener.
        switch (v.getId()) {
            case R.id.im_dialog_close:
                dismiss();
                break;
            case R.id.btn_submit:
                if (btnConfirmListener != null) {
                    btnConfirmListener.confirm();
                }
                break;
        }
        // Reports every click to the analytics SDK, after the matching action has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_invoice_confirm, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. This relies on onCreateView having set unbinder, and a
        // second unbind would throw.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set here, once the dialog's window exists, and they are applied
        // again on each start.
        Window window = getDialog().getWindow();
        if (window != null) {
            // A white background with zero decor padding lets the content reach both screen edges.
            window.setBackgroundDrawableResource(android.R.color.white);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps no longer close the dialog, so the close icon is the way
        // out.
        this.setCancelable(false);
        imDialogClose.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // Without arguments, invoiceDetails keeps its earlier value, null on a fresh instance, and
        // that is what the adapter receives.
        if (getArguments() != null) {
            invoiceDetails = getArguments().getParcelableArrayList("invoiceDetails");
        }

        adapter = new InvoiceConfirmAdapter(activity, invoiceDetails);
        lvPayType.setAdapter(adapter);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Callback for the submit button. No data is passed, so the listener must already hold
     * whatever it needs.
     */
    public interface BtnConfirm {
        void confirm();
    }

}
