/*
 * Binds AddAddressActivity to its layout: the constructor finds the br_edt view and stores it in
 * the activity's field, and sends debounced clicks on back_barbutton to back(). unbind undoes both
 * steps and may run only once per binding.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.BrEditText;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View backView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.brEditText = Utils.findRequiredViewAsType(source, R.id.br_edt, "field 'brEditText'", BrEditText.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brEditText = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
