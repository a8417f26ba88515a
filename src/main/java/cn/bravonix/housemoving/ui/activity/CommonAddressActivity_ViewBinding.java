/*
 * Connects a CommonAddressActivity to its layout. It stores the list, title text, right button and
 * add button in the activity's fields. It attaches debounced click listeners: the right button
 * calls click, the add button calls addAddress and the back button calls back. unbind clears the
 * fields and listeners, and a second call throws.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class CommonAddressActivity_ViewBinding implements Unbinder {
  private CommonAddressActivity target;

  /**
   * The three saved views exist so that unbind can remove their listeners; the back button has no
   * activity field of its own.
   */
  private View viewCommonRightButton;

  private View viewCommonAddressBtnAdd;

  private View viewBackBarbutton;

  @UiThread
  public CommonAddressActivity_ViewBinding(CommonAddressActivity target) {
    // Roots the lookups at the window's decor view, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonAddressActivity_ViewBinding(final CommonAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, naming the
    // field in the message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mButtonRight' and method 'click'");
    target.mButtonRight = Utils.castView(view, R.id.common_right_button, "field 'mButtonRight'", Button.class);
    viewCommonRightButton = view;
    // The debouncing listener suppresses rapid repeat taps, so edit mode is not toggled twice by
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_address_btnAdd, "field 'mButtonAdd' and method 'addAddress'");
    target.mButtonAdd = Utils.castView(view, R.id.common_address_btnAdd, "field 'mButtonAdd'", Button.class);
    viewCommonAddressBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'back'");
    viewBackBarbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAddressActivity target = this.target;
    // Clearing target before the other work makes any later call throw, even if this one fails
    // partway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTitleText = null;
    target.mButtonRight = null;
    target.mButtonAdd = null;

    // Removing the listeners breaks the anonymous listeners' link to the activity captured as
    // target.
    viewCommonRightButton.setOnClickListener(null);
    viewCommonRightButton = null;
    viewCommonAddressBtnAdd.setOnClickListener(null);
    viewCommonAddressBtnAdd = null;
    viewBackBarbutton.setOnClickListener(null);
    viewBackBarbutton = null;
  }
}
