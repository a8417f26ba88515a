/*
 * Shows a re-order prompt. Its confirm button runs the OnClickOk callback given to the constructor
 * and then closes the dialog, while cancel only closes it; the layout is fixed and touching
 * outside dismisses it.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.base.FastDialog;

public class DialogReOrder extends FastDialog
{
    private OnClickOk clickOkListener;

    public interface OnClickOk
    {
        public void onClick();
    }

    public DialogReOrder(Context context, OnClickOk listener)
    {
        super(context, R.layout.dialog_re_order, true);
        this.clickOkListener = listener;
    }

    @Override
    protected void onInitView()
    {
        TextView reOrder = (TextView) findViewById(R.id.re_order);
        reOrder.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With a null listener the re-order button does nothing, and the dialog stays open
                // until cancel or a touch outside.
                if (clickOkListener != null)
                {
                    clickOkListener.onClick();
                    // Dismissal comes after the callback, so the dialog is still showing while the
                    // callback runs.
                    dismiss();
                }
            }
        });

        TextView cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
    }

}
