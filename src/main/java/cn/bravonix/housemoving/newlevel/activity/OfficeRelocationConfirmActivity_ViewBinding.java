/*
 * Connects the confirmation activity's view fields to the views in its layout and later
 * disconnects them. Construction looks up each id under a root view and assigns the result to the
 * matching field on the activity. Unbind drops the reference to the activity and sets the same
 * fields back to null. Construction must come before unbind, and unbind may succeed only once.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class OfficeRelocationConfirmActivity_ViewBinding implements Unbinder {
  private OfficeRelocationConfirmActivity target;

  @UiThread
  public OfficeRelocationConfirmActivity_ViewBinding(OfficeRelocationConfirmActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's content must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficeRelocationConfirmActivity_ViewBinding(OfficeRelocationConfirmActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the root or the view found is not of the given
    // class; the quoted text names the field in that error message.
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.tvLable1 = Utils.findRequiredViewAsType(source, R.id.tv_lable1, "field 'tvLable1'", TextView.class);
    target.llNotifactionBar = Utils.findRequiredViewAsType(source, R.id.ll_notifaction_bar, "field 'llNotifactionBar'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // This line uses the untyped lookup, so the field receives a plain View with no class check.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.llAddress2 = Utils.findRequiredViewAsType(source, R.id.ll_address2, "field 'llAddress2'", LinearLayout.class);
    target.tvNotification1 = Utils.findRequiredViewAsType(source, R.id.tv_notification1, "field 'tvNotification1'", TextView.class);
    target.tvNotification2 = Utils.findRequiredViewAsType(source, R.id.tv_notification2, "field 'tvNotification2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeRelocationConfirmActivity target = this.target;
    // A second call finds target already null and throws, so bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its views so the activity keeps none after unbinding;
    // any of these fields read afterwards is null.
    target.ivCenter = null;
    target.tvCenter = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvTime = null;
    target.tvAddress1 = null;
    target.tvAddress2 = null;
    target.etNote = null;
    target.tvLable1 = null;
    target.llNotifactionBar = null;
    target.btnSubmit = null;
    target.viewLine1 = null;
    target.llAddress2 = null;
    target.tvNotification1 = null;
    target.tvNotification2 = null;
  }
}
