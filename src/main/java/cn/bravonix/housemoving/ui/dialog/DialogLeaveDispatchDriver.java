/*
 * Shows a two-button confirmation dialog. Cancel only closes it, while the leave button closes it
 * and then notifies an optional OnConfirmLeave callback. Callers build it with the short
 * constructor, which picks the dispatch-driver layout and allows dismissal by touching outside,
 * register the callback with setConfirmListener, then show it.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.base.FastDialog;

public class DialogLeaveDispatchDriver extends FastDialog
{

    /**
     * Optional, and null until setConfirmListener is called; while it is null, confirming only
     * closes the dialog.
     */
    private OnConfirmLeave confirmListener;
    public interface OnConfirmLeave
    {
        void onConfirm();
    }

    public void setConfirmListener(OnConfirmLeave confirmListener)
    {
        this.confirmListener = confirmListener;
    }

    public DialogLeaveDispatchDriver(Context context, int layoutResId, boolean canceledOnTouchOutside)
    {
        super(context, layoutResId, canceledOnTouchOutside);

    }


    @Override
    protected void onInitView()
    {
        // Both ids must exist in the layout given to the constructor, otherwise findViewById
        // returns null and attaching the listeners throws.
        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView confirmLeave = (TextView) findViewById(R.id.confirm_leave);
        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        confirmLeave.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog is dismissed before the callback runs, so the callback can open
                // another dialog or leave the screen without this one still on top.
                dismiss();
                if (confirmListener != null)
                    confirmListener.onConfirm();
            }
        });
    }

    public DialogLeaveDispatchDriver(Context context)
    {
        this(context, R.layout.dialog_leave_dispatch_driver, true);
    }

}
