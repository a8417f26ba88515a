/*
 * Connects the order detail screen's views to fields on CommonMovingOrderDetailActivity and
 * releases them again on unbind. The constructor resolves each view by resource id under one root
 * view and assigns it directly to the activity's field; most lookups also cast to the field's
 * type, while three divider-like views are bound as plain View with no cast. The views cover a
 * title bar, a map view, order time, car type, address, price, payment and note rows, action
 * buttons, tip bars, driver details and a status card. unbind works once: it clears its own target
 * reference and then nulls each field, and a second call throws.
 */
package cn.bravonix.housemoving.newlevel.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.RoundedImageView;

import com.amap.api.maps.MapView;

public class CommonMovingOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; non-null from construction until unbind, which uses the null value to
   * reject a repeated call.
   */
  private CommonMovingOrderDetailActivity target;

  @UiThread
  public CommonMovingOrderDetailActivity_ViewBinding(CommonMovingOrderDetailActivity target) {
    // The decor view holds the whole window, so ids from the content layout and any other view in
    // the window can be found; the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonMovingOrderDetailActivity_ViewBinding(CommonMovingOrderDetailActivity target,
      View source) {
    // Saved first so unbind can reach the same activity even if the code below throws part way
    // through.
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException, with the quoted field
    // description in its message, if the id is missing under source or the found view cannot be
    // cast to the class given; binding therefore stops at the first mismatch, leaving the earlier
    // fields set and the later ones untouched.
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvUnreadRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_unread_red_point, "field 'tvUnreadRedPoint'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Bound as TextView, so the layout element with id iv_sub_right must be a TextView or a
    // subclass for this cast to succeed.
    target.ivSubRight = Utils.findRequiredViewAsType(source, R.id.iv_sub_right, "field 'ivSubRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    // The AMap MapView is only looked up and stored here; nothing in this class forwards lifecycle
    // calls to it.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
    target.tvFloor1 = Utils.findRequiredViewAsType(source, R.id.tv_floor1, "field 'tvFloor1'", TextView.class);
    target.llMoveInAddress = Utils.findRequiredViewAsType(source, R.id.ll_move_in_address, "field 'llMoveInAddress'", LinearLayout.class);
    target.tvLable1 = Utils.findRequiredViewAsType(source, R.id.tv_lable1, "field 'tvLable1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The field name and resource id differ here (rl_detail_price); changing the id in the layout
    // requires changing this argument, not the field name.
    target.rlPriceDetails = Utils.findRequiredViewAsType(source, R.id.rl_detail_price, "field 'rlPriceDetails'", RelativeLayout.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvOrderIdLable = Utils.findRequiredViewAsType(source, R.id.tv_order_id_lable, "field 'tvOrderIdLable'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_status_title, "field 'tvOrderStatusTitle'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    // findRequiredView returns the plain View without a cast, so line may be any view type in the
    // layout; only its presence under source is checked.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvAction1 = Utils.findRequiredViewAsType(source, R.id.tv_action1, "field 'tvAction1'", TextView.class);
    target.tvAction2 = Utils.findRequiredViewAsType(source, R.id.tv_action2, "field 'tvAction2'", TextView.class);
    target.tvAction3 = Utils.findRequiredViewAsType(source, R.id.tv_action3, "field 'tvAction3'", TextView.class);
    target.tipOne = Utils.findRequiredViewAsType(source, R.id.tip_one, "field 'tipOne'", LinearLayout.class);
    target.tipTwo = Utils.findRequiredViewAsType(source, R.id.tip_two, "field 'tipTwo'", LinearLayout.class);
    // RoundedImageView is the project's own view class, so the element with id driver_info_image
    // must be declared with that class in the layout.
    target.driverInfoIm = Utils.findRequiredViewAsType(source, R.id.driver_info_im, "field 'driverInfoIm'", RoundedImageView.class);
    target.driverInfoName = Utils.findRequiredViewAsType(source, R.id.driver_info_name, "field 'driverInfoName'", TextView.class);
    target.driverInfoCarnum = Utils.findRequiredViewAsType(source, R.id.driver_info_carnum, "field 'driverInfoCarnum'", TextView.class);
    target.driverInfoBase = Utils.findRequiredViewAsType(source, R.id.driver_info_base, "field 'driverInfoBase'", LinearLayout.class);
    target.driverLevel = Utils.findRequiredViewAsType(source, R.id.driver_level, "field 'driverLevel'", TextView.class);
    target.driverServiceNum = Utils.findRequiredViewAsType(source, R.id.driver_service_num, "field 'driverServiceNum'", TextView.class);
    target.driverInfoDes = Utils.findRequiredViewAsType(source, R.id.driver_info_des, "field 'driverInfoDes'", RelativeLayout.class);
    // Bound to id driver_info, while the field carries another name; the same holds for
    // bottomLayout with order_bottom_layout and tvProPhone with pro_phone_num below.
    target.rldriverInfo = Utils.findRequiredViewAsType(source, R.id.driver_info, "field 'rldriverInfo'", RelativeLayout.class);
    target.tipPhone = Utils.findRequiredViewAsType(source, R.id.tip_phone, "field 'tipPhone'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.order_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // Bound as FrameLayout, so the tv_refesh element must be a FrameLayout or a subclass even
    // though the field is named like a text view.
    target.tvRefesh = Utils.findRequiredViewAsType(source, R.id.tv_refesh, "field 'tvRefesh'", FrameLayout.class);
    // CardView comes from androidx.cardview; a layout using a different CardView class would fail
    // this cast.
    target.bottomStatus = Utils.findRequiredViewAsType(source, R.id.bottom_status, "field 'bottomStatus'", CardView.class);
    target.realmtimeTitle = Utils.findRequiredViewAsType(source, R.id.realmtime_title, "field 'realmtimeTitle'", TextView.class);
    target.realmtimeInfo = Utils.findRequiredViewAsType(source, R.id.realmtime_info, "field 'realmtimeInfo'", TextView.class);
    target.llTipBar = Utils.findRequiredViewAsType(source, R.id.ll_tip_bar, "field 'llTipBar'", LinearLayout.class);
    target.tvOrderBigContent = Utils.findRequiredViewAsType(source, R.id.tv_order_big_content, "field 'tvOrderBigContent'", TextView.class);
    target.llOrderBig = Utils.findRequiredViewAsType(source, R.id.ll_order_big, "field 'llOrderBig'", LinearLayout.class);
    // Like line above, lineBig and lineCz are bound as plain View, so they accept any view type.
    target.lineBig = Utils.findRequiredView(source, R.id.line_big, "field 'lineBig'");
    target.tvOrderCzContent = Utils.findRequiredViewAsType(source, R.id.tv_order_cz_content, "field 'tvOrderCzContent'", TextView.class);
    target.llOrderCz = Utils.findRequiredViewAsType(source, R.id.ll_order_cz, "field 'llOrderCz'", LinearLayout.class);
    target.lineCz = Utils.findRequiredView(source, R.id.line_cz, "field 'lineCz'");
    target.tvProPhone = Utils.findRequiredViewAsType(source, R.id.pro_phone_num, "field 'tvProPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before clearing views; a second call then
    // finds null and throws IllegalStateException.
    CommonMovingOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled in the same order, releasing the activity's
    // hold on the views; a new binding line needs a matching line here or its view outlives
    // unbind.
    target.ivCenter = null;
    target.tvCenter = null;
    target.ivLeft = null;
    target.tvUnreadRedPoint = null;
    target.llLeft = null;
    target.tvLeft = null;
    target.ivSubRight = null;
    target.ivRight = null;
    target.tvRight = null;
    target.bottomSheet = null;
    target.mapview = null;
    target.orderTitle = null;
    target.tvTime = null;
    target.tvCarType = null;
    target.textView = null;
    target.tvAddress1 = null;
    target.tvFloor1 = null;
    target.llMoveInAddress = null;
    target.tvLable1 = null;
    target.tvPrice = null;
    target.rlPriceDetails = null;
    target.tvPayMethod = null;
    target.tvNote = null;
    target.tvOrderIdLable = null;
    target.tvOrderId = null;
    target.tvOrderStatusTitle = null;
    target.info = null;
    target.line = null;
    target.tvAction1 = null;
    target.tvAction2 = null;
    target.tvAction3 = null;
    target.tipOne = null;
    target.tipTwo = null;
    target.driverInfoIm = null;
    target.driverInfoName = null;
    target.driverInfoCarnum = null;
    target.driverInfoBase = null;
    target.driverLevel = null;
    target.driverServiceNum = null;
    target.driverInfoDes = null;
    target.rldriverInfo = null;
    target.tipPhone = null;
    target.bottomLayout = null;
    target.tvRefesh = null;
    target.bottomStatus = null;
    target.realmtimeTitle = null;
    target.realmtimeInfo = null;
    target.llTipBar = null;
    target.tvOrderBigContent = null;
    target.llOrderBig = null;
    target.lineBig = null;
    target.tvOrderCzContent = null;
    target.llOrderCz = null;
    target.lineCz = null;
    target.tvProPhone = null;
  }
}
