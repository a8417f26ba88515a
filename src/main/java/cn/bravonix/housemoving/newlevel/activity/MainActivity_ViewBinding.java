/*
 * Butter Knife binding for MainActivity: the constructor looks up each required view by id in a
 * source view tree, casts it to the declared type and stores it in a field of the activity. unbind
 * sets each of those fields back to null and drops the activity reference, so the views are no
 * longer held after teardown. Construction must happen after the layout is inflated, because every
 * lookup is required and fails when an id is missing.
 */
package cn.bravonix.housemoving.newlevel.activity;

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

/**
 * Holds the activity only between construction and unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Defaults to the window's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Each lookup below throws IllegalStateException when the id is absent or the view has a
    // different type, so the layout must contain all of these ids.
    this.target = target;

    // Lookups run in field order; the first one that fails stops binding for the fields after it.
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
    // This view is looked up without a cast and is stored as a plain View.
    target.viewGradient = Utils.findRequiredView(source, R.id.view_gradient, "field 'viewGradient'");
    target.ivFunctions = Utils.findRequiredViewAsType(source, R.id.iv_functions, "field 'ivFunctions'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rcvFunctions = Utils.findRequiredViewAsType(source, R.id.rcv_functions, "field 'rcvFunctions'", RecyclerView.class);
    target.llFunctionsPanel = Utils.findRequiredViewAsType(source, R.id.ll_functions_panel, "field 'llFunctionsPanel'", LinearLayout.class);
    target.tvUnreadRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_unread_red_point, "field 'tvUnreadRedPoint'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    // This field is bound as a TextView, so the layout element with this id must be a TextView.
    target.ivSubRight = Utils.findRequiredViewAsType(source, R.id.iv_sub_right, "field 'ivSubRight'", TextView.class);
    // The title_center id is bound to a ConstraintLayout held in centSelectCity.
    target.centSelectCity = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'centSelectCity'", ConstraintLayout.class);
    target.smartLinearLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_linear, "field 'smartLinearLayout'", LinearLayout.class);
    target.drawRecycler = Utils.findRequiredViewAsType(source, R.id.draw_recycler, "field 'drawRecycler'", RecyclerView.class);
    target.bottomImg = Utils.findRequiredViewAsType(source, R.id.bottom_img, "field 'bottomImg'", ImageView.class);
    // The drawer and its left panel are bound as separate fields, a DrawerLayout and a
    // RelativeLayout.
    target.drawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'drawLayout'", DrawerLayout.class);
    target.drawLayoutLeft = Utils.findRequiredViewAsType(source, R.id.draw_layout_left, "field 'drawLayoutLeft'", RelativeLayout.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.iv_headIcon, "field 'headIcon'", ImageView.class);
    target.leftTvPhone = Utils.findRequiredViewAsType(source, R.id.left_tv_phone, "field 'leftTvPhone'", TextView.class);
    target.userInfoTop = Utils.findRequiredViewAsType(source, R.id.user_info_top, "field 'userInfoTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so an unbind that fails partway
    // still leaves the binding unusable.
    this.target = null;

    // Setting every bound field to null releases the views when the activity is torn down.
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
  }
}
