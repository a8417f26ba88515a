/*
 * Wires the views of one child goods row (name, price, count, and the add and remove buttons) onto
 * a CheckGoodsChildAdapter.childViewHolder. The constructor finds each view by id in the row and
 * assigns it. unbind nulls the same fields and throws if it is called a second time.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class CheckGoodsChildAdapter$childViewHolder_ViewBinding implements Unbinder {
  private CheckGoodsChildAdapter.childViewHolder target;

  @UiThread
  public CheckGoodsChildAdapter$childViewHolder_ViewBinding(CheckGoodsChildAdapter.childViewHolder target,
                                                            View source) {
    this.target = target;

    // Each view must exist under its id and have the requested type, or the lookup throws with the
    // quoted field name.
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", ImageView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckGoodsChildAdapter.childViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsName = null;
    target.goodsPrice = null;
    target.remove = null;
    target.goodsNum = null;
    target.add = null;
  }
}
