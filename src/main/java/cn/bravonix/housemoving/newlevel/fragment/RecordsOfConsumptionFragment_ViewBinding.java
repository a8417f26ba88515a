/*
 * Connects RecordsOfConsumptionFragment's month-total TextView and pull-to-refresh list to the
 * inflated layout by id, and nulls both fields again in unbind. The fragment keeps this object as
 * its Unbinder from onCreateView until onDestroyView.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class RecordsOfConsumptionFragment_ViewBinding implements Unbinder {
    private RecordsOfConsumptionFragment target;

    @UiThread
    public RecordsOfConsumptionFragment_ViewBinding(RecordsOfConsumptionFragment target, View source) {
        this.target = target;

        target.tvRechargeOfTheMonth = Utils.findRequiredViewAsType(source, R.id.tv_recharge_of_the_month, "field 'tvRechargeOfTheMonth'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ptrfRecyclerView, "field 'recyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordsOfConsumptionFragment target = this.target;
        // Because target is cleared right after this check, a repeated unbind throws
        // IllegalStateException rather than nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRechargeOfTheMonth = null;
        target.recyclerView = null;
    }
}
