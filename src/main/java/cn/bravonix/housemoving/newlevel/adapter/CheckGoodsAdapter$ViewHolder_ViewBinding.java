/*
 * Wires the views of one goods-group row onto a CheckGoodsAdapter.ViewHolder, and releases them
 * again. The constructor looks up each view by id in the inflated row and stores it on the
 * holder's fields. unbind clears those same fields.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class CheckGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckGoodsAdapter.ViewHolder target;

  @UiThread
  public CheckGoodsAdapter$ViewHolder_ViewBinding(CheckGoodsAdapter.ViewHolder target,
                                                  View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view has the wrong type, and the
    // quoted field name goes into that error.
    target.goodTitle = Utils.findRequiredViewAsType(source, R.id.good_title, "field 'goodTitle'", TextView.class);
    target.goodsIv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'goodsIv'", ImageView.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
    target.goodsItemLine = Utils.findRequiredView(source, R.id.goods_item_line, "field 'goodsItemLine'");
    target.rootItem = Utils.findRequiredViewAsType(source, R.id.root_item, "field 'rootItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckGoodsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodTitle = null;
    target.goodsIv = null;
    target.rvChild = null;
    target.goodsItemLine = null;
    target.rootItem = null;
  }
}
