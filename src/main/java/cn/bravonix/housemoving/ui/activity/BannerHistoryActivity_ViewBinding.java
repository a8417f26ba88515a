/*
 * Binds BannerHistoryActivity's title and list fields and routes clicks on the back bar button to
 * its back method. The one-argument constructor looks views up in the window's decor view. unbind
 * clears both fields, detaches the click listener and drops the kept button reference.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import zrc.widget.BrListView;

public class BannerHistoryActivity_ViewBinding implements Unbinder {
  private BannerHistoryActivity target;

  /**
   * Kept only so that unbind can remove the click listener it installed.
   */
  private View backBarButton;

  @UiThread
  public BannerHistoryActivity_ViewBinding(BannerHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerHistoryActivity_ViewBinding(final BannerHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'title'", TextView.class);
    target.brListView = Utils.findRequiredViewAsType(source, R.id.banner_listView, "field 'brListView'", BrListView.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'back'");
    backBarButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // back calls back() once.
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
    BannerHistoryActivity target = this.target;
    // A second unbind throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.brListView = null;

    // The listener holds the activity, so it is removed here along with the view reference.
    backBarButton.setOnClickListener(null);
    backBarButton = null;
  }
}
