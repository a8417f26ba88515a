/*
 * Connects the image-viewer activity's title text, right-hand title icon and view pager to its
 * fields, and sends clicks on the right icon and the back button to the activity's onClick. The
 * constructor does all lookups and listener wiring at once, and unbind later detaches everything.
 * It keeps the two clickable views so their listeners can be removed, and unbind may be called
 * only once per binding.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import client.bravonix.cn.lib_image.httpimagebrowse.ViewPagerFixed;

import cn.bravonix.housemoving.R;

public class ScannerImageActivity_ViewBinding implements Unbinder {
  private ScannerImageActivity target;

  private View viewCommonRightIv;

  private View viewBackBarbutton;

  @UiThread
  public ScannerImageActivity_ViewBinding(ScannerImageActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScannerImageActivity_ViewBinding(final ScannerImageActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    // The right icon is fetched once as a plain View so the same reference serves both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.common_right_iv, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = Utils.castView(view, R.id.common_right_iv, "field 'mIvTitleRight'", ImageView.class);
    viewCommonRightIv = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity's onClick,
    // which receives the tapped view to tell the icon from the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onClick'");
    viewBackBarbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerImageActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvTitleRight = null;
    target.mVp = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // classes after unbinding.
    viewCommonRightIv.setOnClickListener(null);
    viewCommonRightIv = null;
    viewBackBarbutton.setOnClickListener(null);
    viewBackBarbutton = null;
  }
}
