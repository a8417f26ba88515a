/*
 * Popup with three buttons that either report a choice to a listener supplied by the caller or
 * close the popup. The constructor creates the content view, and onViewCreated binds the buttons
 * and attaches their click handlers. The handlers read the listener field at click time, so
 * setOnItemClickListener may be called after construction.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravonix.housemoving.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class ModifyCarTypeDialog extends BasePopupWindow {


    @BindView(R.id.btn_modify)
    TextView btnModify;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_close)
    TextView btnClose;

    OnItemClickListener onItemClickListener;

    public ModifyCarTypeDialog(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public ModifyCarTypeDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_modify_cartype);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        ButterKnife.bind(this, contentView);
        // Cancel notifies the listener but does not dismiss; with no listener the tap only reaches
        // analytics.
        btnCancel.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.cancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        btnClose.setOnClickListener(view -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Modify dismisses only when a listener is set, and only after modify() has returned.
        btnModify.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.modify();
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public interface OnItemClickListener {
        void cancel();

        void modify();
    }

}
