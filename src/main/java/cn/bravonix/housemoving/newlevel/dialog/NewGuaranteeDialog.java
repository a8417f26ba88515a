/*
 * Popup that lists guarantee entries and has a close icon. The constructor sets the layout and
 * binds it through onViewCreated. It then wires the close icon to dismiss and fills the list with
 * a GuaranteeAdapter over the entries it was given.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.adapter.GuaranteeAdapter;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.ui.view.ForScrollViewList;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class NewGuaranteeDialog extends BasePopupWindow {

    @BindView(R.id.im_dialog_close)
    ImageView imDialogClose;
    @BindView(R.id.lv_payType)
    ForScrollViewList lvPayType;
    private GuaranteeAdapter guaranteeAdapter;
    /**
     * Stored from the constructor; the adapter is built from the parameter directly, not from this
     * field.
     */
    private Context context;

    public NewGuaranteeDialog(Context context, List<CityAttributeBean.GuaranteeB4Bean> offersList) {
        super(context);
        setContentView(onCreateContentView());
        this.context = context;

        // The bound views are used right after setContentView(..). This relies on it having
        // already run onViewCreated and bound them.
        imDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Apart from the adapter, the dialog keeps no reference to offersList.
        guaranteeAdapter = new GuaranteeAdapter(context, offersList);
        lvPayType.setAdapter(guaranteeAdapter);

    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_guarantee);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        ButterKnife.bind(this, contentView);
    }


}
