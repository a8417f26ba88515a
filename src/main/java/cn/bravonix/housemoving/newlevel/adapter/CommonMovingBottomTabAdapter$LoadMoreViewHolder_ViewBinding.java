/*
 * Binds the load_more TextView of a LoadMoreViewHolder row to its loadMore field and clears it on
 * unbind, so the adapter can attach its click listener to it.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class CommonMovingBottomTabAdapter$LoadMoreViewHolder_ViewBinding implements Unbinder {
  private CommonMovingBottomTabAdapter.LoadMoreViewHolder target;

  @UiThread
  public CommonMovingBottomTabAdapter$LoadMoreViewHolder_ViewBinding(CommonMovingBottomTabAdapter.LoadMoreViewHolder target,
      View source) {
    this.target = target;

    target.loadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'loadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMovingBottomTabAdapter.LoadMoreViewHolder target = this.target;
    // A null target means unbind already ran, so the binding throws rather than release twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMore = null;
  }
}
