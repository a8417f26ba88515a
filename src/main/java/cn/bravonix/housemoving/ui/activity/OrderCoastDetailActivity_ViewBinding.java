/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor looks
 * up each id in the source view, stores typed views in the target's fields, and attaches debounced
 * listeners that forward to target.onClick. The clickable views are kept in this object so unbind
 * can detach their listeners and drop every reference. unbind works once and throws on a second
 * call.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class OrderCoastDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as released.
   */
  private OrderCoastDetailActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners. back_barbutton,
   * wait_cost_detail and price_detail have no field on the activity, so these copies are their
   * only references here.
   */
  private View commonRightButtonView;

  private View payView;

  private View priceDetailView;

  private View backBarButtonView;

  private View waitCostDetailView;

  private View questionView;

  @UiThread
  public OrderCoastDetailActivity_ViewBinding(OrderCoastDetailActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCoastDetailActivity_ViewBinding(final OrderCoastDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    // For ids that are both a field and a click target, the view is looked up once, cast for the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mBtnRightTitle' and method 'onClick'");
    target.mBtnRightTitle = Utils.castView(view, R.id.common_right_button, "field 'mBtnRightTitle'", TextView.class);
    commonRightButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession before forwarding to
    // doClick, which hands the view to onClick's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mDisconnectNetworkRoot = Utils.findRequiredViewAsType(source, R.id.ll_app_disconnect_network_retry, "field 'mDisconnectNetworkRoot'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
    target.cancelTips_text = Utils.findRequiredViewAsType(source, R.id.cancelTips, "field 'cancelTips_text'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.price_detail_layout = Utils.findRequiredViewAsType(source, R.id.price_detail_layout, "field 'price_detail_layout'", LinearLayout.class);
    target.extar_charge_layout = Utils.findRequiredViewAsType(source, R.id.extar_charge_layout, "field 'extar_charge_layout'", LinearLayout.class);
    target.wait_cost = Utils.findRequiredViewAsType(source, R.id.wait_cost, "field 'wait_cost'", TextView.class);
    target.wait_cost_value = Utils.findRequiredViewAsType(source, R.id.wait_cost_value, "field 'wait_cost_value'", TextView.class);
    target.over_cost = Utils.findRequiredViewAsType(source, R.id.over_cost, "field 'over_cost'", TextView.class);
    target.over_cost_detail = Utils.findRequiredViewAsType(source, R.id.over_cost_detail, "field 'over_cost_detail'", TextView.class);
    target.over_cost_value = Utils.findRequiredViewAsType(source, R.id.over_cost_value, "field 'over_cost_value'", TextView.class);
    target.value_total = Utils.findRequiredViewAsType(source, R.id.value_total, "field 'value_total'", TextView.class);
    target.wait_cost_layout = Utils.findRequiredViewAsType(source, R.id.wait_cost_layout, "field 'wait_cost_layout'", LinearLayout.class);
    target.over_cost_layout = Utils.findRequiredViewAsType(source, R.id.over_cost_layout, "field 'over_cost_layout'", LinearLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.question, "field 'question' and method 'onClick'");
    target.question = Utils.castView(view, R.id.question, "field 'question'", TextView.class);
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three ids bind only the click method; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onClick'");
    backBarButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_cost_detail, "method 'onClick'");
    waitCostDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_detail, "method 'onClick'");
    priceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCoastDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of detaching listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released; code that uses them after unbind
    // sees null.
    target.mTitle = null;
    target.mBtnRightTitle = null;
    target.mLv = null;
    target.mDisconnectNetworkRoot = null;
    target.mRootView = null;
    target.cancelTips_text = null;
    target.layout = null;
    target.price_detail_layout = null;
    target.extar_charge_layout = null;
    target.wait_cost = null;
    target.wait_cost_value = null;
    target.over_cost = null;
    target.over_cost_detail = null;
    target.over_cost_value = null;
    target.value_total = null;
    target.wait_cost_layout = null;
    target.over_cost_layout = null;
    target.bottom_layout = null;
    target.question = null;
    target.pay = null;

    // Each stored view loses its listener, so it no longer reaches the old target through the
    // anonymous class.
    commonRightButtonView.setOnClickListener(null);
    commonRightButtonView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    payView.setOnClickListener(null);
    payView = null;
    backBarButtonView.setOnClickListener(null);
    backBarButtonView = null;
    waitCostDetailView.setOnClickListener(null);
    waitCostDetailView = null;
    priceDetailView.setOnClickListener(null);
    priceDetailView = null;
  }
}
