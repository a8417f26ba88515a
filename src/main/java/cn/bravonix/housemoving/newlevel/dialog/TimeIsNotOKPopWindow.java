/*
 * Shows a popup built from the time_is_not_ok_popwindow layout. The constructor inflates the
 * content through onCreateContentView and installs it. Tapping the rl_message_pop2 container
 * closes the popup and reports the click to the Sensors Data analytics SDK.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.bravonix.housemoving.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import razerdp.basepopup.BasePopupWindow;

public class TimeIsNotOKPopWindow extends BasePopupWindow {
    public TimeIsNotOKPopWindow(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View popupView = createPopupById(R.layout.time_is_not_ok_popwindow);
        // The lookup expects the layout to contain rl_message_pop2; if that id is absent,
        // findViewById returns null and setting the listener below throws.
        RelativeLayout rl_message_pop2 = popupView.findViewById(R.id.rl_message_pop2);

        rl_message_pop2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        return popupView;
    }
}
