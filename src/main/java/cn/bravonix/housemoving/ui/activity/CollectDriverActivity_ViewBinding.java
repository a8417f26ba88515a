/*
 * Connects a CollectDriverActivity to its layout. It looks up the title text, the right title
 * button and the list view under a root view and stores them in the activity's fields. It also
 * attaches debounced click listeners: the right button calls editCollectionDriver and the back
 * button calls jumpToMainActivity. unbind undoes all of this and may run only once per binding
 * object.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import zrc.widget.BrListView;

public class CollectDriverActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as already cleared.
   */
  private CollectDriverActivity target;

  /**
   * Kept so unbind can detach the click listener, separately from the activity's own
   * mTitleRightButton field.
   */
  private View viewCommonRightButton;

  /**
   * The back button has no field on the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View viewBackBarbutton;

  @UiThread
  public CollectDriverActivity_ViewBinding(CollectDriverActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectDriverActivity_ViewBinding(final CollectDriverActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    // One lookup serves both the field and the click handler; the description string only feeds
    // the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mTitleRightButton' and method 'editCollectionDriver'");
    target.mTitleRightButton = Utils.castView(view, R.id.common_right_button, "field 'mTitleRightButton'", Button.class);
    viewCommonRightButton = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so
    // editCollectionDriver is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editCollectionDriver();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.collect_driver_listView, "field 'mListView'", BrListView.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'jumpToMainActivity'");
    viewBackBarbutton = view;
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
    CollectDriverActivity target = this.target;
    // A second call throws. Clearing target first means a failure later in this method still
    // leaves the binding marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTitleRightButton = null;
    target.mListView = null;

    // Detaching the listeners drops the anonymous listeners' hold on the activity through their
    // captured target.
    viewCommonRightButton.setOnClickListener(null);
    viewCommonRightButton = null;
    viewBackBarbutton.setOnClickListener(null);
    viewBackBarbutton = null;
  }
}
