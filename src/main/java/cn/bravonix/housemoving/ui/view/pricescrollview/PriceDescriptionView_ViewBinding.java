/*
 * The ButterKnife binding for PriceDescriptionView. The constructor looks up both text views by id
 * in the source view and stores them in the view's fields, and unbind clears them again.
 */
package cn.bravonix.housemoving.ui.view.pricescrollview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class PriceDescriptionView_ViewBinding implements Unbinder {
    private PriceDescriptionView target;

    @UiThread
    public PriceDescriptionView_ViewBinding(PriceDescriptionView target) {
        this(target, target);
    }

    @UiThread
    public PriceDescriptionView_ViewBinding(PriceDescriptionView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is absent or the view is not
        // a TextView, and the quoted field name appears in that message.
        target.mUpTextView = Utils.findRequiredViewAsType(source, R.id.text_up, "field 'mUpTextView'", TextView.class);
        target.mDownTextView = Utils.findRequiredViewAsType(source, R.id.text_down, "field 'mDownTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceDescriptionView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUpTextView = null;
        target.mDownTextView = null;
    }
}
