/*
 * Binds the title-bar views and the pull-to-refresh list of DriverCommentsActivity from its layout
 * and releases them on unbind. Construction looks up seven views by id beneath a root view and
 * assigns them straight into the activity's package-visible fields. unbind clears the stored
 * activity and then the same seven fields, and throws if called twice.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class DriverCommentsActivity_ViewBinding implements Unbinder {
  private DriverCommentsActivity target;

  @UiThread
  public DriverCommentsActivity_ViewBinding(DriverCommentsActivity target) {
    // The decor view holds the layout only once setContentView has run, which onCreate does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverCommentsActivity_ViewBinding(DriverCommentsActivity target, View source) {
    this.target = target;

    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The found view must be a PullToRefreshRecyclerView or the lookup throws, naming this field
    // in its message.
    target.ptrfRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptrfRecyclerView, "field 'ptrfRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call hits the check above.
    this.target = null;

    target.ivCenter = null;
    target.tvCenter = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.ptrfRecyclerView = null;
  }
}
