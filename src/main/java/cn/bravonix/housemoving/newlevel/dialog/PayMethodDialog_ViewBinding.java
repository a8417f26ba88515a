/*
 * Connects PayMethodDialog's three view fields to views found by id in the inflated root, and
 * clears them again on unbind. Each lookup is required, so a missing id or a wrong view type in
 * the layout fails at bind time.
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

public class PayMethodDialog_ViewBinding implements Unbinder {
  private PayMethodDialog target;

  @UiThread
  public PayMethodDialog_ViewBinding(PayMethodDialog target, View source) {
    this.target = target;

    target.imDialogClose = Utils.findRequiredViewAsType(source, R.id.im_dialog_close, "field 'imDialogClose'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.lvPayType = Utils.findRequiredViewAsType(source, R.id.lv_payType, "field 'lvPayType'", ForScrollViewList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodDialog target = this.target;
    // The target is cleared before the fields, so a second unbind reaches this check and throws;
    // each bind allows exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imDialogClose = null;
    target.btnSubmit = null;
    target.lvPayType = null;
  }
}
