/*
 * Popup with a close icon and an open-setting button. The constructor sets the layout, then
 * attaches both click handlers. Closing stores true under ConfigEnum.OPEN_NOTIC_PRESSION through
 * ConfigUtils before dismissing, and the button hands off to a listener set by the caller.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class NoticePressionDialog extends BasePopupWindow {
    @BindView(R.id.btn_open_setting)
    TextView btnOpenSetting;
    @BindView(R.id.notice_close)
    ImageView noticeClose;

    public void setOnOpenSettingClickListener(OnOpenSettinigClickListener onOpenSettingClickListener) {
        this.onOpenSettingClickListener = onOpenSettingClickListener;
    }

    /**
     * Read when the button is tapped, so it may be set after construction; when it is null, the
     * tap does nothing beyond analytics.
     */
    OnOpenSettinigClickListener onOpenSettingClickListener;

    public NoticePressionDialog(Context context) {
        super(context);
        setContentView(onCreateContentView());
        // Uses views bound in onViewCreated, so this depends on setContentView(..) having run
        // that method first.
        noticeClose.setOnClickListener(view -> {
            // Only the close icon writes this flag; the open-setting button neither writes it nor
            // dismisses.
            ConfigUtils.getInstance(context).putValue(ConfigEnum.OPEN_NOTIC_PRESSION, true);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        btnOpenSetting.setOnClickListener(view -> {
            if (onOpenSettingClickListener != null) {
                onOpenSettingClickListener.onOpenSetting();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public interface OnOpenSettinigClickListener {
        void onOpenSetting();
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_notice_pression);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        ButterKnife.bind(this, contentView);
    }
}
