/*
 * Fills WebSelectFileDialog's three view fields from a root view and clears them again on unbind.
 * Each lookup fails if the id is missing or the view has another type, and unbind may run only
 * once.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class WebSelectFileDialog_ViewBinding implements Unbinder {
  private WebSelectFileDialog target;

  @UiThread
  public WebSelectFileDialog_ViewBinding(WebSelectFileDialog target, View source) {
    this.target = target;

    // Throws when the id is absent from source or the view is not a LinearLayout, so a layout
    // mismatch surfaces at bind time.
    target.selectFile = Utils.findRequiredViewAsType(source, R.id.select_file, "field 'selectFile'", LinearLayout.class);
    target.selectPhoto = Utils.findRequiredViewAsType(source, R.id.select_photo, "field 'selectPhoto'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebSelectFileDialog target = this.target;
    // target is cleared after the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectFile = null;
    target.selectPhoto = null;
    target.btnCancel = null;
  }
}
