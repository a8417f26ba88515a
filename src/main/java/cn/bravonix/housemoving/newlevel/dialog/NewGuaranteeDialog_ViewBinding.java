/*
 * Fills NewGuaranteeDialog's close icon and list fields from the bound layout and clears them on
 * unbind. Either lookup throws, naming the field, when the id is missing or the view has another
 * type.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.ForScrollViewList;

public class NewGuaranteeDialog_ViewBinding implements Unbinder {
    private NewGuaranteeDialog target;

    @UiThread
    public NewGuaranteeDialog_ViewBinding(NewGuaranteeDialog target, View source) {
        this.target = target;

        target.imDialogClose = Utils.findRequiredViewAsType(source, R.id.im_dialog_close, "field 'imDialogClose'", ImageView.class);
        target.lvPayType = Utils.findRequiredViewAsType(source, R.id.lv_payType, "field 'lvPayType'", ForScrollViewList.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewGuaranteeDialog target = this.target;
        // Guards against unbinding twice: the second call sees a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imDialogClose = null;
        target.lvPayType = null;
    }
}
