/*
 * Assigns SelectSubCityActivity's seven bound view fields from the layout and clears them in
 * unbind. No click listeners are attached here, because the activity sets its own handlers in
 * onCreate. An unbind clears target first, so each binding can be unbound only once.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class SelectSubCityActivity_ViewBinding implements Unbinder {
  private SelectSubCityActivity target;

  @UiThread
  public SelectSubCityActivity_ViewBinding(SelectSubCityActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSubCityActivity_ViewBinding(SelectSubCityActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, so every one of these
    // views must be in activity_select_sub_city. The string names the field in that error.
    target.backBarbutton = Utils.findRequiredViewAsType(source, R.id.back_barbutton, "field 'backBarbutton'", ImageView.class);
    target.commonLeftText = Utils.findRequiredViewAsType(source, R.id.common_left_text, "field 'commonLeftText'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonRightButton = Utils.findRequiredViewAsType(source, R.id.common_right_button, "field 'commonRightButton'", Button.class);
    target.commonRightIv = Utils.findRequiredViewAsType(source, R.id.common_right_iv, "field 'commonRightIv'", ImageView.class);
    target.currentCityTextview = Utils.findRequiredViewAsType(source, R.id.current_city_textview, "field 'currentCityTextview'", TextView.class);
    target.cityGridview = Utils.findRequiredViewAsType(source, R.id.city_gridview, "field 'cityGridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSubCityActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBarbutton = null;
    target.commonLeftText = null;
    target.commonTitle = null;
    target.commonRightButton = null;
    target.commonRightIv = null;
    target.currentCityTextview = null;
    target.cityGridview = null;
  }
}
