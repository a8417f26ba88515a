/*
 * Connects InternationalMovingFragment's @BindView fields to the views of an inflated layout and
 * later releases them. The constructor looks up each id in source, checks its type, and writes the
 * view straight into the fragment's fields, which therefore cannot be private. ButterKnife.bind in
 * the fragment's onCreateView returns this object as the Unbinder, and calling unbind from
 * onDestroyView undoes every assignment.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.component.MyLinearLayout;

public class InternationalMovingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as already cleared.
   */
  private InternationalMovingFragment target;

  @UiThread
  public InternationalMovingFragment_ViewBinding(InternationalMovingFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so a layout missing any of these ids cannot be bound.
    target.ivTitleAdv = Utils.findRequiredViewAsType(source, R.id.iv_title_adv, "field 'ivTitleAdv'", ImageView.class);
    target.ivMessageIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_icon, "field 'ivMessageIcon'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.iiCloseMessage = Utils.findRequiredViewAsType(source, R.id.ii_close_message, "field 'iiCloseMessage'", LinearLayout.class);
    target.cvMessageBar = Utils.findRequiredViewAsType(source, R.id.cv_message_bar, "field 'cvMessageBar'", CardView.class);
    target.ivIconTime = Utils.findRequiredViewAsType(source, R.id.iv_icon_time, "field 'ivIconTime'", ImageView.class);
    target.tvTimeLable = Utils.findRequiredViewAsType(source, R.id.tv_time_lable, "field 'tvTimeLable'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeEnLable = Utils.findRequiredViewAsType(source, R.id.tv_time_en_lable, "field 'tvTimeEnLable'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.ivIconDot1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_dot1, "field 'ivIconDot1'", ImageView.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
    target.tvAddress1EnLable = Utils.findRequiredViewAsType(source, R.id.tv_address1_en_lable, "field 'tvAddress1EnLable'", TextView.class);
    target.rlAddress1 = Utils.findRequiredViewAsType(source, R.id.rl_address1, "field 'rlAddress1'", RelativeLayout.class);
    target.ivIconDot2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_dot2, "field 'ivIconDot2'", ImageView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    target.tvAddress2EnLable = Utils.findRequiredViewAsType(source, R.id.tv_address2_en_lable, "field 'tvAddress2EnLable'", TextView.class);
    target.rlAddress2 = Utils.findRequiredViewAsType(source, R.id.rl_address2, "field 'rlAddress2'", RelativeLayout.class);
    target.myllInputArea = Utils.findRequiredViewAsType(source, R.id.myll_input_area, "field 'myllInputArea'", MyLinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.ivMessagetClose = Utils.findRequiredViewAsType(source, R.id.iv_message_close, "field 'ivMessagetClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternationalMovingFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer refers to the fragment afterwards.
    this.target = null;

    // Nulling each view drops the references to the old view tree and lets the fragment's delayed
    // callbacks recognise a destroyed view by a null check.
    target.ivTitleAdv = null;
    target.ivMessageIcon = null;
    target.tvMessage = null;
    target.iiCloseMessage = null;
    target.cvMessageBar = null;
    target.ivIconTime = null;
    target.tvTimeLable = null;
    target.tvTime = null;
    target.tvTimeEnLable = null;
    target.rlTime = null;
    target.ivIconDot1 = null;
    target.tvAddress1 = null;
    target.tvAddress1EnLable = null;
    target.rlAddress1 = null;
    target.ivIconDot2 = null;
    target.tvAddress2 = null;
    target.tvAddress2EnLable = null;
    target.rlAddress2 = null;
    target.myllInputArea = null;
    target.llTop = null;
    target.btnSubmit = null;
    target.ivMessagetClose = null;
  }
}
