/*
 * Assigns GuaranteeDialog's two bound views from the inflated layout and clears them on unbind.
 * The dialog creates this binding in onCreateView and unbinds it in onDestroyView.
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

public class GuaranteeDialog_ViewBinding implements Unbinder {
  private GuaranteeDialog target;

  @UiThread
  public GuaranteeDialog_ViewBinding(GuaranteeDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.imDialogClose = Utils.findRequiredViewAsType(source, R.id.im_dialog_close, "field 'imDialogClose'", ImageView.class);
    target.lvPayType = Utils.findRequiredViewAsType(source, R.id.lv_payType, "field 'lvPayType'", ForScrollViewList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuaranteeDialog target = this.target;
    // A second unbind throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imDialogClose = null;
    target.lvPayType = null;
  }
}
