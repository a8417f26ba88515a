/*
 * Binds the three text views of a CommonTabTitleViewHolder header row (the title, the more link
 * and the comment count) and releases them on unbind.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class CommonMovingBottomTabAdapter$CommonTabTitleViewHolder_ViewBinding implements Unbinder {
  private CommonMovingBottomTabAdapter.CommonTabTitleViewHolder target;

  @UiThread
  public CommonMovingBottomTabAdapter$CommonTabTitleViewHolder_ViewBinding(CommonMovingBottomTabAdapter.CommonTabTitleViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.item_tab_title, "field 'tv_title'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.item_more_tv, "field 'tv_more'", TextView.class);
    // The field name tv_comment_num differs from its id item_num_comment; the adapter either fills
    // this view or hides it, depending on the count.
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.item_num_comment, "field 'tv_comment_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMovingBottomTabAdapter.CommonTabTitleViewHolder target = this.target;
    // Calling unbind after the holder is already released throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_more = null;
    target.tv_comment_num = null;
  }
}
