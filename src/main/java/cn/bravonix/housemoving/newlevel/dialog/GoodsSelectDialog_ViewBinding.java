/*
 * Implements ButterKnife's Unbinder for GoodsSelectDialog. The constructor finds each @BindView id
 * in the inflated view and assigns it to the dialog's matching field, and unbind clears those
 * fields again. The dialog creates this object through ButterKnife.bind in onCreateView and calls
 * unbind in onDestroyView. The view fields are therefore non-null only between those two calls.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class GoodsSelectDialog_ViewBinding implements Unbinder {
  private GoodsSelectDialog target;

  @UiThread
  public GoodsSelectDialog_ViewBinding(GoodsSelectDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type, so a layout
    // mismatch fails at bind time.
    target.selectGoodsTitle = Utils.findRequiredViewAsType(source, R.id.select_goods_title, "field 'selectGoodsTitle'", TextView.class);
    target.selectGoodsCancel = Utils.findRequiredViewAsType(source, R.id.select_goods_cancel, "field 'selectGoodsCancel'", ImageView.class);
    target.selectGoodsCons = Utils.findRequiredViewAsType(source, R.id.select_goods_cons, "field 'selectGoodsCons'", ConstraintLayout.class);
    target.dialogSelectgoodsRecyclerview = Utils.findRequiredViewAsType(source, R.id.dialog_selectgoods_recyclerview, "field 'dialogSelectgoodsRecyclerview'", RecyclerView.class);
    target.selectGoodsOk = Utils.findRequiredViewAsType(source, R.id.select_goods_ok, "field 'selectGoodsOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSelectDialog target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, marking the binding as cleared.
    this.target = null;

    target.selectGoodsTitle = null;
    target.selectGoodsCancel = null;
    target.selectGoodsCons = null;
    target.dialogSelectgoodsRecyclerview = null;
    target.selectGoodsOk = null;
  }
}
