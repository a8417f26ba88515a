/*
 * Fills a CommentProblemTitleViewHolder's image and title fields from the row view and clears both
 * on unbind. The constructor is marked for the UI thread and must run before the adapter binds
 * data, because binding reads problemItemTitle.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class CommonMovingBottomTabAdapter$CommentProblemTitleViewHolder_ViewBinding implements Unbinder {
  private CommonMovingBottomTabAdapter.CommentProblemTitleViewHolder target;

  @UiThread
  public CommonMovingBottomTabAdapter$CommentProblemTitleViewHolder_ViewBinding(CommonMovingBottomTabAdapter.CommentProblemTitleViewHolder target,
      View source) {
    this.target = target;

    target.titleIm = Utils.findRequiredViewAsType(source, R.id.title_im, "field 'titleIm'", ImageView.class);
    target.problemItemTitle = Utils.findRequiredViewAsType(source, R.id.problem_item_title, "field 'problemItemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMovingBottomTabAdapter.CommentProblemTitleViewHolder target = this.target;
    // target is cleared before the holder's fields, so a repeat call fails at this check rather
    // than reaching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIm = null;
    target.problemItemTitle = null;
  }
}
