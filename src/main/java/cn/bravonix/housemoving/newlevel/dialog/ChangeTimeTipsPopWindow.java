/*
 * Popup that only shows the changtime_tips layout, set as its content when it is constructed; it
 * has no listeners or state of its own.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.content.Context;
import android.view.View;

import cn.bravonix.housemoving.R;

import razerdp.basepopup.BasePopupWindow;

public class ChangeTimeTipsPopWindow extends BasePopupWindow {

    public ChangeTimeTipsPopWindow(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.changtime_tips);
    }

}
