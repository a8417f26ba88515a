/*
 * Binds six views of ShareActivity's layout into the activity's fields and releases them again. A
 * constructor looks each view up by id under a root view and casts it to the declared type. unbind
 * nulls the same fields and may run only once per binding.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // With no explicit root, the window's decor view is searched, so every id anywhere in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.mWeChat = Utils.findRequiredViewAsType(source, R.id.share_wechat, "field 'mWeChat'", TextView.class);
    target.mFriend = Utils.findRequiredViewAsType(source, R.id.share_friend, "field 'mFriend'", TextView.class);
    target.mQQFriend = Utils.findRequiredViewAsType(source, R.id.qq_share_friend, "field 'mQQFriend'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back_barbutton, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind fails fast rather than clearing an activity this binding no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeChat = null;
    target.mFriend = null;
    target.mQQFriend = null;
    target.mBack = null;
    target.mTitle = null;
    target.mWebView = null;
  }
}
