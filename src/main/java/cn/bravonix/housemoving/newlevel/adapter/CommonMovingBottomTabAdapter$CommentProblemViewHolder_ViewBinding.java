/*
 * Attaches the five views of a CommentProblemViewHolder row: title, arrow icon, answer text, the
 * clickable RelativeLayout and the divider image. The adapter toggles the answer's visibility and
 * swaps the clickIv icon through these fields, so each must be found here; unbind sets all five
 * and the held holder to null.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class CommonMovingBottomTabAdapter$CommentProblemViewHolder_ViewBinding implements Unbinder {
  private CommonMovingBottomTabAdapter.CommentProblemViewHolder target;

  @UiThread
  public CommonMovingBottomTabAdapter$CommentProblemViewHolder_ViewBinding(CommonMovingBottomTabAdapter.CommentProblemViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.clickIv = Utils.findRequiredViewAsType(source, R.id.click_iv, "field 'clickIv'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.problemItemRl = Utils.findRequiredViewAsType(source, R.id.problem_item_rl, "field 'problemItemRl'", RelativeLayout.class);
    // The field name im_line differs from its id content_line, and the view must be an ImageView
    // or the lookup throws.
    target.im_line = Utils.findRequiredViewAsType(source, R.id.content_line, "field 'im_line'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMovingBottomTabAdapter.CommentProblemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.clickIv = null;
    target.content = null;
    target.problemItemRl = null;
    target.im_line = null;
  }
}
