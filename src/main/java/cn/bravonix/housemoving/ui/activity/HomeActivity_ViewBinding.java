/*
 * Assigns HomeActivity's four view fields by looking their ids up in the activity window, or in a
 * given source view, and unbind sets them back to null. After unbind the binder holds no target,
 * so a second unbind throws.
 */
package cn.bravonix.housemoving.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Searches the decor view, so ids anywhere in the window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing; the quoted field name goes into the error
        // message.
        target.freight = Utils.findRequiredView(source, R.id.freight, "field 'freight'");
        target.movehouse = Utils.findRequiredView(source, R.id.movehouse, "field 'movehouse'");
        target.mIvBannerHistory = Utils.findRequiredViewAsType(source, R.id.iv_bannerHistory, "field 'mIvBannerHistory'", ImageView.class);
        target.mTitleLeftView = Utils.findRequiredViewAsType(source, R.id.user_center, "field 'mTitleLeftView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // target is cleared below, so a repeated unbind ends here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.freight = null;
        target.movehouse = null;
        target.mIvBannerHistory = null;
        target.mTitleLeftView = null;
    }
}
