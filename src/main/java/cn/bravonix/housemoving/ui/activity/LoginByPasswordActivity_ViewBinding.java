/*
 * Looks up the login-by-password screen's views inside a root view, stores them in the activity's
 * fields, and sends taps on five of them to the activity's single onClick handler. The constructor
 * does all lookups and listener wiring in one pass. It keeps each clickable view in its own field
 * so that unbind can later detach that view's listener. unbind may run only once; it clears the
 * activity's view fields and every listener.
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

public class LoginByPasswordActivity_ViewBinding implements Unbinder {
  private LoginByPasswordActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; back_barbutton and
   * ll_pri_check have no matching field in the activity.
   */
  private View viewBtnLogin;

  private View viewCommonRightButton;

  private View viewPriCheck;

  private View viewBackBarbutton;

  private View viewLlPriCheck;

  @UiThread
  public LoginByPasswordActivity_ViewBinding(LoginByPasswordActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPasswordActivity_ViewBinding(final LoginByPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field or method in that error.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'mEtPhoneNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    // The debouncing listener drops a tap that follows another too quickly. Every clickable view
    // here forwards to the same onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", ClearEditText.class);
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
    // back_barbutton and ll_pri_check are bound for clicks only; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onClick'");
    viewBackBarbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    LoginByPasswordActivity target = this.target;
    // A second call fails here instead of reaching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be released even while the binding
    // object is still reachable.
    target.mEtPhoneNum = null;
    target.mBtnLogin = null;
    target.mCommonTitle = null;
    target.mCommonRightButton = null;
    target.mEtPassword = null;
    target.priCheck = null;
    target.mTvRegisterTreaty = null;

    // Removing the listeners breaks the link from each view back to the target through its
    // anonymous listener class.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewCommonRightButton.setOnClickListener(null);
    viewCommonRightButton = null;
    viewPriCheck.setOnClickListener(null);
    viewPriCheck = null;
    viewBackBarbutton.setOnClickListener(null);
    viewBackBarbutton = null;
    viewLlPriCheck.setOnClickListener(null);
    viewLlPriCheck = null;
  }
}
