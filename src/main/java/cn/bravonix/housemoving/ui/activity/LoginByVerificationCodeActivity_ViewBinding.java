/*
 * Binds the verification-code login screen's views from a root view into the activity's fields.
 * Taps on six of them go to the activity's onClick, which dispatches on view id. Each clickable
 * view is also kept in its own field so unbind can detach its listener. unbind may run only once
 * and leaves the activity's view fields and every listener cleared.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.ClearEditText;
import cn.bravonix.housemoving.ui.view.GetCodeEditText;

public class LoginByVerificationCodeActivity_ViewBinding implements Unbinder {
  private LoginByVerificationCodeActivity target;

  /**
   * These clickable views are held only for unbind; ll_pri_check is the one with no field in the
   * activity.
   */
  private View viewBtnLogin;

  private View viewTvVoiceCode;

  private View viewBackBarbutton;

  private View viewCommonRightButton;

  private View viewPriCheck;

  private View viewLlPriCheck;

  @UiThread
  public LoginByVerificationCodeActivity_ViewBinding(LoginByVerificationCodeActivity target) {
    // The decor view is the search root, so the activity's content view must exist before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByVerificationCodeActivity_ViewBinding(final LoginByVerificationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these lookups throw, with the quoted field
    // named in the message.
    target.mGetCodeEditText = Utils.findRequiredViewAsType(source, R.id.getCodeEdit, "field 'mGetCodeEditText'", GetCodeEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    // Every clickable view forwards to the same onClick through a debouncing listener that drops a
    // tap coming too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_voiceCode is wired for clicks as well as stored as a field.
    view = Utils.findRequiredView(source, R.id.tv_voiceCode, "field 'mTvVoiceCode' and method 'onClick'");
    target.mTvVoiceCode = Utils.castView(view, R.id.tv_voiceCode, "field 'mTvVoiceCode'", TextView.class);
    viewTvVoiceCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_barbutton, "field 'mBackBarbutton' and method 'onClick'");
    target.mBackBarbutton = Utils.castView(view, R.id.back_barbutton, "field 'mBackBarbutton'", ImageView.class);
    viewBackBarbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and agreement text are stored without listeners; the agreement's links work
    // through the clickable spans the activity sets on that text.
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mCommonRightButton' and method 'onClick'");
    target.mCommonRightButton = Utils.castView(view, R.id.common_right_button, "field 'mCommonRightButton'", Button.class);
    viewCommonRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pri_check, "field 'priCheck' and method 'onClick'");
    target.priCheck = Utils.castView(view, R.id.pri_check, "field 'priCheck'", ImageView.class);
    viewPriCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRegisterTreaty = Utils.findRequiredViewAsType(source, R.id.tv_registerTreaty, "field 'mTvRegisterTreaty'", TextView.class);
    // The row around the check box gets only a listener, which the activity's onClick handles in
    // the same branch as the box.
    view = Utils.findRequiredView(source, R.id.ll_pri_check, "method 'onClick'");
    viewLlPriCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByVerificationCodeActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later use of these fields in the activity sees null.
    target.mGetCodeEditText = null;
    target.mEtCode = null;
    target.mBtnLogin = null;
    target.mTvVoiceCode = null;
    target.mBackBarbutton = null;
    target.mCommonTitle = null;
    target.mCommonRightButton = null;
    target.priCheck = null;
    target.mTvRegisterTreaty = null;

    // Each listener is detached so no view keeps a path back to the activity through its anonymous
    // listener.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvVoiceCode.setOnClickListener(null);
    viewTvVoiceCode = null;
    viewBackBarbutton.setOnClickListener(null);
    viewBackBarbutton = null;
    viewCommonRightButton.setOnClickListener(null);
    viewCommonRightButton = null;
    viewPriCheck.setOnClickListener(null);
    viewPriCheck = null;
    viewLlPriCheck.setOnClickListener(null);
    viewLlPriCheck = null;
  }
}
