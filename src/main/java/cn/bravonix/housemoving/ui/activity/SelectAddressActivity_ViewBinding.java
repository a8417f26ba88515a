/*
 * Connects the address screen's tab host and address edit field to the activity's fields and sends
 * back-button clicks to jumpToMainActivity. The constructor looks up every view and attaches the
 * listener, unbind clears the fields and the listener, and unbind may run only once.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.TabHost;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.BrEditText;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  private View viewBackBarbutton;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Views are looked up from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", TabHost.class);
    target.brEditText = Utils.findRequiredViewAsType(source, R.id.br_edt, "field 'brEditText'", BrEditText.class);
    // Only the method is bound here; the back button view is kept solely so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'jumpToMainActivity'");
    viewBackBarbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.jumpToMainActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHost = null;
    target.brEditText = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    viewBackBarbutton.setOnClickListener(null);
    viewBackBarbutton = null;
  }
}
