/*
 * Shows a confirm-or-cancel prompt as a fixed-width dialog built in onCreateDialog, with the
 * message passed in through the fragment arguments by newInstance. Both buttons report the choice
 * through the OnAction callback set by setOnAction and then dismiss the dialog. The callback lives
 * only in a field, so a fragment the system recreates has no callback, and its buttons then only
 * dismiss. show removes any earlier add of this instance before showing, and it only prints
 * exceptions raised while showing. The lifecycle overrides forward visibility changes to the
 * Sensors Data fragment tracker.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class CancelOrderDialog extends DialogFragment {
    /**
     * Values passed to OnAction.onSelect: 1 for the OK button and 2 for the cancel button.
     */
    public static final int ACTION_CONFIRM = 1;
    public static final int ACTION_CANCEL = 2;
    /**
     * Assigned in onCreateDialog; it keeps the layout's own text when the content argument is
     * empty.
     */
    TextView tvContent;
    private OnAction onAction;

    /**
     * Stores content under the "content" key so it survives fragment recreation; a null content
     * reads back as the empty default, which leaves the layout text in place.
     */
    public static CancelOrderDialog newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        CancelOrderDialog fragment = new CancelOrderDialog();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs to be set before the user taps a button; without it both buttons only dismiss.
     */
    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is attached by hand to a plain Dialog instead of being returned from
        // onCreateView; getActivity() must be non-null, so the fragment must already be attached.
        Dialog dialog = new Dialog(getActivity());
        View root = getActivity().getLayoutInflater().inflate(R.layout.cancel_order_dialog, null);
        Button btnOk = root.findViewById(R.id.btn_ok);
        Button btnCancel = root.findViewById(R.id.btn_cancel);
        tvContent = root.findViewById(R.id.tv_content);
        String content = getArguments().getString("content", "");
        // Empty or missing content keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onAction != null) {
                    onAction.onSelect(CancelOrderDialog.ACTION_CANCEL);
                }
                // The callback runs before dismiss, so it still sees the dialog showing.
                CancelOrderDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onAction != null) {
                    onAction.onSelect(CancelOrderDialog.ACTION_CONFIRM);
                }
                CancelOrderDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setCancelable(true);
        // The title feature must be dropped before any content is added, because
        // requestWindowFeature is rejected once content exists.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Width is fixed at 280dp converted to pixels, and height wraps the content.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(AndroidUtils.dpToPx(getActivity(), 280), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(root, layoutParams);
        return dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, root, savedInstanceState);
    }

    public interface OnAction {
        void onSelect(int action);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            //在每个add事务前增加一个remove事务
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            //捕获显示时的异常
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
