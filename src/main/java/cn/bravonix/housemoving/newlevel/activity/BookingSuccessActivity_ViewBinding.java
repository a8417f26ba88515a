/*
 * Fills the booking-success activity's annotated view fields from a root view and clears them
 * again when unbind is called; the activity-only constructor uses the window's decor view as that
 * root.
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

public class BookingSuccessActivity_ViewBinding implements Unbinder {
  private BookingSuccessActivity target;

  @UiThread
  public BookingSuccessActivity_ViewBinding(BookingSuccessActivity target) {
    // Searches the whole window, so it must run after the activity's layout is set, as
    // BookingSuccessActivity does by binding after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingSuccessActivity_ViewBinding(BookingSuccessActivity target, View source) {
    // Each lookup throws, naming the field, if its id is absent or the view is not of the given
    // class, so all nine ids must exist in the layout with these types.
    this.target = target;

    target.centerImageView = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'centerImageView'", ImageView.class);
    target.centerTextView = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'centerTextView'", TextView.class);
    target.leftImageView = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'leftImageView'", ImageView.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'leftTextView'", TextView.class);
    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'rightImageView'", ImageView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightTextView'", TextView.class);
    target.tvLable1 = Utils.findRequiredViewAsType(source, R.id.tv_lable1, "field 'tvLable1'", TextView.class);
    target.tvLable2 = Utils.findRequiredViewAsType(source, R.id.tv_lable2, "field 'tvLable2'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingSuccessActivity target = this.target;
    // A second unbind finds target null and throws; clearing target first also lets the activity
    // be collected even if this object is kept.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here; a field added there needs a matching line
    // in this list.
    target.centerImageView = null;
    target.centerTextView = null;
    target.leftImageView = null;
    target.leftTextView = null;
    target.rightImageView = null;
    target.rightTextView = null;
    target.tvLable1 = null;
    target.tvLable2 = null;
    target.btnAction = null;
  }
}
