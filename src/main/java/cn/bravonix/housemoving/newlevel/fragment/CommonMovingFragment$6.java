package cn.bravonix.housemoving.newlevel.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Click handler for the add-more-addresses control.
 */
class CommonMovingFragment$6 implements View.OnClickListener {
    final /* synthetic */ CommonMovingFragment this$0;

    CommonMovingFragment$6(CommonMovingFragment this$0) {
        this.this$0 = this$0;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The view ID is set before the click is tracked, so the event carries "el-addr-add-more".
        SensorsDataAPI.sharedInstance().setViewID(v, "el-addr-add-more");
        this.this$0.addReceivingAddress(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
