/*
 * Wires a ChargesViewHolder to the two text views and the divider of its row, then undoes this on
 * unbind. The constructor fills the holder's fields from the row view, and unbind clears the same
 * three fields and drops the holder.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class CommonMovingBottomTabAdapter$ChargesViewHolder_ViewBinding implements Unbinder {
  private CommonMovingBottomTabAdapter.ChargesViewHolder target;

  @UiThread
  public CommonMovingBottomTabAdapter$ChargesViewHolder_ViewBinding(CommonMovingBottomTabAdapter.ChargesViewHolder target,
      View source) {
    this.target = target;

    target.tvChargeTitle = Utils.findRequiredViewAsType(source, R.id.tv_charge_title, "field 'tvChargeTitle'", TextView.class);
    target.tvChargeUnit = Utils.findRequiredViewAsType(source, R.id.tv_charge_unitprice, "field 'tvChargeUnit'", TextView.class);
    // The divider is looked up as a plain View with no cast, which matches the holder's View-typed
    // field.
    target.vline = Utils.findRequiredView(source, R.id.charges_content_line, "field 'vline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMovingBottomTabAdapter.ChargesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChargeTitle = null;
    target.tvChargeUnit = null;
    target.vline = null;
  }
}
