/*
 * Binds each annotated view field of the activity to the view with its id under a given root, and
 * clears all of those fields again in unbind.
 */
package cn.bravonix.housemoving.module.telphone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class BindOtherSingTypeActivity_ViewBinding implements Unbinder {
  private BindOtherSingTypeActivity target;

  @UiThread
  public BindOtherSingTypeActivity_ViewBinding(BindOtherSingTypeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindOtherSingTypeActivity_ViewBinding(BindOtherSingTypeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is the wrong type. The quoted field name appears in
    // that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", RelativeLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mInputPhone'", EditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", EditText.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.priCheck = Utils.findRequiredViewAsType(source, R.id.pri_check, "field 'priCheck'", ImageView.class);
    target.mTvRegisterTreaty = Utils.findRequiredViewAsType(source, R.id.tv_registerTreaty, "field 'mTvRegisterTreaty'", TextView.class);
    target.llPriCheck = Utils.findRequiredViewAsType(source, R.id.ll_pri_check, "field 'llPriCheck'", LinearLayout.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindOtherSingTypeActivity target = this.target;
    // A second call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps a still-referenced activity from holding onto its views
    // after unbind.
    target.title = null;
    target.commonTitle = null;
    target.tip = null;
    target.mInputPhone = null;
    target.inputCode = null;
    target.phoneCode = null;
    target.btnSubmit = null;
    target.priCheck = null;
    target.mTvRegisterTreaty = null;
    target.llPriCheck = null;
    target.btnCode = null;
    target.backBtn = null;
  }
}
