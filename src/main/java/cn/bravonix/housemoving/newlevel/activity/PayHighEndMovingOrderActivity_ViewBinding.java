/*
 * Looks up the order-payment screen's views in a root view, stores them in the activity's fields,
 * and clears those fields again on unbind. Binding happens once, in a constructor. unbind works at
 * most once per instance, because the first call drops the stored target and a second call throws.
 * The view ids and types here must match the activity's layout. Each lookup throws an exception
 * naming the field if its id is absent or its view has another type.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.component.ForScrollViewRecyclerView;

public class PayHighEndMovingOrderActivity_ViewBinding implements Unbinder {
  private PayHighEndMovingOrderActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs or the lookups find nothing.
   */
  @UiThread
  public PayHighEndMovingOrderActivity_ViewBinding(PayHighEndMovingOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. The first absent id stops binding with an exception, and the fields
   * after it stay unset.
   */
  @UiThread
  public PayHighEndMovingOrderActivity_ViewBinding(PayHighEndMovingOrderActivity target,
      View source) {
    this.target = target;

    target.centerImageView = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'centerImageView'", ImageView.class);
    target.centerTextView = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'centerTextView'", TextView.class);
    target.leftImageView = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'leftImageView'", ImageView.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'leftTextView'", TextView.class);
    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'rightImageView'", ImageView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightTextView'", TextView.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    target.lvPrice = Utils.findRequiredViewAsType(source, R.id.lv_price, "field 'lvPrice'", ForScrollViewRecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    // viewLine is fetched as a plain View with no cast, so any view type under that id is
    // accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llBottomActionBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_action_bar, "field 'llBottomActionBar'", LinearLayout.class);
    // tvServiceTime reads id service_time, and the two intro views read rishi_intro_info and
    // rishi_intro_im. Renaming those ids means editing these lines, not following the field names.
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'tvServiceTime'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvRiShiIntro = Utils.findRequiredViewAsType(source, R.id.rishi_intro_info, "field 'tvRiShiIntro'", TextView.class);
    target.imRishiIntro = Utils.findRequiredViewAsType(source, R.id.rishi_intro_im, "field 'imRishiIntro'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayHighEndMovingOrderActivity target = this.target;
    // Clearing target before nulling the views makes a repeated unbind fail at once instead of
    // touching the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the activity holding its views after unbind. The order of
    // these assignments has no effect.
    target.centerImageView = null;
    target.centerTextView = null;
    target.leftImageView = null;
    target.leftTextView = null;
    target.rightImageView = null;
    target.rightTextView = null;
    target.tvAddress1 = null;
    target.tvAddress2 = null;
    target.etNote = null;
    target.tvNotification = null;
    target.lvPrice = null;
    target.btnSubmit = null;
    target.tvCarType = null;
    target.viewLine = null;
    target.tvPrice = null;
    target.llBottomActionBar = null;
    target.tvServiceTime = null;
    target.tvDiscount = null;
    target.tvRiShiIntro = null;
    target.imRishiIntro = null;
  }
}
