/*
 * Binds the car-type popup's close icon, list, tips text, submit button and loading view to its
 * fields, and clears them on unbind. Unlike the activity bindings, it has only a constructor that
 * takes an explicit root view, the inflated popup content. A missing or mistyped view throws an
 * exception naming its field.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import com.qmuiteam.qmui.widget.QMUILoadingView;

public class SelectCarTyeDialog_ViewBinding implements Unbinder {
  private SelectCarTyeDialog target;

  @UiThread
  public SelectCarTyeDialog_ViewBinding(SelectCarTyeDialog target, View source) {
    this.target = target;

    target.imClose = Utils.findRequiredViewAsType(source, R.id.im_close, "field 'imClose'", ImageView.class);
    target.recyclerCars = Utils.findRequiredViewAsType(source, R.id.recycler_cars, "field 'recyclerCars'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", QMUILoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarTyeDialog target = this.target;
    // Throws on a second unbind, because the first call cleared target before nulling the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imClose = null;
    target.recyclerCars = null;
    target.tvTips = null;
    target.btnSubmit = null;
    target.loading = null;
  }
}
