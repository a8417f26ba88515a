/*
 * Connects DiscountVoucherActivity to its layout: each required view is looked up by id and stored
 * in the activity's fields, and four views get debounced click listeners that all forward to the
 * activity's single onclick switch. unbind reverses this by nulling the activity's fields and
 * detaching the listeners. Calling unbind a second time throws. The view fields here keep each
 * clicked view so unbind can detach its listener.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import zrc.widget.BrListView;

public class DiscountVoucherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a second call.
   */
  private DiscountVoucherActivity target;

  private View view2131297308;

  private View view2131296682;

  private View view2131296581;

  private View view2131296419;

  @UiThread
  public DiscountVoucherActivity_ViewBinding(DiscountVoucherActivity target) {
    // Uses the window's decor view as the root for lookups, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountVoucherActivity_ViewBinding(final DiscountVoucherActivity target, View source) {
    this.target = target;

    View view;
    target.mEtDiscountVoucherInput = Utils.findRequiredViewAsType(source, R.id.discount_voucher_input, "field 'mEtDiscountVoucherInput'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    // This view is both stored in a field and made clickable, so one lookup serves both and the
    // stored reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.common_right_iv, "field 'mIvCommonTitleRight' and method 'onclick'");
    target.mIvCommonTitleRight = Utils.castView(view, R.id.common_right_iv, "field 'mIvCommonTitleRight'", ImageView.class);
    view2131297308 = view;
    // The debouncing listener sends clicks to onclick, which tells the views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.fragment_discount_voucher_zrclist, "field 'mRefreshListView'", BrListView.class);
    view = Utils.findRequiredView(source, R.id.outDateVoucher, "field 'tvOutDateVoucher' and method 'onclick'");
    target.tvOutDateVoucher = Utils.castView(view, R.id.outDateVoucher, "field 'tvOutDateVoucher'", TextView.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.commonRightButton = Utils.findRequiredViewAsType(source, R.id.common_right_button, "field 'commonRightButton'", Button.class);
    // Only a click target: the redeem button has no field in the activity.
    view = Utils.findRequiredView(source, R.id.discount_voucher_conversion, "method 'onclick'");
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onclick'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountVoucherActivity target = this.target;
    // The target is taken into a local and cleared first, so a repeat call fails here instead of
    // touching fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtDiscountVoucherInput = null;
    target.mTitle = null;
    target.mIvCommonTitleRight = null;
    target.mRefreshListView = null;
    target.tvOutDateVoucher = null;
    target.commonRightButton = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131297308.setOnClickListener(null);
    view2131297308 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
  }
}
