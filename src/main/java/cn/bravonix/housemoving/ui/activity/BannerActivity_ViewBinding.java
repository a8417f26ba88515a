/*
 * Binds BannerActivity's four view fields to views looked up by id in the given root. The
 * one-argument constructor uses the window's decor view as that root. Required lookups fail at
 * bind time if a view is missing or has the wrong type, and unbind nulls every field.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.BannerViewIndicator;

public class BannerActivity_ViewBinding implements Unbinder {
  private BannerActivity target;

  @UiThread
  public BannerActivity_ViewBinding(BannerActivity target) {
    // Binds against the whole window content, so it must run after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerActivity_ViewBinding(BannerActivity target, View source) {
    this.target = target;

    target.mBannerPoint = Utils.findRequiredViewAsType(source, R.id.banner_point, "field 'mBannerPoint'", BannerViewIndicator.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.banner_viewpager = Utils.findRequiredViewAsType(source, R.id.banner_viewgroup, "field 'banner_viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerActivity target = this.target;
    // A second unbind throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerPoint = null;
    target.close = null;
    target.line = null;
    target.banner_viewpager = null;
  }
}
