/*
 * Binds SelectCurrentCityActivity's views and click handlers to its fields. The constructor looks
 * up each required view in the source, by default the window's decor view, and assigns it into the
 * target. It routes the back and current-city clicks through debouncing listeners to back() and
 * currentCity(). unbind clears the fields and detaches both listeners, and it may run only once.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class SelectCurrentCityActivity_ViewBinding implements Unbinder {
  private SelectCurrentCityActivity target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View viewBackBarButton;

  private View viewCurrentCity;

  @UiThread
  public SelectCurrentCityActivity_ViewBinding(SelectCurrentCityActivity target) {
    // The decor view becomes the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCurrentCityActivity_ViewBinding(final SelectCurrentCityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names the field and method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "field 'mBackBarButton' and method 'back'");
    target.mBackBarButton = Utils.castView(view, R.id.back_barbutton, "field 'mBackBarButton'", ImageView.class);
    viewBackBarButton = view;
    // The debouncing listener ignores a repeated tap while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.current_city_textview, "field 'mCurrentCity' and method 'currentCity'");
    target.mCurrentCity = Utils.castView(view, R.id.current_city_textview, "field 'mCurrentCity'", TextView.class);
    viewCurrentCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.currentCity();
      }
    });
    target.mCityGridView = Utils.findRequiredViewAsType(source, R.id.city_gridview, "field 'mCityGridView'", GridView.class);
    target.loadingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRelativeLayout'", RelativeLayout.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loadingImageView'", ImageView.class);
    target.reloadButton = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'reloadButton'", Button.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCurrentCityActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBarButton = null;
    target.mCommonTitle = null;
    target.mCurrentCity = null;
    target.mCityGridView = null;
    target.loadingRelativeLayout = null;
    target.loadingImageView = null;
    target.reloadButton = null;
    target.statusView = null;

    viewBackBarButton.setOnClickListener(null);
    viewBackBarButton = null;
    viewCurrentCity.setOnClickListener(null);
    viewCurrentCity = null;
  }
}
