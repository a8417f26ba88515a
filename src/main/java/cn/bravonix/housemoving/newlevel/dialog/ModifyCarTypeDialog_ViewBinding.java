/*
 * Fills ModifyCarTypeDialog's three TextView fields from the bound layout and clears them on
 * unbind. A missing id or a view of another type makes the constructor throw an exception that
 * names the field.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class ModifyCarTypeDialog_ViewBinding implements Unbinder {
    private ModifyCarTypeDialog target;

    @UiThread
    public ModifyCarTypeDialog_ViewBinding(ModifyCarTypeDialog target, View source) {
        this.target = target;

        target.btnModify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btnModify'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyCarTypeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so any later unbind call throws instead of
        // clearing the fields a second time.
        this.target = null;

        target.btnModify = null;
        target.btnCancel = null;
        target.btnClose = null;
    }
}
