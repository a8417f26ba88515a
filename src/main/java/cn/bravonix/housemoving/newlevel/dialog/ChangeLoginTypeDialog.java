/*
 * Popup that asks the user to confirm a login-type switch, built on BasePopupWindow from the
 * changlogin_view layout. The constructor sets the content, and onViewCreated binds the cancel and
 * submit views through ButterKnife and wires them to the OnItemClickListener. Cancel only notifies
 * the listener and leaves the popup open. Submit notifies the listener and then dismisses, but
 * only when a listener is set.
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

public class ChangeLoginTypeDialog extends BasePopupWindow {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.submit)
    TextView submit;

    OnItemClickListener onItemClickListener;

    /**
     * Returns this so the listener can be chained onto the constructor call.
     */
    public ChangeLoginTypeDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }


    public ChangeLoginTypeDialog(Context context) {
        super(context);
        // The content has to be set here, because onViewCreated binds its views from it.
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.changlogin_view);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Binding has to come before the listener setup, since cancel and submit stay null until
        // then.
        ButterKnife.bind(this, contentView);
        //取消
        cancel.setOnClickListener((v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.cancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //确定
        submit.setOnClickListener((v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onConfirm();
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public interface OnItemClickListener {
        //确定切换
        void onConfirm();
        //取消
        void cancel();
    }
}
