/*
 * Binds the activity's views by id and sends clicks on the title's right button and its back
 * button to the activity's onClick. Each lookup fails at once if its view is missing. unbind
 * clears every bound field and both listeners, and it may run only once.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import com.amap.api.maps.MapView;

public class NewPredictCoastDetail1Activity_ViewBinding implements Unbinder {
  private NewPredictCoastDetail1Activity target;

  private View viewCommonRightButton;

  private View viewBackBarbutton;

  @UiThread
  public NewPredictCoastDetail1Activity_ViewBinding(NewPredictCoastDetail1Activity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPredictCoastDetail1Activity_ViewBinding(final NewPredictCoastDetail1Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given field description if the id is absent or the
    // view has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mBtnRightTitle' and method 'onClick'");
    target.mBtnRightTitle = Utils.castView(view, R.id.common_right_button, "field 'mBtnRightTitle'", TextView.class);
    viewCommonRightButton = view;
    // The debouncing listener drops repeat clicks that come before the first one is handled, so
    // one tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "field 'backBarbutton' and method 'onClick'");
    target.backBarbutton = Utils.castView(view, R.id.back_barbutton, "field 'backBarbutton'", ImageView.class);
    viewBackBarbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.commonLeftText = Utils.findRequiredViewAsType(source, R.id.common_left_text, "field 'commonLeftText'", TextView.class);
    target.commonRightIv = Utils.findRequiredViewAsType(source, R.id.common_right_iv, "field 'commonRightIv'", ImageView.class);
    target.costDetailRecycler = Utils.findRequiredViewAsType(source, R.id.cost_detail_recycler, "field 'costDetailRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPredictCoastDetail1Activity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBtnRightTitle = null;
    target.mMapView = null;
    target.backBarbutton = null;
    target.commonLeftText = null;
    target.commonRightIv = null;
    target.costDetailRecycler = null;

    // Listeners are removed so the views no longer hold the activity.
    viewCommonRightButton.setOnClickListener(null);
    viewCommonRightButton = null;
    viewBackBarbutton.setOnClickListener(null);
    viewBackBarbutton = null;
  }
}
