/*
 * Binds a CommentFooterViewHolder's clickable LinearLayout, found by the id linear_call_phone,
 * into its load_more field, and clears that field on unbind.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class CommonMovingBottomTabAdapter$CommentFooterViewHolder_ViewBinding implements Unbinder {
  private CommonMovingBottomTabAdapter.CommentFooterViewHolder target;

  @UiThread
  public CommonMovingBottomTabAdapter$CommentFooterViewHolder_ViewBinding(CommonMovingBottomTabAdapter.CommentFooterViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an exception naming load_more if the row has no view with this id or
    // that view is not a LinearLayout.
    target.load_more = Utils.findRequiredViewAsType(source, R.id.linear_call_phone, "field 'load_more'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMovingBottomTabAdapter.CommentFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.load_more = null;
  }
}
