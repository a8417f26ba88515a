/*
 * Fills RemarkItem's four annotated view fields by looking up their ids under a source view, and
 * clears them again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails while the binding is constructed.
 */
package cn.bravonix.housemoving.ui.view.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class RemarkItem_ViewBinding implements Unbinder {
  private RemarkItem target;

  @UiThread
  public RemarkItem_ViewBinding(RemarkItem target) {
    // Uses the item as its own search root, which works because RemarkItem inflates its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public RemarkItem_ViewBinding(RemarkItem target, View source) {
    this.target = target;

    target.remarkItemTitle = Utils.findRequiredViewAsType(source, R.id.remark_item_title, "field 'remarkItemTitle'", TextView.class);
    target.remarkItemDescribe = Utils.findRequiredViewAsType(source, R.id.remark_item_describe, "field 'remarkItemDescribe'", TextView.class);
    target.remarkItemStateIcon = Utils.findRequiredViewAsType(source, R.id.remark_item_state_icon, "field 'remarkItemStateIcon'", ImageView.class);
    target.remarkItem = Utils.findRequiredViewAsType(source, R.id.remark_item, "field 'remarkItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkItem target = this.target;
    // Clearing target before the fields makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkItemTitle = null;
    target.remarkItemDescribe = null;
    target.remarkItemStateIcon = null;
    target.remarkItem = null;
  }
}
