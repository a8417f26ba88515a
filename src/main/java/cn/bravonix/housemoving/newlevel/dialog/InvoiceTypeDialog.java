/*
 * Popup window that shows the invoice_type_dialog layout and binds its views through ButterKnife
 * once the content view is created; it keeps no listeners or state of its own.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import cn.bravonix.housemoving.R;

import razerdp.basepopup.BasePopupWindow;

public class InvoiceTypeDialog extends BasePopupWindow {
    public InvoiceTypeDialog(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.invoice_type_dialog);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        ButterKnife.bind(this, contentView);
    }

}
