/*
 * Binds the five TextView fields of DialogSelectPayWay to views under a given root and clears them
 * again. The constructor looks up each id and assigns it to its field. unbind nulls the fields and
 * drops the target, so one binding allows a single unbind.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

public class DialogSelectPayWay_ViewBinding implements Unbinder
{
    private DialogSelectPayWay target;

    @UiThread
    public DialogSelectPayWay_ViewBinding(DialogSelectPayWay target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and
        // the exception message names the field.
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", TextView.class);
        target.zhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao, "field 'zhifubao'", TextView.class);
        target.yibao = Utils.findRequiredViewAsType(source, R.id.yibao, "field 'yibao'", TextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        DialogSelectPayWay target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.balance = null;
        target.weixin = null;
        target.zhifubao = null;
        target.yibao = null;
        target.cancel = null;
    }
}
