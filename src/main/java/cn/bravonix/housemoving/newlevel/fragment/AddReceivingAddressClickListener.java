/*
 * Each click adds one receiving-address row to the common moving form, then records a custom event
 * and the click for analytics.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.view.View;

import cn.bravonix.housemoving.utils.CommonUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Click handler for the add-more-addresses control.
 */
class AddReceivingAddressClickListener implements View.OnClickListener {
    /**
     * The listener holds the fragment for as long as the clicked view holds the listener.
     */
    private final CommonMovingFragment fragment;

    AddReceivingAddressClickListener(CommonMovingFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The view ID is set before the click is tracked, so the event carries "el-addr-add-more".
        SensorsDataAPI.sharedInstance().setViewID(v, "el-addr-add-more");
        fragment.addReceivingAddress(null);
        // Runs after the row is added, so if addReceivingAddress throws, neither tracking call
        // runs.
        CommonUtils.trackEvent("Ordinarymove_addto");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
