/*
 * Fills the six view fields of a NewTimeSelectDialog from an inflated layout with ButterKnife
 * lookups, and sets them back to null on unbind. The constructor must run with the dialog's root
 * view before those fields are read. unbind may run only once, because a second call finds the
 * target already cleared and throws.
 */
package cn.bravonix.housemoving.module.time.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class NewTimeSelectDialog_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null marks bindings that are already cleared.
     */
    private NewTimeSelectDialog target;

    @UiThread
    public NewTimeSelectDialog_ViewBinding(NewTimeSelectDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.dialogTimeTitle = Utils.findRequiredViewAsType(source, R.id.dialog_time_title, "field 'dialogTimeTitle'", TextView.class);
        target.dialogTimeClose = Utils.findRequiredViewAsType(source, R.id.dialog_time_close, "field 'dialogTimeClose'", ImageView.class);
        target.dialogTimeTip = Utils.findRequiredViewAsType(source, R.id.dialog_time_tip, "field 'dialogTimeTip'", TextView.class);
        target.recyclerDays = Utils.findRequiredViewAsType(source, R.id.recycler_days, "field 'recyclerDays'", RecyclerView.class);
        target.recyclerDayTime = Utils.findRequiredViewAsType(source, R.id.recycler_day_time, "field 'recyclerDayTime'", RecyclerView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewTimeSelectDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail at the null check.
        this.target = null;

        target.dialogTimeTitle = null;
        target.dialogTimeClose = null;
        target.dialogTimeTip = null;
        target.recyclerDays = null;
        target.recyclerDayTime = null;
        target.btnSubmit = null;
    }
}
