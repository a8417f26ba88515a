/*
 * Connects the activity's annotated view fields to views found by id, and clears them on unbind.
 * The one-argument constructor searches the activity window's decor view; the two-argument form
 * searches a given root. `Utils.findRequiredViewAsType` fails binding when an id is absent or the
 * view has the wrong type, so each listed id must exist in the layout with the declared class.
 * `unbind` may run only once: it drops the target and sets every bound field to null, and a second
 * call throws `IllegalStateException`.
 */
package cn.bravonix.housemoving.module.telphone.activity;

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

public class NewLoginVerificationCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and `unbind`; null afterwards, and that is how repeat unbinds are
   * detected.
   */
  private NewLoginVerificationCodeActivity target;

  @UiThread
  public NewLoginVerificationCodeActivity_ViewBinding(NewLoginVerificationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginVerificationCodeActivity_ViewBinding(NewLoginVerificationCodeActivity target,
      View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is missing or
    // mistyped.
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mInputPhone'", EditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", EditText.class);
    // Bound as `TextView`, matching the declared field type, so any layout view of that class or a
    // subclass satisfies it.
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", TextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.priCheck = Utils.findRequiredViewAsType(source, R.id.pri_check, "field 'priCheck'", ImageView.class);
    target.mTvRegisterTreaty = Utils.findRequiredViewAsType(source, R.id.tv_registerTreaty, "field 'mTvRegisterTreaty'", TextView.class);
    target.llPriCheck = Utils.findRequiredViewAsType(source, R.id.ll_pri_check, "field 'llPriCheck'", LinearLayout.class);
    target.loginAli = Utils.findRequiredViewAsType(source, R.id.login_ali, "field 'loginAli'", ImageView.class);
    target.loginWx = Utils.findRequiredViewAsType(source, R.id.login_wx, "field 'loginWx'", ImageView.class);
    target.loginOnekey = Utils.findRequiredViewAsType(source, R.id.login_onekey, "field 'loginOnekey'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginVerificationCodeActivity target = this.target;
    // Detects a second `unbind` call after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references, so the activity stops holding onto its
    // views after unbinding.
    target.mInputPhone = null;
    target.inputCode = null;
    target.btnCode = null;
    target.phoneCode = null;
    target.btnSubmit = null;
    target.priCheck = null;
    target.mTvRegisterTreaty = null;
    target.llPriCheck = null;
    target.loginAli = null;
    target.loginWx = null;
    target.loginOnekey = null;
    target.back = null;
  }
}
