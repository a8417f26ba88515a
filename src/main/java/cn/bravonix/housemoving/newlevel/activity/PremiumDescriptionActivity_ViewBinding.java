/*
 * Binds the premium description screen's title bar, two content text views, submit button, notice
 * text and divider to the activity's fields, and clears them on unbind. Field names and view types
 * must match the activity's layout. A missing id or wrong type makes the constructor throw an
 * exception naming the field.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class PremiumDescriptionActivity_ViewBinding implements Unbinder {
  private PremiumDescriptionActivity target;

  /**
   * Roots the lookups at the decor view. That needs setContentView to have run first, as onCreate
   * does before binding.
   */
  @UiThread
  public PremiumDescriptionActivity_ViewBinding(PremiumDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup in order against source. The first failing id throws, and the fields after
   * it stay unset.
   */
  @UiThread
  public PremiumDescriptionActivity_ViewBinding(PremiumDescriptionActivity target, View source) {
    this.target = target;

    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    // The divider is taken as a plain View with no type check.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PremiumDescriptionActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent1 = null;
    target.tvContent2 = null;
    target.btnSubmit = null;
    target.tvCenter = null;
    target.ivLeft = null;
    target.ivCenter = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvNotification = null;
    target.viewLine = null;
  }
}
