/*
 * Binds views of HomeFragment's inflated layout to its fields by resource id, and clears them
 * again. The constructor looks up each id under source and writes the result straight onto the
 * target's fields, so the fragment can use them as soon as this object exists. unbind nulls the
 * same fields and drops the target reference. The constructor must run first, and unbind may run
 * only once, because a second call throws.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.ScrollControlViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays set until unbind, where it becomes null and
   * marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * Must run on the UI thread with a source view that holds every id below. ButterKnife's Utils
   * throws if an id is missing or the view is not of the given class, and puts the quoted field
   * description in that error.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.centerImageView = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'centerImageView'", ImageView.class);
    target.centerTextView = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'centerTextView'", TextView.class);
    target.leftImageView = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'leftImageView'", ImageView.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'leftTextView'", TextView.class);
    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'rightImageView'", ImageView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightTextView'", TextView.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ScrollControlViewPager.class);
    target.reloadButton = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'reloadButton'", Button.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loadingImageView'", ImageView.class);
    target.loadingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRelativeLayout'", RelativeLayout.class);
    // Bound as a plain View with no class check, since only View members are needed for this
    // field.
    target.viewGradient = Utils.findRequiredView(source, R.id.view_gradient, "field 'viewGradient'");
    target.ivFunctions = Utils.findRequiredViewAsType(source, R.id.iv_functions, "field 'ivFunctions'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rcvFunctions = Utils.findRequiredViewAsType(source, R.id.rcv_functions, "field 'rcvFunctions'", RecyclerView.class);
    target.llFunctionsPanel = Utils.findRequiredViewAsType(source, R.id.ll_functions_panel, "field 'llFunctionsPanel'", LinearLayout.class);
    target.tvUnreadRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_unread_red_point, "field 'tvUnreadRedPoint'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    // Looked up as a TextView, so the view with this id must be a TextView in the layout.
    target.ivSubRight = Utils.findRequiredViewAsType(source, R.id.iv_sub_right, "field 'ivSubRight'", TextView.class);
    target.centSelectCity = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'centSelectCity'", ConstraintLayout.class);
    target.smartLinearLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_linear, "field 'smartLinearLayout'", LinearLayout.class);
    target.drawRecycler = Utils.findRequiredViewAsType(source, R.id.draw_recycler, "field 'drawRecycler'", RecyclerView.class);
    target.bottomImg = Utils.findRequiredViewAsType(source, R.id.bottom_img, "field 'bottomImg'", ImageView.class);
    target.drawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'drawLayout'", DrawerLayout.class);
    target.drawLayoutLeft = Utils.findRequiredViewAsType(source, R.id.draw_layout_left, "field 'drawLayoutLeft'", RelativeLayout.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.iv_headIcon, "field 'headIcon'", ImageView.class);
    target.leftTvPhone = Utils.findRequiredViewAsType(source, R.id.left_tv_phone, "field 'leftTvPhone'", TextView.class);
    target.userInfoTop = Utils.findRequiredViewAsType(source, R.id.user_info_top, "field 'userInfoTop'", LinearLayout.class);
    // Like viewGradient, a plain View found without a class cast.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
  }

  /**
   * Releases the view references so the fragment does not hold its old view tree after the view is
   * destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // Nulls exactly the fields that the constructor set, in the same order.
    target.centerImageView = null;
    target.centerTextView = null;
    target.leftImageView = null;
    target.leftTextView = null;
    target.rightImageView = null;
    target.rightTextView = null;
    target.smartTabLayout = null;
    target.viewPager = null;
    target.reloadButton = null;
    target.loadingImageView = null;
    target.loadingRelativeLayout = null;
    target.viewGradient = null;
    target.ivFunctions = null;
    target.ivClose = null;
    target.rcvFunctions = null;
    target.llFunctionsPanel = null;
    target.tvUnreadRedPoint = null;
    target.llLeft = null;
    target.ivSubRight = null;
    target.centSelectCity = null;
    target.smartLinearLayout = null;
    target.drawRecycler = null;
    target.bottomImg = null;
    target.drawLayout = null;
    target.drawLayoutLeft = null;
    target.headIcon = null;
    target.leftTvPhone = null;
    target.userInfoTop = null;
    target.statusView = null;
  }
}
