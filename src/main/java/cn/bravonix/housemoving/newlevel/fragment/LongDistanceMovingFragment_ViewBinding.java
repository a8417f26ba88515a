/*
 * Connects the views of a long-distance moving screen's inflated layout to fields on a
 * LongDistanceMovingFragment and later clears them. The constructor looks up each view in the
 * given root by resource id, checks its type, and assigns it to the matching fragment field,
 * failing on the first view it cannot resolve. unbind reverses this by nulling every field it set
 * and dropping its own reference to the fragment. The constructor must run once after the layout
 * exists, and unbind at most once afterwards.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.MyRatingBar;
import cn.bravonix.housemoving.ui.view.SquareImageView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * One instance serves one fragment and one inflated view tree; the fragment keeps it as an
 * Unbinder so it can call unbind when its views are torn down.
 */
public class LongDistanceMovingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled, and becomes null once unbind has run; that null
   * is how a second unbind call is detected.
   */
  private LongDistanceMovingFragment target;

  /**
   * Must be called on the main thread, since it reads views from a live hierarchy, and after the
   * layout containing every listed id has been inflated into source.
   */
  @UiThread
  public LongDistanceMovingFragment_ViewBinding(LongDistanceMovingFragment target, View source) {
    // Stored first so that unbind can later reach the same fragment, even though the assignments
    // below use the parameter directly.
    this.target = target;

    // Each lookup finds the view with this id under source, casts it to the given class, and
    // throws IllegalStateException naming the quoted field if the id is absent or the view has
    // another type. Construction therefore stops partway, leaving earlier fields set, when any
    // later view is missing.
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.carsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_cars, "field 'carsViewPager'", ViewPager.class);
    target.iconDot1ImageView = Utils.findRequiredViewAsType(source, R.id.iv_icon_dot1, "field 'iconDot1ImageView'", ImageView.class);
    target.floor1TextView = Utils.findRequiredViewAsType(source, R.id.tv_floor1, "field 'floor1TextView'", TextView.class);
    target.floor2TextView = Utils.findRequiredViewAsType(source, R.id.tv_floor2, "field 'floor2TextView'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitButton'", Button.class);
    // The view with id rl_time is cast to LinearLayout, so the layout must declare it as a
    // LinearLayout or a subclass of it, whatever the field's name suggests.
    target.timeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'timeRelativeLayout'", LinearLayout.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTextView'", TextView.class);
    target.address1TextView = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'address1TextView'", TextView.class);
    target.address2TextView = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'address2TextView'", TextView.class);
    target.titleAdvImageView = Utils.findRequiredViewAsType(source, R.id.iv_title_adv, "field 'titleAdvImageView'", ImageView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTextView'", TextView.class);
    target.couponTextView = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'couponTextView'", TextView.class);
    // Typed as a QMUI linear layout rather than a plain LinearLayout, so the layout must use that
    // widget for this id or the cast check throws.
    target.inputAreaMyLinearLayout = Utils.findRequiredViewAsType(source, R.id.myll_input_area, "field 'inputAreaMyLinearLayout'", QMUILinearLayout.class);
    target.priceBarLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_price_bar, "field 'priceBarLinearLayout'", LinearLayout.class);
    target.tvPriceWaiting = Utils.findRequiredViewAsType(source, R.id.tv_price_waiting, "field 'tvPriceWaiting'", TextView.class);
    target.llPriceInnerBar = Utils.findRequiredViewAsType(source, R.id.ll_price_inner_bar, "field 'llPriceInnerBar'", RelativeLayout.class);
    target.ivIconTime = Utils.findRequiredViewAsType(source, R.id.iv_icon_time, "field 'ivIconTime'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivMessageIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_icon, "field 'ivMessageIcon'", ImageView.class);
    target.tvMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_message1, "field 'tvMessage1'", TextView.class);
    target.iiCloseMessage = Utils.findRequiredViewAsType(source, R.id.ii_close_message, "field 'iiCloseMessage'", LinearLayout.class);
    target.cvMessageBar = Utils.findRequiredViewAsType(source, R.id.cv_message_bar, "field 'cvMessageBar'", RelativeLayout.class);
    target.tvAttribute1 = Utils.findRequiredViewAsType(source, R.id.tv_attribute1, "field 'tvAttribute1'", TextView.class);
    target.tvAttribute2 = Utils.findRequiredViewAsType(source, R.id.tv_attribute2, "field 'tvAttribute2'", TextView.class);
    target.tvAttribute3 = Utils.findRequiredViewAsType(source, R.id.tv_attribute3, "field 'tvAttribute3'", TextView.class);
    target.sclContent = Utils.findRequiredViewAsType(source, R.id.scl_content, "field 'sclContent'", ScrollView.class);
    target.myllOrderMoreInformations = Utils.findRequiredViewAsType(source, R.id.myll_order_more_informations, "field 'myllOrderMoreInformations'", LinearLayout.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'ivItem1'", ImageView.class);
    target.tvItemName1 = Utils.findRequiredViewAsType(source, R.id.tv_item_name1, "field 'tvItemName1'", TextView.class);
    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item1, "field 'llItem1'", LinearLayout.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'ivItem2'", ImageView.class);
    target.tvItemName2 = Utils.findRequiredViewAsType(source, R.id.tv_item_name2, "field 'tvItemName2'", TextView.class);
    target.llItem2 = Utils.findRequiredViewAsType(source, R.id.ll_item2, "field 'llItem2'", LinearLayout.class);
    target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.iv_item3, "field 'ivItem3'", ImageView.class);
    target.tvItemName3 = Utils.findRequiredViewAsType(source, R.id.tv_item_name3, "field 'tvItemName3'", TextView.class);
    target.llItem3 = Utils.findRequiredViewAsType(source, R.id.ll_item3, "field 'llItem3'", LinearLayout.class);
    target.ivItem4 = Utils.findRequiredViewAsType(source, R.id.iv_item4, "field 'ivItem4'", ImageView.class);
    target.tvItemName4 = Utils.findRequiredViewAsType(source, R.id.tv_item_name4, "field 'tvItemName4'", TextView.class);
    target.llItem4 = Utils.findRequiredViewAsType(source, R.id.ll_item4, "field 'llItem4'", LinearLayout.class);
    target.clItemLine1 = Utils.findRequiredViewAsType(source, R.id.cl_item_line1, "field 'clItemLine1'", ConstraintLayout.class);
    target.ivItem5 = Utils.findRequiredViewAsType(source, R.id.iv_item5, "field 'ivItem5'", ImageView.class);
    target.tvItemName5 = Utils.findRequiredViewAsType(source, R.id.tv_item_name5, "field 'tvItemName5'", TextView.class);
    target.llItem5 = Utils.findRequiredViewAsType(source, R.id.ll_item5, "field 'llItem5'", LinearLayout.class);
    target.ivItem6 = Utils.findRequiredViewAsType(source, R.id.iv_item6, "field 'ivItem6'", ImageView.class);
    target.tvItemName6 = Utils.findRequiredViewAsType(source, R.id.tv_item_name6, "field 'tvItemName6'", TextView.class);
    target.llItem6 = Utils.findRequiredViewAsType(source, R.id.ll_item6, "field 'llItem6'", LinearLayout.class);
    target.clItemLine2 = Utils.findRequiredViewAsType(source, R.id.cl_item_line2, "field 'clItemLine2'", ConstraintLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    // Uses the app's own rating bar class; the layout must declare this id with that exact widget
    // class or one derived from it.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", MyRatingBar.class);
    target.myllOrderComments = Utils.findRequiredViewAsType(source, R.id.myll_order_comments, "field 'myllOrderComments'", ConstraintLayout.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.ivMessagetClose = Utils.findRequiredViewAsType(source, R.id.iv_message_close, "field 'ivMessagetClose'", ImageView.class);
    // Collects four comment image views into one list in the order v1, V2, V3, V4. Because each
    // required lookup either returns a view or throws, no null ever reaches the filter, and the
    // list always has four entries. The ids mix lowercase and uppercase v and must match the
    // layout exactly.
    target.imageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.im_comment_v1, "field 'imageViews'", SquareImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.im_comment_V2, "field 'imageViews'", SquareImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.im_comment_V3, "field 'imageViews'", SquareImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.im_comment_V4, "field 'imageViews'", SquareImageView.class));
  }

  /**
   * CallSuper means any subclass that overrides this must call it, or the fields listed here would
   * keep pointing at destroyed views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local because the field is cleared before the fragment's own fields are reset
    // below.
    LongDistanceMovingFragment target = this.target;
    // A second call, or a call after the field was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above already holds if anything later in this
    // method throws.
    this.target = null;

    // Every field the constructor assigned is set back to null so the fragment stops holding the
    // old view tree. Code in the fragment that reads these fields after unbind will see null.
    target.smartTabLayout = null;
    target.carsViewPager = null;
    target.iconDot1ImageView = null;
    target.floor1TextView = null;
    target.floor2TextView = null;
    target.submitButton = null;
    target.timeRelativeLayout = null;
    target.timeTextView = null;
    target.address1TextView = null;
    target.address2TextView = null;
    target.titleAdvImageView = null;
    target.priceTextView = null;
    target.couponTextView = null;
    target.inputAreaMyLinearLayout = null;
    target.priceBarLinearLayout = null;
    target.tvPriceWaiting = null;
    target.llPriceInnerBar = null;
    target.ivIconTime = null;
    target.llTop = null;
    target.ivMessageIcon = null;
    target.tvMessage1 = null;
    target.iiCloseMessage = null;
    target.cvMessageBar = null;
    target.tvAttribute1 = null;
    target.tvAttribute2 = null;
    target.tvAttribute3 = null;
    target.sclContent = null;
    target.myllOrderMoreInformations = null;
    target.ivItem1 = null;
    target.tvItemName1 = null;
    target.llItem1 = null;
    target.ivItem2 = null;
    target.tvItemName2 = null;
    target.llItem2 = null;
    target.ivItem3 = null;
    target.tvItemName3 = null;
    target.llItem3 = null;
    target.ivItem4 = null;
    target.tvItemName4 = null;
    target.llItem4 = null;
    target.clItemLine1 = null;
    target.ivItem5 = null;
    target.tvItemName5 = null;
    target.llItem5 = null;
    target.ivItem6 = null;
    target.tvItemName6 = null;
    target.llItem6 = null;
    target.clItemLine2 = null;
    target.tvUsername = null;
    target.ratingBar = null;
    target.myllOrderComments = null;
    target.tvCommentTime = null;
    target.tvCommentContent = null;
    target.ivMessagetClose = null;
    // The whole list is dropped rather than emptied, so any other holder of that list still sees
    // its four views.
    target.imageViews = null;
  }
}
