/*
 * Wires the views of a layout into a HighEndMovingFragment's fields and releases them again. The
 * constructor resolves each id against the supplied root, casts the view to the field's type and
 * assigns it on the target. unbind nulls the same fields and the stored target. The instance is
 * single-use: once unbind has run, the target is null and any further unbind throws.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class HighEndMovingFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind relies on that to reject a second call.
     */
    private HighEndMovingFragment target;

    /**
     * Expects to be called on the UI thread, with source being the root that holds every id below.
     * findRequiredViewAsType throws IllegalStateException when an id is missing or the view is not
     * an instance of the given class, and it names the field through the description string, so
     * layout changes surface here at bind time.
     */
    @UiThread
    public HighEndMovingFragment_ViewBinding(HighEndMovingFragment target, View source) {
        this.target = target;
        // Lookups run one after another, so a failure partway leaves earlier fields assigned and
        // later ones untouched on the fragment.
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitButton'", Button.class);
        // The id rl_time is bound as a LinearLayout in CommonMovingFragment_ViewBinding but as a
        // RelativeLayout here. The cast only has to match the view found under this source, so
        // each layout can use a different view class for the same id.
        target.timeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'timeRelativeLayout'", RelativeLayout.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTextView'", TextView.class);
        target.address1TextView = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'address1TextView'", TextView.class);
        target.address2TextView = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'address2TextView'", TextView.class);
        target.titleAdvImageView = Utils.findRequiredViewAsType(source, R.id.iv_title_adv, "field 'titleAdvImageView'", ImageView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTextView'", TextView.class);
        target.couponTextView = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'couponTextView'", TextView.class);
        target.inputAreaMyLinearLayout = Utils.findRequiredViewAsType(source, R.id.myll_input_area, "field 'inputAreaMyLinearLayout'", QMUILinearLayout.class);
        target.priceBarLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_price_bar, "field 'priceBarLinearLayout'", LinearLayout.class);
        target.address1RelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_address1, "field 'address1RelativeLayout'", RelativeLayout.class);
        target.address2RelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_address2, "field 'address2RelativeLayout'", RelativeLayout.class);
        target.tvPriceWaiting = Utils.findRequiredViewAsType(source, R.id.tv_price_waiting, "field 'tvPriceWaiting'", TextView.class);
        target.ivMessageIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_icon, "field 'ivMessageIcon'", ImageView.class);
        target.tvMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_message1, "field 'tvMessage1'", TextView.class);
        target.iiCloseMessage = Utils.findRequiredViewAsType(source, R.id.ii_close_message, "field 'iiCloseMessage'", LinearLayout.class);
        target.cvMessageBar = Utils.findRequiredViewAsType(source, R.id.cv_message_bar, "field 'cvMessageBar'", RelativeLayout.class);
        target.ivIconTime = Utils.findRequiredViewAsType(source, R.id.iv_icon_time, "field 'ivIconTime'", ImageView.class);
        target.ivIconDot1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_dot1, "field 'ivIconDot1'", ImageView.class);
        target.ivIconDot2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_dot2, "field 'ivIconDot2'", ImageView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        // The field name ivMessagetClose differs from the id iv_message_close; only the R.id value
        // drives the lookup, and the string only feeds the error message.
        target.ivMessagetClose = Utils.findRequiredViewAsType(source, R.id.iv_message_close, "field 'ivMessagetClose'", ImageView.class);
        target.moveType = Utils.findRequiredViewAsType(source, R.id.move_type, "field 'moveType'", TextView.class);
        target.halfCheckIm = Utils.findRequiredViewAsType(source, R.id.half_check_im, "field 'halfCheckIm'", ImageView.class);
        target.halfUnit = Utils.findRequiredViewAsType(source, R.id.half_unit, "field 'halfUnit'", TextView.class);
        // halfRishiMov and rishiMov are bound as ConstraintLayout, so the views under those ids
        // must be ConstraintLayout or a subclass of it.
        target.halfRishiMov = Utils.findRequiredViewAsType(source, R.id.half_rishi_mov, "field 'halfRishiMov'", ConstraintLayout.class);
        target.moveTypeRishi = Utils.findRequiredViewAsType(source, R.id.move_type_rishi, "field 'moveTypeRishi'", TextView.class);
        target.rishiCheckIm = Utils.findRequiredViewAsType(source, R.id.rishi_check_im, "field 'rishiCheckIm'", ImageView.class);
        target.rishiUnit = Utils.findRequiredViewAsType(source, R.id.rishi_unit, "field 'rishiUnit'", TextView.class);
        target.rishiMov = Utils.findRequiredViewAsType(source, R.id.rishi_mov, "field 'rishiMov'", ConstraintLayout.class);
        target.llSelectMovetype = Utils.findRequiredViewAsType(source, R.id.ll_select_movetype, "field 'llSelectMovetype'", QMUILinearLayout.class);
        target.llTvCoupon = Utils.findRequiredViewAsType(source, R.id.ll_tv_coupon, "field 'llTvCoupon'", LinearLayout.class);
        // No adapter or layout manager is set here; binding only assigns the view.
        target.highMoveRecycler = Utils.findRequiredViewAsType(source, R.id.high_move_recycler, "field 'highMoveRecycler'", RecyclerView.class);
        target.tv1RishiFea = Utils.findRequiredViewAsType(source, R.id.tv1_rishi_fea, "field 'tv1RishiFea'", TextView.class);
        target.tv2RishiFea = Utils.findRequiredViewAsType(source, R.id.tv2_rishi_fea, "field 'tv2RishiFea'", TextView.class);
        target.tv3RishiFea = Utils.findRequiredViewAsType(source, R.id.tv3_rishi_fea, "field 'tv3RishiFea'", TextView.class);
    }

    /**
     * Drops the fragment's references to its views so they do not outlive the view hierarchy. The
     * target is copied to a local and the field cleared before the view fields are nulled, so a
     * repeated call finds null and throws IllegalStateException rather than silently succeeding.
     */
    @Override
    @CallSuper
    public void unbind() {
        HighEndMovingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // This list must mirror the constructor's assignments. A field bound above but missing
        // here would keep its view reachable after unbind.
        target.submitButton = null;
        target.timeRelativeLayout = null;
        target.timeTextView = null;
        target.address1TextView = null;
        target.address2TextView = null;
        target.titleAdvImageView = null;
        target.priceTextView = null;
        target.couponTextView = null;
        target.inputAreaMyLinearLayout = null;
        target.priceBarLinearLayout = null;
        target.address1RelativeLayout = null;
        target.address2RelativeLayout = null;
        target.tvPriceWaiting = null;
        target.ivMessageIcon = null;
        target.tvMessage1 = null;
        target.iiCloseMessage = null;
        target.cvMessageBar = null;
        target.ivIconTime = null;
        target.ivIconDot1 = null;
        target.ivIconDot2 = null;
        target.llTop = null;
        target.ivMessagetClose = null;
        target.moveType = null;
        target.halfCheckIm = null;
        target.halfUnit = null;
        target.halfRishiMov = null;
        target.moveTypeRishi = null;
        target.rishiCheckIm = null;
        target.rishiUnit = null;
        target.rishiMov = null;
        target.llSelectMovetype = null;
        target.llTvCoupon = null;
        target.highMoveRecycler = null;
        target.tv1RishiFea = null;
        target.tv2RishiFea = null;
        target.tv3RishiFea = null;
    }
}
