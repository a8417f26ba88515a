/*
 * Asks the user to rate the app in a non-cancelable dialog with comment and cancel buttons. The
 * comment button reports ACTION_COMMENT through OnAction, and each button logs a named event
 * through CommonUtils.trackEvent before dismissing. show is overridden to set DialogFragment's
 * private mDismissed and mShownByMe flags by reflection and then add itself with
 * commitAllowingStateLoss. This lets showing proceed even when the host has already saved its
 * state. The remaining overrides forward lifecycle events to FragmentTrackHelper after super.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.lang.reflect.Field;

/**
 * Desc 应用评价弹窗
 */
public class EvaluationAppDialogFragment extends DialogFragment {
    /**
     * Action codes handed to OnAction.onAction; the comment button passes ACTION_COMMENT.
     */
    public static final int ACTION_COMMENT = 1;
    public static final int ACTION_CANCEL = 2;
    /**
     * Optional; when null, the comment tap still logs its event and dismisses.
     */
    private OnAction action;

    public void setAction(OnAction action) {
        this.action = action;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.evaluation_app_dialog, null);

        TextView btnOk = (TextView) contentView.findViewById(R.id.btn_ok);
        TextView btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel logs "appstore_cancel" and closes without calling the OnAction callback.
                CommonUtils.trackEvent("appstore_cancel");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The callback runs before the event is logged and the dialog dismissed.
                if (action != null) {
                    action.onAction(ACTION_COMMENT);
                }
                CommonUtils.trackEvent("appstore_comment");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Not cancelable, so a back press cannot close it; one of the two buttons must be tapped.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(contentView, new LinearLayout.LayoutParams(AndroidUtils.dpToPx(getActivity(), 280.0F), LinearLayout.LayoutParams.WRAP_CONTENT));


        return dialog;
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        try {
            // Sets the same two flags that DialogFragment.show sets before adding itself, so a
            // later dismiss treats this fragment as shown through the normal path.
            Class<?> clazz = Class.forName("androidx.fragment.app.DialogFragment");
            Field field = clazz.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);
            field = clazz.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(this, true);

            // commitAllowingStateLoss is used instead of commit, so the add does not throw after
            // onSaveInstanceState; the cost is that the add can be lost if state is restored.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            // If a field is missing or inaccessible, the stack trace is printed and the
            // transaction never runs, so nothing is shown.
            e.printStackTrace();
        }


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

    /**
     * A single callback that receives one of the ACTION_ codes.
     */
    public interface OnAction {
        void onAction(int actionId);
    }
}
