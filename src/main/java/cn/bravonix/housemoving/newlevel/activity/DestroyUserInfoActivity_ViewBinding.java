/*
 * Wires the views of DestroyUserInfoActivity's layout into that activity's fields and later clears
 * them, following the Butter Knife Unbinder contract. The constructor finds each view by id, under
 * either the activity's decor view or a given root, and stores it. unbind then drops the activity
 * reference, nulls each field, and may run only once.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class DestroyUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private DestroyUserInfoActivity target;

  @UiThread
  public DestroyUserInfoActivity_ViewBinding(DestroyUserInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestroyUserInfoActivity_ViewBinding(DestroyUserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.destTitle = Utils.findRequiredViewAsType(source, R.id.dest_title, "field 'destTitle'", TextView.class);
    target.destContent = Utils.findRequiredViewAsType(source, R.id.dest_content, "field 'destContent'", TextView.class);
    target.destContentList = Utils.findRequiredViewAsType(source, R.id.dest_content_list, "field 'destContentList'", TextView.class);
    target.destSure = Utils.findRequiredViewAsType(source, R.id.dest_sure, "field 'destSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestroyUserInfoActivity target = this.target;
    // A second unbind call fails here instead of silently nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCenter = null;
    target.tvCenter = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.destTitle = null;
    target.destContent = null;
    target.destContentList = null;
    target.destSure = null;
  }
}
