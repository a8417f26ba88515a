/*
 * Binds InvoiceRecordFragment's list view by id and nulls it again on unbind. Creation throws
 * IllegalStateException if the id is missing or the view is not a BrListView, and a second unbind
 * throws too.
 */
package cn.bravonix.housemoving.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import zrc.widget.BrListView;

public class InvoiceRecordFragment_ViewBinding implements Unbinder {
    private InvoiceRecordFragment target;

    @UiThread
    public InvoiceRecordFragment_ViewBinding(InvoiceRecordFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.invoice_list, "field 'mListView'", BrListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
