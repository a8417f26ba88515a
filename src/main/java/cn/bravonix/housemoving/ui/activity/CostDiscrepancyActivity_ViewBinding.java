/*
 * Connects the activity's view fields and its onClick handler to the inflated layout. The
 * constructor looks up each required id in the source view, casts it, stores it in the target's
 * field and gives the three clickable views debouncing listeners that all forward to
 * `target.onClick`. unbind undoes this by clearing the fields, detaching the listeners and
 * dropping the target.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.EditScorllView;
import cn.bravonix.housemoving.ui.view.ForScrollViewList;

public class CostDiscrepancyActivity_ViewBinding implements Unbinder {
  private CostDiscrepancyActivity target;

  /**
   * References to the clickable views are kept only so unbind can remove their listeners.
   */
  private View viewSubmit;

  private View viewCommonRight;

  private View viewBack;

  @UiThread
  public CostDiscrepancyActivity_ViewBinding(CostDiscrepancyActivity target) {
    // Uses the window's decor view as the source, so the content layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CostDiscrepancyActivity_ViewBinding(final CostDiscrepancyActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's `findRequiredView` throws if the id is absent; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mBtnCommonTitleRight' and method 'onClick'");
    target.mBtnCommonTitleRight = Utils.castView(view, R.id.common_right_button, "field 'mBtnCommonTitleRight'", Button.class);
    viewCommonRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", EditScorllView.class);
    target.mEtComplaintDetail = Utils.findRequiredViewAsType(source, R.id.et_complaint_detail, "field 'mEtComplaintDetail'", EditText.class);
    target.mLvComplaint = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLvComplaint'", ForScrollViewList.class);
    target.mTvLengthCanInput = Utils.findRequiredViewAsType(source, R.id.tv_length_can_input, "field 'mTvLengthCanInput'", TextView.class);
    // The back button gets only a click listener and no field, because the activity declares no
    // field for it.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onClick'");
    viewBack = view;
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
    CostDiscrepancyActivity target = this.target;
    // Clearing `target` first makes a second unbind call throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSubmit = null;
    target.mTvTitle = null;
    target.mBtnCommonTitleRight = null;
    target.mScrollView = null;
    target.mEtComplaintDetail = null;
    target.mLvComplaint = null;
    target.mTvLengthCanInput = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCommonRight.setOnClickListener(null);
    viewCommonRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
