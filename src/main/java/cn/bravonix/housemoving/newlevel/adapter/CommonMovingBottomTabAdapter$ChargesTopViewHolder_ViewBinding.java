/*
 * Connects a ChargesTopViewHolder to its header TextView and later releases it: the constructor
 * finds tv_charge_tophead in the row view and stores it on the holder, and unbind clears that
 * field and the saved holder.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class CommonMovingBottomTabAdapter$ChargesTopViewHolder_ViewBinding implements Unbinder {
  private CommonMovingBottomTabAdapter.ChargesTopViewHolder target;

  @UiThread
  public CommonMovingBottomTabAdapter$ChargesTopViewHolder_ViewBinding(CommonMovingBottomTabAdapter.ChargesTopViewHolder target,
      View source) {
    this.target = target;

    target.tvChargeTophead = Utils.findRequiredViewAsType(source, R.id.tv_charge_tophead, "field 'tvChargeTophead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMovingBottomTabAdapter.ChargesTopViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChargeTophead = null;
  }
}
