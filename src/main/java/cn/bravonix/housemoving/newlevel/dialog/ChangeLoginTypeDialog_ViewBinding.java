/*
 * Fills ChangeLoginTypeDialog's cancel and submit fields from the given view tree, failing when
 * either id is missing or names a view of another type, and sets them back to null on unbind.
 * unbind may run only once; a second call throws because the target reference is already cleared.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class ChangeLoginTypeDialog_ViewBinding implements Unbinder {
  private ChangeLoginTypeDialog target;

  @UiThread
  public ChangeLoginTypeDialog_ViewBinding(ChangeLoginTypeDialog target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLoginTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.submit = null;
  }
}
