/*
 * Connects the fragment's annotated fields and click methods to views in the inflated layout, and
 * undoes that on unbind. The constructor looks up each required view and assigns it to the
 * fragment. It wires the back button and the located-city text to back and currentCity through
 * debouncing listeners. unbind reverses all of this and may be called only once.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class SelectCurrentCityFragment_ViewBinding implements Unbinder {

    private SelectCurrentCityFragment target;
    /**
     * The two clickable views are kept here so unbind can detach their listeners after the
     * fragment's fields are cleared.
     */
    private View mBackButtonView;
    private View mCurrentCityView;

    @UiThread
    public SelectCurrentCityFragment_ViewBinding(final SelectCurrentCityFragment target, View source) {
        this.target = target;
        // findRequiredView fails with the given description if the id is absent, so every view
        // bound here must exist in the layout.
        View view = Utils.findRequiredView(source, R.id.back_barbutton, "field 'mBackBarButton' and method 'back'");
        target.mBackBarButton = Utils.castView(view, R.id.back_barbutton, "field 'mBackBarButton'", ImageView.class);
        mBackButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.current_city_textview, "field 'mCurrentCity' and method 'currentCity'");
        target.mCurrentCity = Utils.castView(view, R.id.current_city_textview, "field 'mCurrentCity'", TextView.class);
        mCurrentCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.currentCity();
            }
        });
        target.mCityGridView = Utils.findRequiredViewAsType(source, R.id.city_gridview, "field 'mCityGridView'", GridView.class);
        target.loadingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRelativeLayout'", RelativeLayout.class);
        target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loadingImageView'", ImageView.class);
        target.reloadButton = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'reloadButton'", Button.class);
        target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCurrentCityFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulls are what the fragment's checks on loadingRelativeLayout and loadingImageView
        // detect after unbinding.
        target.mBackBarButton = null;
        target.mCommonTitle = null;
        target.mCurrentCity = null;
        target.mCityGridView = null;
        target.loadingRelativeLayout = null;
        target.loadingImageView = null;
        target.reloadButton = null;
        target.statusView = null;

        mBackButtonView.setOnClickListener(null);
        mBackButtonView = null;
        mCurrentCityView.setOnClickListener(null);
        mCurrentCityView = null;
    }
}
