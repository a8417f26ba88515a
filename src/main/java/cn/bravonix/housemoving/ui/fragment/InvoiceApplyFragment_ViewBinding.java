/*
 * Wires the invoice application form's views into an InvoiceApplyFragment and later releases them.
 * The constructor looks up eighteen views in the inflated layout by resource id and writes each
 * one straight into a field of the fragment. unbind must then be called once to null those same
 * fields and drop the fragment reference. Because the fields are written directly, they must be
 * visible to this class from the same package.
 */
package cn.bravonix.housemoving.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class InvoiceApplyFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private InvoiceApplyFragment target;

    /**
     * Runs on the main thread after inflation, with source as the view tree that holds every id
     * looked up below.
     */
    @UiThread
    public InvoiceApplyFragment_ViewBinding(InvoiceApplyFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent
        // from source or the view is not of the given class. A layout change that drops or retypes
        // one of these views therefore fails when the binding is created.
        target.mInvoiceQuoaTv = Utils.findRequiredViewAsType(source, R.id.invoice_quoa, "field 'mInvoiceQuoaTv'", TextView.class);
        target.mInvoiceNumEt = Utils.findRequiredViewAsType(source, R.id.invoice_num, "field 'mInvoiceNumEt'", EditText.class);
        target.mInvoiceTitleEt = Utils.findRequiredViewAsType(source, R.id.invoice_title, "field 'mInvoiceTitleEt'", EditText.class);
        // Looked up as a TextView, not an EditText, so the layout's view for this id only has to
        // be a TextView.
        target.mInvoiceContentEt = Utils.findRequiredViewAsType(source, R.id.invoice_content, "field 'mInvoiceContentEt'", TextView.class);
        target.mReceiverNameEt = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'mReceiverNameEt'", EditText.class);
        target.mReceiverPhoneEt = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'mReceiverPhoneEt'", EditText.class);
        target.mReceiverAddressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'mReceiverAddressTv'", TextView.class);
        target.mReceiverAddressEt = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'mReceiverAddressEt'", EditText.class);
        target.mConfirmApplyBt = Utils.findRequiredViewAsType(source, R.id.confirm_apply, "field 'mConfirmApplyBt'", Button.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.invoiceTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_invoice_type, "field 'invoiceTypeRadioGroup'", RadioGroup.class);
        target.taitouTextView = Utils.findRequiredViewAsType(source, R.id.taitou, "field 'taitouTextView'", TextView.class);
        target.companyIdEditText = Utils.findRequiredViewAsType(source, R.id.et_company_id, "field 'companyIdEditText'", EditText.class);
        target.companyIdRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_company_id, "field 'companyIdRelativeLayout'", RelativeLayout.class);
        target.rbPerson = Utils.findRequiredViewAsType(source, R.id.rb_person, "field 'rbPerson'", RadioButton.class);
        target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
        target.tvNotifacation = Utils.findRequiredViewAsType(source, R.id.tv_notifacation, "field 'tvNotifacation'", TextView.class);
        target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceApplyFragment target = this.target;
        // A second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field set in the constructor so the fragment no longer holds views. A
        // field added to the constructor needs a matching line here.
        target.mInvoiceQuoaTv = null;
        target.mInvoiceNumEt = null;
        target.mInvoiceTitleEt = null;
        target.mInvoiceContentEt = null;
        target.mReceiverNameEt = null;
        target.mReceiverPhoneEt = null;
        target.mReceiverAddressTv = null;
        target.mReceiverAddressEt = null;
        target.mConfirmApplyBt = null;
        target.llRoot = null;
        target.invoiceTypeRadioGroup = null;
        target.taitouTextView = null;
        target.companyIdEditText = null;
        target.companyIdRelativeLayout = null;
        target.rbPerson = null;
        target.rbCompany = null;
        target.tvNotifacation = null;
        target.rlName = null;
    }
}
