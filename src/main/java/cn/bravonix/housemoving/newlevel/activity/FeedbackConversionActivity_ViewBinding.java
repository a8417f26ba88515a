/*
 * Binds the title bar, message list and input bar views of FeedbackConversionActivity to its
 * @BindView fields, and clears them on unbind. The constructor looks up each id under the given
 * root; the one-argument form uses the window's decor view. unbind resets the same fields once and
 * throws on a repeated call.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class FeedbackConversionActivity_ViewBinding implements Unbinder {
  private FeedbackConversionActivity target;

  /**
   * Uses the decor view, so it must run after setContentView, as ButterKnife.bind(this) does in
   * onCreate.
   */
  @UiThread
  public FeedbackConversionActivity_ViewBinding(FeedbackConversionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackConversionActivity_ViewBinding(FeedbackConversionActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or wrong view type throws IllegalStateException naming the
    // field, and fields after the failing one stay unset.
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvUnreadRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_unread_red_point, "field 'tvUnreadRedPoint'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rcvConversion = Utils.findRequiredViewAsType(source, R.id.rcv_conversion, "field 'rcvConversion'", RecyclerView.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.llInputBar = Utils.findRequiredViewAsType(source, R.id.ll_input_bar, "field 'llInputBar'", LinearLayout.class);
  }

  /**
   * Clearing this.target first makes a second unbind throw. All twelve fields set by the
   * constructor are then nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedbackConversionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCenter = null;
    target.tvCenter = null;
    target.ivLeft = null;
    target.tvUnreadRedPoint = null;
    target.llLeft = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rcvConversion = null;
    target.etFeedbackContent = null;
    target.btnSubmit = null;
    target.llInputBar = null;
  }
}
