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
class CommonMovingFragment$9 implements NewSelectFloorWheelDialog.OnFloorItemClick {
    final /* synthetic */ CommonMovingFragment this$0;
    final /* synthetic */ TextView val$textView;
    final /* synthetic */ View val$view;

    CommonMovingFragment$9(CommonMovingFragment this$0, TextView textView, View view) {
        this.this$0 = this$0;
        this.val$textView = textView;
        this.val$view = view;
    }

    @Override
    public void onItemClick(String text, int moveOutStaff) {
        // Same comma rule as the move-out picker: text without a comma throws here.
        this.val$textView.setText(text.substring(0, text.lastIndexOf(",")));
        this.val$view.setTag(R.id.addressfloor, moveOutStaff + "");
        // Floors are collected before the price is requested.
        this.this$0.collectFloors();
        this.this$0.requestPrice();
        CustomSensorsDataAPI.getInstance().trackOrderDetail("MoveIn", this.this$0.orderType, this.this$0.carType, text);
    }
}
