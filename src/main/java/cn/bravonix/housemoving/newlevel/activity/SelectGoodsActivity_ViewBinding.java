/*
 * Connects SelectGoodsActivity's fields and click handling to its layout. The constructor looks up
 * each required view under the source root, assigns it to the matching activity field, and gives
 * the confirm button, detail panel and back icon a DebouncingOnClickListener that forwards to
 * onViewClicked. Those three clickable views are also kept here so unbind can detach their
 * listeners after it clears the activity's fields. A binding can be unbound once; a second call
 * finds target already null and throws.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class SelectGoodsActivity_ViewBinding implements Unbinder {
  private SelectGoodsActivity target;

  /**
   * The clickable views are held so unbind can remove their listeners even after the activity
   * fields are nulled.
   */
  private View confirmGoodsView;

  private View detailInfoView;

  private View ivLeftView;

  @UiThread
  public SelectGoodsActivity_ViewBinding(SelectGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGoodsActivity_ViewBinding(final SelectGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The string
    // names the field in that error.
    target.selectGoodsRecycler = Utils.findRequiredViewAsType(source, R.id.select_goods_recycler, "field 'selectGoodsRecycler'", RecyclerView.class);
    target.goodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.goods_total_price, "field 'goodsTotalPrice'", TextView.class);
    target.detatil = Utils.findRequiredViewAsType(source, R.id.detatil, "field 'detatil'", TextView.class);
    // Clickable views are found untyped and then cast, so the same View can be stored in the
    // field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.confirm_goods, "field 'confirmGoods' and method 'onViewClicked'");
    target.confirmGoods = Utils.castView(view, R.id.confirm_goods, "field 'confirmGoods'", Button.class);
    confirmGoodsView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_info, "field 'detailInfo' and method 'onViewClicked'");
    target.detailInfo = Utils.castView(view, R.id.detail_info, "field 'detailInfo'", RelativeLayout.class);
    detailInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'imLeft' and method 'onViewClicked'");
    target.imLeft = Utils.castView(view, R.id.iv_left, "field 'imLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGoodsActivity target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectGoodsRecycler = null;
    target.goodsTotalPrice = null;
    target.detatil = null;
    target.confirmGoods = null;
    target.detailInfo = null;
    target.bottomLayout = null;
    target.tvCenter = null;
    target.imLeft = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    confirmGoodsView.setOnClickListener(null);
    confirmGoodsView = null;
    detailInfoView.setOnClickListener(null);
    detailInfoView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
