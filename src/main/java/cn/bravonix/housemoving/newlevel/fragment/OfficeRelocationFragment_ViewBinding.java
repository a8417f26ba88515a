/*
 * ButterKnife binding for OfficeRelocationFragment, found by the _ViewBinding name suffix when the
 * fragment calls ButterKnife.bind. The constructor looks up each annotated view by id and stores
 * it in the fragment's field; unbind clears those fields again and can run only once.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.component.MyLinearLayout;

public class OfficeRelocationFragment_ViewBinding implements Unbinder {

    private OfficeRelocationFragment target;

    @UiThread
    public OfficeRelocationFragment_ViewBinding(OfficeRelocationFragment target, View source) {

        // Keeping the target lets unbind clear the same fragment's fields later.
        this.target = target;
        // Each lookup is required: a missing id or a view of the wrong class throws an
        // IllegalStateException naming the described field, so layout and fields must stay in
        // step.
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitButton'", Button.class);
        target.timeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'timeRelativeLayout'", RelativeLayout.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTextView'", TextView.class);
        target.address1TextView = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'address1TextView'", TextView.class);
        target.address2TextView = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'address2TextView'", TextView.class);
        target.titleAdvImageView = Utils.findRequiredViewAsType(source, R.id.iv_title_adv, "field 'titleAdvImageView'", ImageView.class);
        target.inputAreaMyLinearLayout = Utils.findRequiredViewAsType(source, R.id.myll_input_area, "field 'inputAreaMyLinearLayout'", MyLinearLayout.class);
        target.address1RelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_address1, "field 'address1RelativeLayout'", RelativeLayout.class);
        target.address2RelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_address2, "field 'address2RelativeLayout'", RelativeLayout.class);
        target.ivMessageIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_icon, "field 'ivMessageIcon'",ImageView.class);
        target.tvMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_message1, "field 'tvMessage1'", TextView.class);
        target.iiCloseMessage = Utils.findRequiredViewAsType(source, R.id.ii_close_message, "field 'iiCloseMessage'", LinearLayout.class);
        target.cvMessageBar = Utils.findRequiredViewAsType(source, R.id.cv_message_bar, "field 'cvMessageBar'", RelativeLayout.class);
        target.ivIconTime = Utils.findRequiredViewAsType(source, R.id.iv_icon_time, "field 'ivIconTime'", ImageView.class);
        target.ivIconDot1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_dot1, "field 'ivIconDot1'", ImageView.class);
        target.ivIconDot2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_dot2, "field 'ivIconDot2'", ImageView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.ivMessagetClose = Utils.findRequiredViewAsType(source, R.id.iv_message_close, "field 'ivMessagetClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfficeRelocationFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first marks the binding as used before the fields are cleared.
        this.target = null;

        // Nulling every view field lets the destroyed view hierarchy be freed while the fragment
        // lives on, which is why the fragment's callbacks must null-check these fields.
        target.submitButton = null;
        target.timeRelativeLayout = null;
        target.timeTextView = null;
        target.address1TextView = null;
        target.address2TextView = null;
        target.titleAdvImageView = null;
        target.inputAreaMyLinearLayout = null;
        target.address1RelativeLayout = null;
        target.address2RelativeLayout = null;
        target.ivMessageIcon = null;
        target.tvMessage1 = null;
        target.iiCloseMessage = null;
        target.cvMessageBar = null;
        target.ivIconTime = null;
        target.ivIconDot1 = null;
        target.ivIconDot2 = null;
        target.llTop = null;
        target.ivMessagetClose = null;
    }
}
