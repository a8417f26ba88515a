/*
 * Connects WalletActivity's view fields to the views under a root view and releases them again.
 * The one-argument constructor uses the activity window's decor view as that root. The
 * two-argument constructor looks up each id with Utils.findRequiredViewAsType, which fails with a
 * message naming the field when the view is missing or has another type. unbind clears the stored
 * target and then every field, so it works once; a second call throws IllegalStateException.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private WalletActivity target;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        // The quoted field description appears only in the error raised when the view is absent or
        // of the wrong type.
        target.backBarbutton = Utils.findRequiredViewAsType(source, R.id.back_barbutton, "field 'backBarbutton'", ImageView.class);
        target.commonLeftText = Utils.findRequiredViewAsType(source, R.id.common_left_text, "field 'commonLeftText'", TextView.class);
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
        target.commonRightButton = Utils.findRequiredViewAsType(source, R.id.common_right_button, "field 'commonRightButton'", Button.class);
        target.commonRightIv = Utils.findRequiredViewAsType(source, R.id.common_right_iv, "field 'commonRightIv'", ImageView.class);
        target.tvLable1 = Utils.findRequiredViewAsType(source, R.id.tv_lable1, "field 'tvLable1'", TextView.class);
        target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
        target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivArrow1'", ImageView.class);
        target.clAccountBalance = Utils.findRequiredViewAsType(source, R.id.cl_account_balance, "field 'clAccountBalance'", ConstraintLayout.class);
        target.tvLable2 = Utils.findRequiredViewAsType(source, R.id.tv_lable2, "field 'tvLable2'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.ivArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'ivArrow2'", ImageView.class);
        target.clCoupon = Utils.findRequiredViewAsType(source, R.id.cl_coupon, "field 'clCoupon'", ConstraintLayout.class);
        target.tvLable3 = Utils.findRequiredViewAsType(source, R.id.tv_lable3, "field 'tvLable3'", TextView.class);
        target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
        target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow3, "field 'ivArrow3'", ImageView.class);
        target.clInvoice = Utils.findRequiredViewAsType(source, R.id.cl_invoice, "field 'clInvoice'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the target counts as unbound from here on.
        this.target = null;

        // Nulling each field drops the activity's references to the views once they are unbound.
        target.backBarbutton = null;
        target.commonLeftText = null;
        target.commonTitle = null;
        target.commonRightButton = null;
        target.commonRightIv = null;
        target.tvLable1 = null;
        target.tvAccountBalance = null;
        target.ivArrow1 = null;
        target.clAccountBalance = null;
        target.tvLable2 = null;
        target.tvCoupon = null;
        target.ivArrow2 = null;
        target.clCoupon = null;
        target.tvLable3 = null;
        target.tvInvoice = null;
        target.ivArrow3 = null;
        target.clInvoice = null;
    }
}
