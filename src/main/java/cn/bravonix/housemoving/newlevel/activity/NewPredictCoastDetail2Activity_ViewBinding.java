/*
 * Connects NewPredictCoastDetail2Activity's fields and clicks to its layout and undoes that on
 * unbind. The constructor looks up the title, right title button and recycler by id, with required
 * lookups that throw if a view is missing, and gives the right title button and the back button
 * click listeners that both call the activity's onClick. unbind clears those fields, detaches both
 * listeners and can run only once.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class NewPredictCoastDetail2Activity_ViewBinding implements Unbinder {
  private NewPredictCoastDetail2Activity target;

  private View rightButtonView;

  private View backButtonView;

  @UiThread
  public NewPredictCoastDetail2Activity_ViewBinding(NewPredictCoastDetail2Activity target) {
    // Uses the window's decor view as the root that every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPredictCoastDetail2Activity_ViewBinding(final NewPredictCoastDetail2Activity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mBtnRightTitle' and method 'onClick'");
    target.mBtnRightTitle = Utils.castView(view, R.id.common_right_button, "field 'mBtnRightTitle'", TextView.class);
    // Kept so unbind can remove this listener later.
    rightButtonView = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.costDetailRecycler = Utils.findRequiredViewAsType(source, R.id.cost_detail_recycler, "field 'costDetailRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPredictCoastDetail2Activity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBtnRightTitle = null;
    target.costDetailRecycler = null;

    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
