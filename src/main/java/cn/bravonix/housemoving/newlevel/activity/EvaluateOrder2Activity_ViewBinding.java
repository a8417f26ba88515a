/*
 * Binds the views of EvaluateOrder2Activity's layout into the activity's fields through
 * ButterKnife, and clears them again on unbind. A constructor looks up each view by resource id
 * under a root view and assigns it to the matching field. unbind nulls the same fields and drops
 * the stored activity. The one-argument constructor uses the window's decor view as that root, so
 * the content view must already be set. unbind may run only once per binding, and a second call
 * throws.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.EditScorllView;
import cn.bravonix.housemoving.ui.view.RoundedImageView;

public class EvaluateOrder2Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. The constructor sets it and unbind nulls it, and unbind
   * reads null here as the sign of a repeated call.
   */
  private EvaluateOrder2Activity target;

  /**
   * Searches the whole window under the decor view, so setContentView must have run before this
   * call or the required lookups fail.
   */
  @UiThread
  public EvaluateOrder2Activity_ViewBinding(EvaluateOrder2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each lookup is required: ButterKnife throws IllegalStateException
   * naming the field from the string argument when the id is absent under source or the view is
   * not of the given class.
   */
  @UiThread
  public EvaluateOrder2Activity_ViewBinding(EvaluateOrder2Activity target, View source) {
    this.target = target;

    // Title bar views come first. Lookups run in this order, so the first absent or mistyped id
    // stops binding and leaves every later field unset.
    target.backBarbutton = Utils.findRequiredViewAsType(source, R.id.back_barbutton, "field 'backBarbutton'", ImageView.class);
    target.commonLeftText = Utils.findRequiredViewAsType(source, R.id.common_left_text, "field 'commonLeftText'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonRightButton = Utils.findRequiredViewAsType(source, R.id.common_right_button, "field 'commonRightButton'", Button.class);
    target.commonRightIv = Utils.findRequiredViewAsType(source, R.id.common_right_iv, "field 'commonRightIv'", ImageView.class);
    // Driver header block: avatar, level badge, name, car number, comment label and the collect
    // toggle with its icon.
    target.ivDriverImage = Utils.findRequiredViewAsType(source, R.id.iv_driver_image, "field 'ivDriverImage'", RoundedImageView.class);
    target.ivDriverLevel = Utils.findRequiredViewAsType(source, R.id.iv_driver_level, "field 'ivDriverLevel'", ImageView.class);
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'flHeader'", FrameLayout.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCommentLabel = Utils.findRequiredViewAsType(source, R.id.tv_comment_label, "field 'tvCommentLabel'", TextView.class);
    target.llDriverInfo = Utils.findRequiredViewAsType(source, R.id.ll_driver_info, "field 'llDriverInfo'", LinearLayout.class);
    target.ivIsCollected = Utils.findRequiredViewAsType(source, R.id.iv_is_collected, "field 'ivIsCollected'", ImageView.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.ctlDriverInfo = Utils.findRequiredViewAsType(source, R.id.ctl_driver_info, "field 'ctlDriverInfo'", ConstraintLayout.class);
    // Comment editor and its remaining-length label. The scroll container is bound as
    // EditScorllView, so the layout must declare that class at R.id.scroll.
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
    target.tvLengthCanInput = Utils.findRequiredViewAsType(source, R.id.tv_length_can_input, "field 'tvLengthCanInput'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", EditScorllView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Four photo slots, each made of an image, overlay, status label and close icon sharing one
    // number. The overlay is looked up with findRequiredView, so any View type is accepted there.
    target.ivPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'ivPhoto1'", ImageView.class);
    target.viewPhotoMask1 = Utils.findRequiredView(source, R.id.view_photo_mask1, "field 'viewPhotoMask1'");
    target.tvPhoto1Status = Utils.findRequiredViewAsType(source, R.id.tv_photo1_status, "field 'tvPhoto1Status'", TextView.class);
    target.ivPhoto1Close = Utils.findRequiredViewAsType(source, R.id.iv_photo1_close, "field 'ivPhoto1Close'", ImageView.class);
    target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'ivPhoto2'", ImageView.class);
    target.viewPhotoMask2 = Utils.findRequiredView(source, R.id.view_photo_mask2, "field 'viewPhotoMask2'");
    target.tvPhoto2Status = Utils.findRequiredViewAsType(source, R.id.tv_photo2_status, "field 'tvPhoto2Status'", TextView.class);
    target.ivPhoto2Close = Utils.findRequiredViewAsType(source, R.id.iv_photo2_close, "field 'ivPhoto2Close'", ImageView.class);
    target.ivPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_photo3, "field 'ivPhoto3'", ImageView.class);
    target.viewPhotoMask3 = Utils.findRequiredView(source, R.id.view_photo_mask3, "field 'viewPhotoMask3'");
    target.tvPhoto3Status = Utils.findRequiredViewAsType(source, R.id.tv_photo3_status, "field 'tvPhoto3Status'", TextView.class);
    target.ivPhoto3Close = Utils.findRequiredViewAsType(source, R.id.iv_photo3_close, "field 'ivPhoto3Close'", ImageView.class);
    target.ivPhoto4 = Utils.findRequiredViewAsType(source, R.id.iv_photo4, "field 'ivPhoto4'", ImageView.class);
    target.viewPhotoMask4 = Utils.findRequiredView(source, R.id.view_photo_mask4, "field 'viewPhotoMask4'");
    target.tvPhoto4Status = Utils.findRequiredViewAsType(source, R.id.tv_photo4_status, "field 'tvPhoto4Status'", TextView.class);
    target.ivPhoto4Close = Utils.findRequiredViewAsType(source, R.id.iv_photo4_close, "field 'ivPhoto4Close'", ImageView.class);
    // The field ll_stars maps to evaluation_ll_stars, an id that differs from the field name, so
    // renaming it in the layout means changing this id and not the field.
    target.ll_stars = Utils.findRequiredViewAsType(source, R.id.evaluation_ll_stars, "field 'll_stars'", LinearLayout.class);
    target.llPayStatus = Utils.findRequiredViewAsType(source, R.id.ll_pay_status, "field 'llPayStatus'", LinearLayout.class);
  }

  /**
   * Copies the target to a local and clears this.target before resetting fields, so a second call
   * sees null and throws instead of running again. Under CallSuper, an override must call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    EvaluateOrder2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity stops holding the
    // views; code touching these fields afterwards gets null.
    target.backBarbutton = null;
    target.commonLeftText = null;
    target.commonTitle = null;
    target.commonRightButton = null;
    target.commonRightIv = null;
    target.ivDriverImage = null;
    target.ivDriverLevel = null;
    target.flHeader = null;
    target.tvDriverName = null;
    target.tvCarNumber = null;
    target.tvCommentLabel = null;
    target.llDriverInfo = null;
    target.ivIsCollected = null;
    target.llCollect = null;
    target.ctlDriverInfo = null;
    target.etCommentContent = null;
    target.tvLengthCanInput = null;
    target.scroll = null;
    target.btnSubmit = null;
    target.ivPhoto1 = null;
    target.viewPhotoMask1 = null;
    target.tvPhoto1Status = null;
    target.ivPhoto1Close = null;
    target.ivPhoto2 = null;
    target.viewPhotoMask2 = null;
    target.tvPhoto2Status = null;
    target.ivPhoto2Close = null;
    target.ivPhoto3 = null;
    target.viewPhotoMask3 = null;
    target.tvPhoto3Status = null;
    target.ivPhoto3Close = null;
    target.ivPhoto4 = null;
    target.viewPhotoMask4 = null;
    target.tvPhoto4Status = null;
    target.ivPhoto4Close = null;
    target.ll_stars = null;
    target.llPayStatus = null;
  }
}
