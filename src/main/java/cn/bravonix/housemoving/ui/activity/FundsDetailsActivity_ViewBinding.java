/*
 * Wires a FundsDetailsActivity to its layout by id. The constructor fills the activity's list and
 * title fields and routes clicks on the back button to target.back() through a debouncing
 * listener. It keeps that button so unbind can detach the listener later. unbind may run only
 * once, because it clears the target first and a second call throws.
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

public class FundsDetailsActivity_ViewBinding implements Unbinder {
    private FundsDetailsActivity target;

    private View backView;

    @UiThread
    public FundsDetailsActivity_ViewBinding(FundsDetailsActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FundsDetailsActivity_ViewBinding(final FundsDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.fragment_zrclist, "field 'mListView'", BrListView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
        // The button is not stored on the activity, so this binding keeps its own reference in
        // backView for unbind.
        view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'back'");
        backView = view;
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
        FundsDetailsActivity target = this.target;
        // The target is nulled before any field is cleared, so a repeated unbind fails here
        // instead of touching fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mTitle = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
