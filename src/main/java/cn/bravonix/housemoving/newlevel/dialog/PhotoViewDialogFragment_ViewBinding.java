/*
 * Connects PhotoViewDialogFragment's title, back icon and pager fields to views found by id in the
 * inflated root, and clears them on unbind. Each lookup is required, so a missing id or a wrong
 * view type fails at bind time. photoView is not bound here, because the pager adapter creates it.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.ImgBrowserViewPager;

public class PhotoViewDialogFragment_ViewBinding implements Unbinder {
  private PhotoViewDialogFragment target;

  @UiThread
  public PhotoViewDialogFragment_ViewBinding(PhotoViewDialogFragment target, View source) {
    this.target = target;

    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dialog_photo_viewpager, "field 'mViewPager'", ImgBrowserViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewDialogFragment target = this.target;
    // The target is cleared before the fields, so a second unbind reaches this check and throws;
    // each bind allows exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenter = null;
    target.ivLeft = null;
    target.mViewPager = null;
  }
}
