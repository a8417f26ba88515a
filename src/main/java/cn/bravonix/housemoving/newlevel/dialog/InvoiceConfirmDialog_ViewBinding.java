/*
 * Links InvoiceConfirmDialog's three view fields to the views of its inflated layout and unlinks
 * them again: the constructor fills the fields and unbind sets them to null.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.ForScrollViewList;

public class InvoiceConfirmDialog_ViewBinding implements Unbinder {
    private InvoiceConfirmDialog target;

    @UiThread
    public InvoiceConfirmDialog_ViewBinding(InvoiceConfirmDialog target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type.
        target.imDialogClose = Utils.findRequiredViewAsType(source, R.id.im_dialog_close, "field 'imDialogClose'", ImageView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.lvPayType = Utils.findRequiredViewAsType(source, R.id.lv_payType, "field 'lvPayType'", ForScrollViewList.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceConfirmDialog target = this.target;
        // Unbinding works only once. target is cleared before the fields, so a second call finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imDialogClose = null;
        target.btnSubmit = null;
        target.lvPayType = null;
    }
}
