/*
 * Connects the reset-password layout to ResetPasswordActivity. Each required view is looked up by
 * id and stored in the activity's fields, and clicks on the five clickable views are routed to the
 * activity's onClick. Those clickable views are also kept here so unbind can detach their
 * listeners and clear the activity's fields. After unbind the binding cannot be used again.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private ResetPasswordActivity target;
  /**
   * Views holding click listeners, kept so unbind can remove those listeners. The back button and
   * the agreement row have no activity field, so these are the only references to them.
   */
  private View loginButtonView;
  private View voiceCodeView;
  private View priCheckView;
  private View backButtonView;
  private View priCheckLayoutView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type, so a layout mismatch shows up at bind time rather than as a later null.
    target.mGetCodeEditText = Utils.findRequiredViewAsType(source, R.id.getCodeEdit, "field 'mGetCodeEditText'", GetCodeEditText.class);
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", ClearEditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newPassword, "field 'mEtNewPassword'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    loginButtonView = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a
    // double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voiceCode, "field 'mTvVoiceCode' and method 'onClick'");
    target.mTvVoiceCode = Utils.castView(view, R.id.tv_voiceCode, "field 'mTvVoiceCode'", TextView.class);
    voiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pri_check, "field 'priCheck' and method 'onClick'");
    target.priCheck = Utils.castView(view, R.id.pri_check, "field 'priCheck'", ImageView.class);
    priCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvRegisterTreaty = Utils.findRequiredViewAsType(source, R.id.tv_registerTreaty, "field 'mTvRegisterTreaty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pri_check, "method 'onClick'");
    priCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second call throws instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetCodeEditText = null;
    target.mCommonTitle = null;
    target.mEtCode = null;
    target.mEtNewPassword = null;
    target.mBtnLogin = null;
    target.mTvVoiceCode = null;
    target.priCheck = null;
    target.mTvRegisterTreaty = null;

    // Removing the listeners drops the anonymous listeners' references to target, so the released
    // activity is no longer reachable through these views.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    voiceCodeView.setOnClickListener(null);
    voiceCodeView = null;
    priCheckView.setOnClickListener(null);
    priCheckView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    priCheckLayoutView.setOnClickListener(null);
    priCheckLayoutView = null;
  }
}
