/*
 * Fills NoticePressionDialog's open-setting TextView and close ImageView from the bound layout and
 * sets them to null on unbind. Each lookup throws, naming the field, if the id is missing or holds
 * a view of another type.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class NoticePressionDialog_ViewBinding implements Unbinder {
    private NoticePressionDialog target;

    @UiThread
    public NoticePressionDialog_ViewBinding(NoticePressionDialog target, View source) {
        this.target = target;

        target.btnOpenSetting = Utils.findRequiredViewAsType(source, R.id.btn_open_setting, "field 'btnOpenSetting'", TextView.class);
        target.noticeClose = Utils.findRequiredViewAsType(source, R.id.notice_close, "field 'noticeClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticePressionDialog target = this.target;
        // unbind runs once. target is cleared first, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOpenSetting = null;
        target.noticeClose = null;
    }
}
