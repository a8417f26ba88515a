/*
 * Binds the views of MoveHouseSelectAddressActivity to its fields and routes three clicks to its
 * methods, then undoes all of this in unbind. The constructor looks up each view by id inside the
 * source view and fails at once when a required view is missing or has the wrong type. It keeps
 * the clickable views so unbind can detach their listeners.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.BrEditText;

public class MoveHouseSelectAddressActivity_ViewBinding implements Unbinder {
  private MoveHouseSelectAddressActivity target;

  private View viewClearAddress2;

  private View viewBack;

  private View viewConfirm;

  @UiThread
  public MoveHouseSelectAddressActivity_ViewBinding(MoveHouseSelectAddressActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoveHouseSelectAddressActivity_ViewBinding(final MoveHouseSelectAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'tvCommonTitle'", TextView.class);
    target.edtDetails = Utils.findRequiredViewAsType(source, R.id.edit_address_edit_address2, "field 'edtDetails'", EditText.class);
    // The delete icon is both a bound field and a click target, so it is looked up once, then cast
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.edit_address_delete2, "field 'imgDetailsDelete' and method 'clearAddress2'");
    target.imgDetailsDelete = Utils.castView(view, R.id.edit_address_delete2, "field 'imgDetailsDelete'", ImageView.class);
    viewClearAddress2 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap on confirm calls confirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearAddress2();
      }
    });
    target.brEditText = Utils.findRequiredViewAsType(source, R.id.br_edt, "field 'brEditText'", BrEditText.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'confirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveHouseSelectAddressActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.edtDetails = null;
    target.imgDetailsDelete = null;
    target.brEditText = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity.
    viewClearAddress2.setOnClickListener(null);
    viewClearAddress2 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
