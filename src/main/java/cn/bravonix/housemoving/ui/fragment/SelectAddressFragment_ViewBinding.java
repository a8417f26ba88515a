/*
 * Connects SelectAddressFragment's list view and two click targets to the fragment, and undoes all
 * of it on unbind. The click views are kept in fields so unbind can remove their listeners. Each
 * listener forwards to the fragment's matching handler through Butter Knife's debouncing wrapper,
 * which ignores a click that arrives before the previous click's reset has run on the main thread.
 */
package cn.bravonix.housemoving.ui.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class SelectAddressFragment_ViewBinding implements Unbinder {
    private SelectAddressFragment target;

    private View commonAddressView;
    private View mapView;

    @UiThread
    public SelectAddressFragment_ViewBinding(final SelectAddressFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        View view;
        // Throws IllegalStateException naming the handler method if the id is missing from source.
        view = Utils.findRequiredView(source, R.id.select_address_common_address, "method 'jumpToCollectAddress'");
        commonAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.jumpToCollectAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_address_map, "method 'jumpToSelectAddressMap'");
        mapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.jumpToSelectAddressMap();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectAddressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;

        // Removing the listeners stops these views from calling into the fragment after unbind. A
        // second unbind throws before it reaches this point.
        commonAddressView.setOnClickListener(null);
        commonAddressView = null;
        mapView.setOnClickListener(null);
        mapView = null;
    }
}
