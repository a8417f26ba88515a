/*
 * Binds the views of a pay-order screen's layout onto fields of its activity, and later clears
 * them. The one-argument constructor uses the window's decor view as the search root and passes it
 * to the two-argument constructor. That constructor looks up each id under the root and stores the
 * cast view in the matching activity field. unbind nulls the same fields. unbind must follow
 * construction and works once per instance, because it clears the stored activity and throws on a
 * second call.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.component.ForScrollViewRecyclerView;
import cn.bravonix.housemoving.ui.view.ForScrollViewList;

public class PayCommonMovingOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and cleared by unbind; null means the bindings are already cleared, and
   * unbind checks this to refuse a repeat call.
   */
  private PayCommonMovingOrderActivity boundActivity;

  @UiThread
  public PayCommonMovingOrderActivity_ViewBinding(PayCommonMovingOrderActivity swiftHouseActivity) {
    // The search root is the whole window's decor view, so every id looked up below must already
    // exist in the activity's content view when this constructor runs.
    this(swiftHouseActivity, swiftHouseActivity.getWindow().getDecorView());
  }

  @UiThread
  public PayCommonMovingOrderActivity_ViewBinding(PayCommonMovingOrderActivity target, View source) {
    this.boundActivity = target;

    // Each lookup throws if the id is absent under the root or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.centerImageView = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'centerImageView'", ImageView.class);
    target.centerTextView = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'centerTextView'", TextView.class);
    target.leftImageView = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'leftImageView'", ImageView.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'leftTextView'", TextView.class);
    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'rightImageView'", ImageView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightTextView'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
    target.tvFloor1 = Utils.findRequiredViewAsType(source, R.id.tv_floor1, "field 'tvFloor1'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    target.tvFloor2 = Utils.findRequiredViewAsType(source, R.id.tv_floor2, "field 'tvFloor2'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.lvChecklist = Utils.findRequiredViewAsType(source, R.id.lv_checklist, "field 'lvChecklist'", ForScrollViewList.class);
    target.rvOrderPriceDetails = Utils.findRequiredViewAsType(source, R.id.rv_order_price_details, "field 'rvOrderPriceDetails'", ForScrollViewRecyclerView.class);
    target.tvNotification1 = Utils.findRequiredViewAsType(source, R.id.tv_notification1, "field 'tvNotification1'", TextView.class);
    target.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tvPreferential'", TextView.class);
    target.serviceTime = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'serviceTime'", TextView.class);
    target.tvHouseNum1 = Utils.findRequiredViewAsType(source, R.id.tv_house_num1, "field 'tvHouseNum1'", TextView.class);
    target.tvHouseNum2 = Utils.findRequiredViewAsType(source, R.id.tv_house_num2, "field 'tvHouseNum2'", TextView.class);
    target.moneyDetailNoticeOne = Utils.findRequiredViewAsType(source, R.id.money_detail_notice_one, "field 'moneyDetailNoticeOne'", TextView.class);
    target.moneyDetailNoticeTwo = Utils.findRequiredViewAsType(source, R.id.money_detail_notice_two, "field 'moneyDetailNoticeTwo'", TextView.class);
    // viewLine is fetched as a plain View, so no class check or cast is applied to it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored activity is read and then cleared before any field is nulled, so a second call
    // finds null and throws instead of clearing again.
    PayCommonMovingOrderActivity target = this.boundActivity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundActivity = null;

    // After this point every bound field on the activity is null, so any activity code that
    // touches these views after unbind gets null.
    target.centerImageView = null;
    target.centerTextView = null;
    target.leftImageView = null;
    target.leftTextView = null;
    target.rightImageView = null;
    target.rightTextView = null;
    target.tvCarType = null;
    target.tvAddress1 = null;
    target.tvFloor1 = null;
    target.tvAddress2 = null;
    target.tvFloor2 = null;
    target.etNote = null;
    target.tvPrice = null;
    target.btnSubmit = null;
    target.lvChecklist = null;
    target.rvOrderPriceDetails = null;
    target.tvNotification1 = null;
    target.tvPreferential = null;
    target.serviceTime = null;
    target.tvHouseNum1 = null;
    target.tvHouseNum2 = null;
    target.moneyDetailNoticeOne = null;
    target.moneyDetailNoticeTwo = null;
    target.viewLine = null;
  }
}
