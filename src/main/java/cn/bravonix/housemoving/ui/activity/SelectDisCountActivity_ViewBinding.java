package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import zrc.widget.BrListView;

/**
 * Binds the title, the right ("no coupon") button and the coupon list for SelectDisCountActivity,
 * and sends taps on the back and right buttons to onClick. unbind reverses this and may be called
 * only once.
 */
public class SelectDisCountActivity_ViewBinding implements Unbinder {
  private SelectDisCountActivity target;

  private View backView;

  private View rightView;

  @UiThread
  public SelectDisCountActivity_ViewBinding(SelectDisCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDisCountActivity_ViewBinding(final SelectDisCountActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mBtnRightTitle' and method 'onClick'");
    target.mBtnRightTitle = Utils.castView(view, R.id.common_right_button, "field 'mBtnRightTitle'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLvDiscounts = Utils.findRequiredViewAsType(source, R.id.lv_discounts, "field 'mLvDiscounts'", BrListView.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onClick'");
    backView = view;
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
    SelectDisCountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBtnRightTitle = null;
    target.mLvDiscounts = null;

    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
