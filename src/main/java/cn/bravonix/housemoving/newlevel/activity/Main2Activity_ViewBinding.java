/*
 * Butter Knife binding that finds R.id.view_pager in the given view tree, stores it in the
 * activity's noScrollViewPager field and clears it again on unbind.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.view.NoScrollViewPager;

public class Main2Activity_ViewBinding implements Unbinder {
  private Main2Activity target;

  @UiThread
  public Main2Activity_ViewBinding(Main2Activity target) {
    // Without an explicit source view, the lookup runs over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main2Activity_ViewBinding(Main2Activity target, View source) {
    this.target = target;

    target.noScrollViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'noScrollViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Main2Activity target = this.target;
    // A second unbind fails here, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noScrollViewPager = null;
  }
}
