/*
 * Connects a CommentViewHolder to the views of one user comment row: user, rating, car type, time,
 * text, image strip, driver avatar, name and service count, a MyLinearLayout and a divider. The
 * constructor copies each required view into the holder and fails with an exception naming the
 * field if any id is missing or of the wrong type. unbind releases the same fields once, then
 * refuses a second call.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.component.MyLinearLayout;
import cn.bravonix.housemoving.ui.view.MyRatingBar;
import cn.bravonix.housemoving.ui.view.SquareImageView;

public class CommonMovingBottomTabAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommonMovingBottomTabAdapter.CommentViewHolder target;

  @UiThread
  public CommonMovingBottomTabAdapter$CommentViewHolder_ViewBinding(CommonMovingBottomTabAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", MyRatingBar.class);
    target.tvCartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tvCartype'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.linearCommentImgs = Utils.findRequiredViewAsType(source, R.id.linear_comment_imgs, "field 'linearCommentImgs'", LinearLayout.class);
    target.driverIv = Utils.findRequiredViewAsType(source, R.id.driver_iv, "field 'driverIv'", SquareImageView.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
    target.driverServiceNum = Utils.findRequiredViewAsType(source, R.id.driver_service_num, "field 'driverServiceNum'", TextView.class);
    target.myllOrderComments = Utils.findRequiredViewAsType(source, R.id.myll_order_comments, "field 'myllOrderComments'", MyLinearLayout.class);
    // The divider is kept as a plain View because the adapter only toggles its visibility.
    target.lineComment = Utils.findRequiredView(source, R.id.driver_line, "field 'lineComment'");
    // The four thumbnails are collected in id order v1, V2, V3, V4, and the adapter shows image i
    // in element i, so this order decides which picture lands in which slot. Every lookup is
    // required and none returns null, so the filtered list holds all four views.
    target.squareImageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.im_comment_v1, "field 'squareImageViews'", SquareImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.im_comment_V2, "field 'squareImageViews'", SquareImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.im_comment_V3, "field 'squareImageViews'", SquareImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.im_comment_V4, "field 'squareImageViews'", SquareImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMovingBottomTabAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.ratingBar = null;
    target.tvCartype = null;
    target.tvCommentTime = null;
    target.tvCommentContent = null;
    target.linearCommentImgs = null;
    target.driverIv = null;
    target.driverName = null;
    target.driverServiceNum = null;
    target.myllOrderComments = null;
    target.lineComment = null;
    // Dropping the list reference releases all four thumbnails at once.
    target.squareImageViews = null;
  }
}
