/*
 * Binds TestActivity's splashVideo field to the view with id splash_video and clears it on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * the given view.
 */
package cn.bravonix.housemoving.module.test;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.module.splash.SplashVidoView;

public class TestActivity_ViewBinding implements Unbinder {
    private TestActivity target;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view with this id exists or it is not a
        // SplashVidoView.
        target.splashVideo = Utils.findRequiredViewAsType(source, R.id.splash_video, "field 'splashVideo'", SplashVidoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestActivity target = this.target;
        // A second unbind throws, because the first one nulls target on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashVideo = null;
    }
}
