/*
 * Binds BalanceActivity to its layout: the constructor looks up each required view, stores it in
 * the matching activity field, and routes debounced clicks on four buttons to openDetails,
 * recharge, problem and back. It keeps those four views so unbind can later remove their
 * listeners. unbind nulls the activity's fields and the stored views, and may run only once per
 * binding.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.ForScrollViewGridView;
import cn.bravonix.housemoving.ui.view.SoftInputView;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View detailsView;

  private View rechargeView;

  private View questionView;

  private View backView;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // The details button is both a bound field and a click target, so the view is looked up once
    // and then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'btnDetails' and method 'openDetails'");
    target.btnDetails = Utils.castView(view, R.id.common_right_button, "field 'btnDetails'", Button.class);
    detailsView = view;
    // Debounced: a repeated click arriving before the current one is handled is dropped, so
    // openDetails does not start the details screen twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDetails();
      }
    });
    // Each required lookup throws if its id is missing from the layout, so a layout change must
    // keep all of these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'tvTitle'", TextView.class);
    target.mRechargeDiscountView = Utils.findRequiredViewAsType(source, R.id.account_recharge_discount, "field 'mRechargeDiscountView'", TextView.class);
    target.mOweFeeView = Utils.findRequiredViewAsType(source, R.id.acccount_owe_fee, "field 'mOweFeeView'", TextView.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'edtMoney'", EditText.class);
    target.softInputView = Utils.findRequiredViewAsType(source, R.id.softInputView, "field 'softInputView'", SoftInputView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'relativeLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", ForScrollViewGridView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'tvDesc'", TextView.class);
    // The recharge, question and back views have no field in the activity; they are kept here only
    // so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.btnRecharge, "method 'recharge'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuestion, "method 'problem'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.problem();
      }
    });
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
    BalanceActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why refreshBalance checks
    // mOweFeeView before using it.
    target.btnDetails = null;
    target.tvTitle = null;
    target.mRechargeDiscountView = null;
    target.mOweFeeView = null;
    target.edtMoney = null;
    target.softInputView = null;
    target.relativeLayout = null;
    target.scrollView = null;
    target.gridView = null;
    target.tvBalance = null;
    target.tvDesc = null;

    // Removing the listeners stops late clicks from calling into the activity after unbinding.
    detailsView.setOnClickListener(null);
    detailsView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
