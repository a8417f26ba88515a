/*
 * Connects each view field of LocationActivity to its view in the inflated layout, and later
 * disconnects them. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches the given root and assigns all eleven fields. Each lookup throws if
 * its id is missing or the view has a different type. unbind nulls the same fields and the stored
 * target, so calling it a second time throws IllegalStateException.
 */
package cn.bravonix.housemoving.module.im.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import com.amap.api.maps.MapView;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Searching from the decor view covers the activity's whole window, so any id set by its
    // content layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when that id or type does not
    // match.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.locationEt = Utils.findRequiredViewAsType(source, R.id.location_et, "field 'locationEt'", EditText.class);
    target.addressRecyclerview = Utils.findRequiredViewAsType(source, R.id.address_recyclerview, "field 'addressRecyclerview'", RecyclerView.class);
    target.headSearchFirst = Utils.findRequiredViewAsType(source, R.id.head_search_first, "field 'headSearchFirst'", LinearLayout.class);
    target.searchCancel = Utils.findRequiredViewAsType(source, R.id.search_cancel, "field 'searchCancel'", Button.class);
    target.headSearchSecond = Utils.findRequiredViewAsType(source, R.id.head_search_second, "field 'headSearchSecond'", RelativeLayout.class);
    target.headSearch = Utils.findRequiredViewAsType(source, R.id.head_search, "field 'headSearch'", LinearLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapview = null;
    target.cancel = null;
    target.confirm = null;
    target.locationEt = null;
    target.addressRecyclerview = null;
    target.headSearchFirst = null;
    target.searchCancel = null;
    target.headSearchSecond = null;
    target.headSearch = null;
    target.bottomView = null;
    target.topBar = null;
  }
}
