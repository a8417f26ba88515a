/*
 * Assigns CommonPayMethodDialg's six view fields, including the pay-type list, from the inflated
 * dialog layout, and sets them back to null on unbind. Each lookup fails when its id is missing
 * from the view tree or names a view of another type, so the layout must keep all six ids. The
 * dialog gets this binding from ButterKnife.bind in onCreateView and unbinds it in onDestroyView;
 * a second unbind throws because the target reference is cleared first.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.ForScrollViewList;

public class CommonPayMethodDialg_ViewBinding implements Unbinder {
  private CommonPayMethodDialg target;

  @UiThread
  public CommonPayMethodDialg_ViewBinding(CommonPayMethodDialg target, View source) {
    this.target = target;

    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.lvPayType = Utils.findRequiredViewAsType(source, R.id.lv_payType, "field 'lvPayType'", ForScrollViewList.class);
    target.tvFrontMoney = Utils.findRequiredViewAsType(source, R.id.tv_front_money, "field 'tvFrontMoney'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    // The close field is bound to the close id, and the dialog attaches to it the listener that
    // dismisses it.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPayMethodDialg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.lvPayType = null;
    target.tvFrontMoney = null;
    target.tvTip1 = null;
    target.close = null;
    target.tvUnit = null;
  }
}
