/*
 * Shows a full-width dialog anchored to the bottom that lists insurance options from its arguments
 * and closes only through its close icon. newInstance puts the list into the arguments.
 * onViewCreated reads it back, builds a GuaranteeAdapter for the list view and makes the dialog
 * non-cancelable. The context captured from the activity in onCreate is used both to inflate the
 * layout and to build the adapter, so it must be set before the view is created; the fragment
 * lifecycle runs onCreate first.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.adapter.GuaranteeAdapter;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.ui.view.ForScrollViewList;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 保险dialog
 */
public class GuaranteeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The activity captured in onCreate; inflation and the adapter both depend on it being set.
     */
    private Context context;
    @BindView(R.id.im_dialog_close) ImageView imDialogClose;
    @BindView(R.id.lv_payType)
    ForScrollViewList lvPayType;
    private GuaranteeAdapter adapter;
    private Unbinder unbinder;
    private List<CityAttributeBean.GuaranteeB4Bean> guarantees;

    public static GuaranteeDialog newInstance(List<CityAttributeBean.GuaranteeB4Bean> guarantees) {
        Bundle args = new Bundle();
        // The same ArrayList cast applies here: a list that is not an ArrayList throws
        // ClassCastException.
        args.putParcelableArrayList("guarantee", (ArrayList<? extends Parcelable>) guarantees);
        GuaranteeDialog fragment = new GuaranteeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so the switch has one case;
        // tracking still runs for any clicked view.
        switch (v.getId()) {
            case R.id.im_dialog_close:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the captured activity context rather than the supplied inflater, attaching
        // nothing to the container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guarantee, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the binding throws if it is unbound twice.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {

            // A white background replaces the default dialog frame, and zero padding lets the
            // MATCH_PARENT width reach both edges.
            window.setBackgroundDrawableResource(android.R.color.white);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowParams.gravity = Gravity.BOTTOM;
            window.setAttributes(windowParams);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back press cannot close the dialog, leaving the close icon as the only way out.
        setCancelable(false);
        imDialogClose.setOnClickListener(this);
        // Without arguments, guarantees stays null and the adapter is built with null.
        if (getArguments() != null) {
            guarantees = getArguments().getParcelableArrayList("guarantee");
        }
        adapter = new GuaranteeAdapter(context, guarantees);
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
}
