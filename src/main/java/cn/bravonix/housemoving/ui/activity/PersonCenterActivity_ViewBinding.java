/*
 * Connects PersonCenterActivity's annotated fields and its onClick method to views in the activity
 * layout. The constructor assigns ten view fields from the source view, throwing if a required
 * view is missing or of the wrong type. It also registers debounced click listeners on the back
 * button and the person-info header, both forwarding to the same onClick. unbind clears those
 * fields and listeners and may be called only once.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.ForScrollViewList;

public class PersonCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private PersonCenterActivity target;

  /**
   * Kept so unbind can remove the listener attached to this view; viewToPersonInfo below serves
   * the same purpose.
   */
  private View viewBack;

  private View viewToPersonInfo;

  @UiThread
  public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
    // Searches the window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ForScrollViewList.class);
    target.develop = Utils.findRequiredView(source, R.id.develop, "field 'develop'");
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhoneNum'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.tvUnreadRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_unread_red_point, "field 'tvUnreadRedPoint'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    // The back view is looked up once and then used both as the field, after a checked cast to
    // ImageView, and as the click target.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_headIcon, "field 'ivHeadIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_toPersonInfo, "field 'rlToPersonInfo' and method 'onClick'");
    target.rlToPersonInfo = Utils.castView(view, R.id.rl_toPersonInfo, "field 'rlToPersonInfo'", RelativeLayout.class);
    viewToPersonInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCustomServiceCall = Utils.findRequiredViewAsType(source, R.id.tv_custom_service_call, "field 'tvCustomServiceCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.develop = null;
    target.mTvPhoneNum = null;
    target.scroll = null;
    target.tvUnreadRedPoint = null;
    target.llRight = null;
    target.back = null;
    target.ivHeadIcon = null;
    target.rlToPersonInfo = null;
    target.tvCustomServiceCall = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewToPersonInfo.setOnClickListener(null);
    viewToPersonInfo = null;
  }
}
