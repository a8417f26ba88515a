package cn.bravonix.housemoving.newlevel.fragment;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.dialog.NewSelectFloorWheelDialog;
import cn.bravonix.housemoving.newlevel.utils.CustomSensorsDataAPI;

class CommonMovingFragment$3 implements NewSelectFloorWheelDialog.OnFloorItemClick {
    final /* synthetic */ CommonMovingFragment this$0;

    CommonMovingFragment$3(CommonMovingFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(String text, int moveInStaff) {
        // text must contain a comma, or lastIndexOf returns -1 and substring throws; "a,b,c" shows
        // as "a,b".
        this.this$0.floor1TextView.setText(text.substring(0, text.lastIndexOf(",")));
        // The number is kept as a String tag under R.id.addressfloor.
        this.this$0.floor1TextView.setTag(R.id.addressfloor, moveInStaff + "");
        this.this$0.requestPrice();
        // Tracking gets the full text, including the last comma part.
        CustomSensorsDataAPI.getInstance().trackOrderDetail("MoveOut", this.this$0.orderType, this.this$0.carType, text);
    }
}
