/*
 * Connects DiscountVoucherOverDueActivity to its layout: it stores the list, retry panel and title
 * in the activity's fields, and wires debounced clicks on the retry and back views to agaiRefresh
 * and handlerBack. unbind clears those fields and removes both listeners. Calling unbind a second
 * time throws IllegalStateException.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import zrc.widget.BrListView;

public class DiscountVoucherOverDueActivity_ViewBinding implements Unbinder {
  private DiscountVoucherOverDueActivity target;

  private View view2131296387;

  private View view2131296419;

  @UiThread
  public DiscountVoucherOverDueActivity_ViewBinding(DiscountVoucherOverDueActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountVoucherOverDueActivity_ViewBinding(final DiscountVoucherOverDueActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.fragment_discount_voucher_zrclist, "field 'mRefreshListView'", BrListView.class);
    target.mDisconnectNetworkRoot = Utils.findRequiredViewAsType(source, R.id.ll_app_disconnect_network_retry, "field 'mDisconnectNetworkRoot'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    // The retry button is looked up separately from the retry panel field; only the button is
    // clickable.
    view = Utils.findRequiredView(source, R.id.app_disconnect_network_retry, "method 'agaiRefresh'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agaiRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'handlerBack'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlerBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountVoucherOverDueActivity target = this.target;
    // A null target means unbind already ran, and a second call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshListView = null;
    target.mDisconnectNetworkRoot = null;
    target.mTitle = null;

    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
  }
}
