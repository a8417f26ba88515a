/*
 * Binds nine views of WebViewActivity's layout into the activity's fields and clears them on
 * unbind. These are the title-bar views, a progress bar and a frame layout. No click listeners are
 * attached here, so unbind only has fields to null.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The decor view serves as the search root, so views anywhere in the window's content can be
    // matched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type. The quoted field
    // name ends up in that error, which points at the field whose layout entry is wrong.
    target.mLeftBarButton = Utils.findRequiredViewAsType(source, R.id.back_barbutton, "field 'mLeftBarButton'", ImageView.class);
    target.common_left_text = Utils.findRequiredViewAsType(source, R.id.common_left_text, "field 'common_left_text'", TextView.class);
    target.login_icon_close_text = Utils.findRequiredViewAsType(source, R.id.login_icon_close_text, "field 'login_icon_close_text'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TextView.class);
    target.commonRightButton = Utils.findRequiredViewAsType(source, R.id.common_right_button, "field 'commonRightButton'", Button.class);
    target.common_right_iv = Utils.findRequiredViewAsType(source, R.id.common_right_iv, "field 'common_right_iv'", ImageView.class);
    target.mTitleViewRL = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleViewRL'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.h5_progress, "field 'mProgressBar'", ProgressBar.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Calling unbind a second time throws rather than clearing an activity this binding has
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftBarButton = null;
    target.common_left_text = null;
    target.login_icon_close_text = null;
    target.mTitleView = null;
    target.commonRightButton = null;
    target.common_right_iv = null;
    target.mTitleViewRL = null;
    target.mProgressBar = null;
    target.frame = null;
  }
}
