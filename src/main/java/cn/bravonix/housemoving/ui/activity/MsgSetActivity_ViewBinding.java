/*
 * Binds MsgSetActivity's two switch items, its title and its list and loading panels to fields,
 * and routes the back button to jumpToMainActivity. Every lookup is required, so a missing id or a
 * wrong view type fails at bind time. Only the back button gets a listener here.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.itemview.SetPushItem;

public class MsgSetActivity_ViewBinding implements Unbinder {
  private MsgSetActivity target;

  private View viewBack;

  @UiThread
  public MsgSetActivity_ViewBinding(MsgSetActivity target) {
    // Lookups start at the decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgSetActivity_ViewBinding(final MsgSetActivity target, View source) {
    this.target = target;

    View view;
    target.mMsgAppView = Utils.findRequiredViewAsType(source, R.id.msg_set_app, "field 'mMsgAppView'", SetPushItem.class);
    target.mMsgSmsView = Utils.findRequiredViewAsType(source, R.id.msg_set_sms, "field 'mMsgSmsView'", SetPushItem.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.llList, "field 'llList'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'jumpToMainActivity'");
    viewBack = view;
    // Debouncing drops a tap that comes right after the first, so finish is called only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToMainActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSetActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgAppView = null;
    target.mMsgSmsView = null;
    target.mTitle = null;
    target.llList = null;
    target.llLoading = null;

    // The listener is detached before the reference is dropped, so the button no longer holds the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
