/*
 * Base dialog: the constructor stores the layout and whether the dialog can be cancelled. onCreate
 * sets that layout, applies the cancel flag, binds views with ButterKnife and only then calls
 * onInitView, so subclasses can use bound fields there. Bindings are released when the dialog's
 * window is detached.
 */
package cn.bravonix.housemoving.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;

public abstract class FastDialog extends Dialog {

    protected Context context;
    private Unbinder unbinder;
    private int layoutId;
    private boolean cancelable;

    public FastDialog(Context context, int layoutId, boolean cancelable) {
        // Without an explicit style the dialog uses R.style.fast_dialog_theme.
        super(context, R.style.fast_dialog_theme);
        this.context = context;
        this.layoutId = layoutId;
        this.cancelable = cancelable;
    }

    public FastDialog(Context context, int layoutId, int style, boolean cancelable) {
        super(context, style);
        this.context = context;
        this.layoutId = layoutId;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        setCancelable(cancelable);
        // The one flag governs both back-key cancelling and dismissal by a touch outside.
        setCanceledOnTouchOutside(cancelable);
        unbinder = ButterKnife.bind(this);
        onInitView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Called from onCreate after the layout is set and views are bound.
     */
    protected abstract void onInitView();
}
