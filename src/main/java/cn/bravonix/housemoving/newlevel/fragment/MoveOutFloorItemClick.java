/*
 * Handles a floor picked for the move-out address: the fragment's floor1TextView shows the pick
 * without its last comma part and keeps the chosen number as its tag, then a new price is
 * requested and the pick is tracked.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.dialog.NewSelectFloorWheelDialog;
import cn.bravonix.housemoving.newlevel.utils.CustomSensorsDataAPI;

class MoveOutFloorItemClick implements NewSelectFloorWheelDialog.OnFloorItemClick {
    private final CommonMovingFragment fragment;

    MoveOutFloorItemClick(CommonMovingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(String text, int moveInStaff) {
        // text must contain a comma, or lastIndexOf returns -1 and substring throws; "a,b,c" shows
        // as "a,b".
        fragment.floor1TextView.setText(text.substring(0, text.lastIndexOf(",")));
        // The number is kept as a String tag under R.id.addressfloor.
        fragment.floor1TextView.setTag(R.id.addressfloor, moveInStaff + "");
        // Runs after the text and tag change, so the row already shows the new floor.
        fragment.requestPrice();
        // Tracking gets the full text, including the last comma part.
        CustomSensorsDataAPI.getInstance().trackOrderDetail("MoveOut", fragment.orderType, fragment.carType, text);
    }
}
