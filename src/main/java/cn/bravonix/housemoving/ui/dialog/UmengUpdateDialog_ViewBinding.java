/*
 * Connects UmengUpdateDialog's fields and handlers to views found by id. The constructor looks up
 * the message text, the okay and cancel buttons and the ignore checkbox, and fails if any is
 * missing or of the wrong type. It then stores them into the dialog and wires the buttons to
 * downLoadApk and cancelUpdate and the checkbox to onIgonreCheckUpdate. unbind reverses this once,
 * clearing the dialog's fields and the listeners.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UmengUpdateDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private UmengUpdateDialog target;

  /**
   * Kept apart from the dialog's fields so unbind can still reach the views to remove their
   * listeners.
   */
  private View okayButtonView;

  private View cancelButtonView;

  private View ignoreCheckBoxView;

  @UiThread
  public UmengUpdateDialog_ViewBinding(UmengUpdateDialog target) {
    // Uses the dialog window's decor view as the root to search, so the window must already hold
    // its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UmengUpdateDialog_ViewBinding(final UmengUpdateDialog target, View source) {
    this.target = target;

    View view;
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.umeng_update_content, "field 'mMessageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.umeng_update_id_ok, "field 'mOkayButton' and method 'downLoadApk'");
    target.mOkayButton = Utils.castView(view, R.id.umeng_update_id_ok, "field 'mOkayButton'", Button.class);
    okayButtonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not call
    // downLoadApk twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downLoadApk();
      }
    });
    view = Utils.findRequiredView(source, R.id.umeng_update_id_cancel, "field 'mCancelButton' and method 'cancelUpdate'");
    target.mCancelButton = Utils.castView(view, R.id.umeng_update_id_cancel, "field 'mCancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.umeng_update_id_check, "field 'mUpdateIgnoreCheckBox' and method 'onIgonreCheckUpdate'");
    target.mUpdateIgnoreCheckBox = Utils.castView(view, R.id.umeng_update_id_check, "field 'mUpdateIgnoreCheckBox'", CheckBox.class);
    ignoreCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onIgonreCheckUpdate(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UmengUpdateDialog target = this.target;
    // A second call throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTextView = null;
    target.mOkayButton = null;
    target.mCancelButton = null;
    target.mUpdateIgnoreCheckBox = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
    // longer reference it.
    okayButtonView.setOnClickListener(null);
    okayButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    ((CompoundButton) ignoreCheckBoxView).setOnCheckedChangeListener(null);
    ignoreCheckBoxView = null;
  }
}
