/*
 * Handles a floor picked in the floor wheel dialog for one move-in address row. The row shows the
 * pick without its last comma part and stores the chosen number on the row's view, then the
 * fragment gathers all floors, fetches a new price and records the pick for tracking.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.view.View;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.dialog.NewSelectFloorWheelDialog;
import cn.bravonix.housemoving.newlevel.utils.CustomSensorsDataAPI;

/**
 * Floor picker callback for one receiving-address row; it updates that row's text and tag, not
 * floor1TextView.
 */
class MoveInFloorItemClick implements NewSelectFloorWheelDialog.OnFloorItemClick {
    private final CommonMovingFragment fragment;
    private final TextView textView;
    private final View view;

    MoveInFloorItemClick(CommonMovingFragment fragment, TextView textView, View view) {
        this.fragment = fragment;
        this.textView = textView;
        this.view = view;
    }

    @Override
    public void onItemClick(String text, int moveOutStaff) {
        // Same comma rule as the move-out picker: text without a comma throws here.
        textView.setText(text.substring(0, text.lastIndexOf(",")));
        view.setTag(R.id.addressfloor, moveOutStaff + "");
        // Floors are collected before the price is requested.
        fragment.collectFloors();
        fragment.requestPrice();
        // Tracking gets the whole picked text, last comma part included.
        CustomSensorsDataAPI.getInstance().trackOrderDetail("MoveIn", fragment.orderType, fragment.carType, text);
    }
}
