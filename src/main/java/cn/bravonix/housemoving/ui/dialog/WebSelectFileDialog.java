/*
 * Popup offering a file or photo choice, plus cancel, that reports the choice to an
 * OnBtnClickListener. The constructor sets the content view, which triggers onViewCreated to bind
 * the three views, and then wires their clicks. The listener can be set at any time, since each
 * click reads it then and skips the callback while it is null. Touches outside do not dismiss the
 * popup.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravonix.housemoving.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class WebSelectFileDialog extends BasePopupWindow {
    /**
     * None of the handlers below dismiss the popup, so the implementation decides when to close
     * it.
     */
    public interface OnBtnClickListener {
        void onFileTypeSelected(int type);

        void onCancel();
    }

    @BindView(R.id.select_file)
    LinearLayout selectFile;
    @BindView(R.id.select_photo)
    LinearLayout selectPhoto;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    /**
     * Values passed to onFileTypeSelected to tell the two choices apart.
     */
    public static final int SELECT_FILE = 1;
    public static final int SELECT_PHOTO = 2;

    OnBtnClickListener listener;

    public WebSelectFileDialog(Context context) {
        // The fields used below are set only by ButterKnife.bind in onViewCreated, which must have
        // run by the end of setContentView(..) below.
        super(context);
        setContentView(onCreateContentView());
        // The popup stays open on outside touches, so cancel or a choice is the way out.
        setOutSideDismiss(false);
        btnCancel.setOnClickListener(view->{
            if (null != listener) {
                listener.onCancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        selectFile.setOnClickListener(view->{
            if (null != listener) {
                listener.onFileTypeSelected(SELECT_FILE);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        selectPhoto.setOnClickListener(view->{
            if (null != listener) {
                listener.onFileTypeSelected(SELECT_PHOTO);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void setListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the view from web_select_file, so the bound ids must exist in that layout.
     */
    public View onCreateContentView() {
        return createPopupById(R.layout.web_select_file);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Binding here fills selectFile, selectPhoto and btnCancel before the constructor uses
        // them.
        ButterKnife.bind(this, contentView);
    }
}
