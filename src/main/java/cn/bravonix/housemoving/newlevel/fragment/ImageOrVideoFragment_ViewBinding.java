/*
 * Binds ImageOrVideoFragment's six views from its inflated layout and nulls them again on unbind.
 * The constructor assigns each view to the fragment's fields. unbind may run only once, after the
 * constructor, and a second call throws.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class ImageOrVideoFragment_ViewBinding implements Unbinder {
  private ImageOrVideoFragment target;

  @UiThread
  public ImageOrVideoFragment_ViewBinding(ImageOrVideoFragment target, View source) {
    this.target = target;

    target.splashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'splashImage'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_play_view, "field 'mVideoView'", VideoView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", ImageView.class);
    target.logoBottom = Utils.findRequiredViewAsType(source, R.id.logo_bottom, "field 'logoBottom'", LinearLayout.class);
    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", FrameLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageOrVideoFragment target = this.target;
    // A null target means the bindings were already released, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashImage = null;
    target.mVideoView = null;
    target.logoImage = null;
    target.logoBottom = null;
    target.splashContainer = null;
    target.tvCountDown = null;
  }
}
