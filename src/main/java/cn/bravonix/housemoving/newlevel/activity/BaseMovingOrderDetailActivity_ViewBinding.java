/*
 * Looks up each view of the moving-order detail screen by its resource id and stores it in a field
 * of the activity, then clears those fields again on unbind. The two-argument constructor does all
 * the lookups in one pass against a given root view, and the one-argument constructor only picks
 * the activity's decor view as that root. The instance keeps the activity as its one piece of
 * state, and unbind can run only once: it drops that reference first, so a second call fails
 * instead of clearing the fields again.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.RoundedImageView;

import com.amap.api.maps.MapView;
import com.stx.xmarqueeview.XMarqueeView;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;

/**
 * Implements the Unbinder contract, so the caller keeps this object and calls unbind when the
 * activity's views are no longer needed.
 */
public class BaseMovingOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set in the constructor and reset to null by unbind,
   * which uses that null as its already-cleared marker.
   */
  private BaseMovingOrderDetailActivity target;

  @UiThread
  public BaseMovingOrderDetailActivity_ViewBinding(BaseMovingOrderDetailActivity target) {
    // Searches the whole window, so every id below must be present in the activity's content when
    // this runs, that is, after its layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMovingOrderDetailActivity_ViewBinding(BaseMovingOrderDetailActivity target,
      View source) {
    // Every lookup below fails with an exception naming the field when its id is missing from
    // source, and the typed lookups also fail when the found view is not of the given class, so a
    // layout change that drops or retypes one of these ids breaks the screen at bind time.
    this.target = target;

    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvUnreadRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_unread_red_point, "field 'tvUnreadRedPoint'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // The field named ivSubRight is bound as a TextView, so code that uses it must treat it as
    // text, not as an image.
    target.ivSubRight = Utils.findRequiredViewAsType(source, R.id.iv_sub_right, "field 'ivSubRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    // Field names do not always follow the id: here bottom_nestedView fills nestedScrollView, and
    // below rl_detail_price, driver_info and order_bottom_layout fill rlPriceDetails, rldriverInfo
    // and bottomLayout.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.bottom_nestedView, "field 'nestedScrollView'", NestedScrollView.class);
    // The map view is a class from the AMap maps library, so the layout must declare that same
    // class under this id for the typed lookup to pass.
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
    target.rlPriceDetails = Utils.findRequiredViewAsType(source, R.id.rl_detail_price, "field 'rlPriceDetails'", RelativeLayout.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvOrderIdLable = Utils.findRequiredViewAsType(source, R.id.tv_order_id_lable, "field 'tvOrderIdLable'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_status_title, "field 'tvOrderStatusTitle'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    // Divider views are looked up untyped with findRequiredView, so any View subclass may sit at
    // these ids; the same holds for lineBig, lineCz and lineDes.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvAction1 = Utils.findRequiredViewAsType(source, R.id.tv_action1, "field 'tvAction1'", TextView.class);
    target.tvAction2 = Utils.findRequiredViewAsType(source, R.id.tv_action2, "field 'tvAction2'", TextView.class);
    target.tvAction3 = Utils.findRequiredViewAsType(source, R.id.tv_action3, "field 'tvAction3'", TextView.class);
    target.tvAction4 = Utils.findRequiredViewAsType(source, R.id.tv_action4, "field 'tvAction4'", TextView.class);
    target.tipOne = Utils.findRequiredViewAsType(source, R.id.tip_one, "field 'tipOne'", LinearLayout.class);
    // RoundedImageView is the app's own view class, and the id must hold that type or a subclass
    // of it for the typed lookup to pass.
    target.driverInfoIm = Utils.findRequiredViewAsType(source, R.id.driver_info_im, "field 'driverInfoIm'", RoundedImageView.class);
    target.driverInfoName = Utils.findRequiredViewAsType(source, R.id.driver_info_name, "field 'driverInfoName'", TextView.class);
    target.driverInfoCarnum = Utils.findRequiredViewAsType(source, R.id.driver_info_carnum, "field 'driverInfoCarnum'", TextView.class);
    target.driverInfoBase = Utils.findRequiredViewAsType(source, R.id.driver_info_base, "field 'driverInfoBase'", LinearLayout.class);
    target.driverLevel = Utils.findRequiredViewAsType(source, R.id.driver_level, "field 'driverLevel'", TextView.class);
    target.driverServiceNum = Utils.findRequiredViewAsType(source, R.id.driver_service_num, "field 'driverServiceNum'", TextView.class);
    target.driverInfoDes = Utils.findRequiredViewAsType(source, R.id.driver_info_des, "field 'driverInfoDes'", RelativeLayout.class);
    target.rldriverInfo = Utils.findRequiredViewAsType(source, R.id.driver_info, "field 'rldriverInfo'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.order_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.bottomStatus = Utils.findRequiredViewAsType(source, R.id.bottom_status, "field 'bottomStatus'", CardView.class);
    target.realmtimeTitle = Utils.findRequiredViewAsType(source, R.id.realmtime_title, "field 'realmtimeTitle'", TextView.class);
    target.realmtimeInfo = Utils.findRequiredViewAsType(source, R.id.realmtime_info, "field 'realmtimeInfo'", TextView.class);
    target.llTipBar = Utils.findRequiredViewAsType(source, R.id.ll_tip_bar, "field 'llTipBar'", LinearLayout.class);
    target.tvOrderBigContent = Utils.findRequiredViewAsType(source, R.id.tv_order_big_content, "field 'tvOrderBigContent'", TextView.class);
    target.llOrderBig = Utils.findRequiredViewAsType(source, R.id.ll_order_big, "field 'llOrderBig'", LinearLayout.class);
    target.lineBig = Utils.findRequiredView(source, R.id.line_big, "field 'lineBig'");
    target.tvOrderCzContent = Utils.findRequiredViewAsType(source, R.id.tv_order_cz_content, "field 'tvOrderCzContent'", TextView.class);
    target.llOrderCz = Utils.findRequiredViewAsType(source, R.id.ll_order_cz, "field 'llOrderCz'", LinearLayout.class);
    target.lineCz = Utils.findRequiredView(source, R.id.line_cz, "field 'lineCz'");
    // The marquee and unread-count views are third-party classes, and each is checked by type like
    // the rest.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", XMarqueeView.class);
    target.lineDes = Utils.findRequiredView(source, R.id.line_des, "field 'lineDes'");
    target.msgTotalUnread = Utils.findRequiredViewAsType(source, R.id.msg_total_unread, "field 'msgTotalUnread'", UnreadCountTextView.class);
    target.llAction4 = Utils.findRequiredViewAsType(source, R.id.ll_action4, "field 'llAction4'", RelativeLayout.class);
    // tv_refesh is bound as a FrameLayout despite its tv prefix, because the type comes from the
    // class argument and not from the name.
    target.tvRefesh = Utils.findRequiredViewAsType(source, R.id.tv_refesh, "field 'tvRefesh'", FrameLayout.class);
    target.imWatchInfo = Utils.findRequiredViewAsType(source, R.id.im_watch_info, "field 'imWatchInfo'", ImageView.class);
    target.imRefresh = Utils.findRequiredViewAsType(source, R.id.im_refresh, "field 'imRefresh'", ImageView.class);
  }

  /**
   * Called once when the activity no longer needs its views; subclasses that override it must call
   * this version, as the CallSuper mark requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseMovingOrderDetailActivity target = this.target;
    // A null target means unbind has already run, so a repeated call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here lets the activity be collected even if this binding object is
    // kept, and it arms the check above for any later call.
    this.target = null;

    // Every field set in the constructor is reset here, so the activity no longer refers to its
    // views after unbind; a field added to the constructor needs a matching line in this list.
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
    target.nestedScrollView = null;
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
    target.tvAction4 = null;
    target.tipOne = null;
    target.driverInfoIm = null;
    target.driverInfoName = null;
    target.driverInfoCarnum = null;
    target.driverInfoBase = null;
    target.driverLevel = null;
    target.driverServiceNum = null;
    target.driverInfoDes = null;
    target.rldriverInfo = null;
    target.bottomLayout = null;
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
    target.marqueeView = null;
    target.lineDes = null;
    target.msgTotalUnread = null;
    target.llAction4 = null;
    target.tvRefesh = null;
    target.imWatchInfo = null;
    target.imRefresh = null;
  }
}
