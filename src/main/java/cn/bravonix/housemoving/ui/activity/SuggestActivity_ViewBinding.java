/*
 * Connects SuggestActivity to its layout. Three views go into the activity's fields, and the
 * submit and back buttons get click listeners that call submit and back. The clicked views are
 * kept so unbind can detach their listeners as well as clear the fields.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  private View submitView;
  private View backView;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'tvTitle'", TextView.class);
    target.edtSuggest = Utils.findRequiredViewAsType(source, R.id.edtSuggest, "field 'edtSuggest'", EditText.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    // ButterKnife's debouncing listener ignores further clicks until the pending one has been
    // handled, which keeps a quick double tap from calling submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    // Unbinding twice throws instead of working on a target that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtSuggest = null;
    target.tvLeft = null;

    // The listeners hold the activity, so they are removed here; otherwise the views would keep it
    // reachable after unbind.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
