/*
 * Connects the views in the cancel-order layout to the activity's fields and routes two button
 * clicks to its methods. The one-argument constructor looks views up under the window's decor
 * view. The main constructor resolves each id, throwing if a required view is missing or has the
 * wrong type, and attaches debouncing click listeners: OK calls CancelOrder and the back button
 * calls jumpToMainActivity. unbind undoes all of this.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.EditScorllView;

public class NewCancelOrderActivity_ViewBinding implements Unbinder {
  private NewCancelOrderActivity target;

  /**
   * Kept so that unbind can remove the click listener attached to the OK button.
   */
  private View viewOk;

  private View viewBack;

  @UiThread
  public NewCancelOrderActivity_ViewBinding(NewCancelOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCancelOrderActivity_ViewBinding(final NewCancelOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", EditScorllView.class);
    target.reson_list = Utils.findRequiredViewAsType(source, R.id.reson_list, "field 'reson_list'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    target.cancel_msssage = Utils.findRequiredViewAsType(source, R.id.cancel_msssage, "field 'cancel_msssage'", TextView.class);
    // Looked up as a plain View first, because the same view both fills a field and receives a
    // click listener.
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'CancelOrder'");
    target.mOk = Utils.castView(view, R.id.ok, "field 'mOk'", Button.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelOrder();
      }
    });
    target.mEtComplaintDetail = Utils.findRequiredViewAsType(source, R.id.et_complaint_detail, "field 'mEtComplaintDetail'", EditText.class);
    target.mTvLengthCanInput = Utils.findRequiredViewAsType(source, R.id.tv_length_can_input, "field 'mTvLengthCanInput'", TextView.class);
    target.commonRightButton = Utils.findRequiredViewAsType(source, R.id.common_right_button, "field 'commonRightButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'jumpToMainActivity'");
    viewBack = view;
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
    NewCancelOrderActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.reson_list = null;
    target.mTitle = null;
    target.cancel_msssage = null;
    target.mOk = null;
    target.mEtComplaintDetail = null;
    target.mTvLengthCanInput = null;
    target.commonRightButton = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // into it.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
