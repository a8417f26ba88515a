/*
 * Looks up the title, hidden title and image views of an IntroductionServiceViewHolder row, stores
 * them on the holder and clears them on unbind. bindIntroduction writes text and a network image
 * into exactly these fields, so they must be set before the first bind.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class CommonMovingBottomTabAdapter$IntroductionServiceViewHolder_ViewBinding implements Unbinder {
  private CommonMovingBottomTabAdapter.IntroductionServiceViewHolder target;

  @UiThread
  public CommonMovingBottomTabAdapter$IntroductionServiceViewHolder_ViewBinding(CommonMovingBottomTabAdapter.IntroductionServiceViewHolder target,
      View source) {
    this.target = target;

    target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.service_title, "field 'serviceTitle'", TextView.class);
    target.hideServiceTitle = Utils.findRequiredViewAsType(source, R.id.hide_service_title, "field 'hideServiceTitle'", TextView.class);
    // The field is named imageView while its id is service_im; the lookup throws, naming
    // imageView, if that view is missing.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.service_im, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMovingBottomTabAdapter.IntroductionServiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceTitle = null;
    target.hideServiceTitle = null;
    target.imageView = null;
  }
}
