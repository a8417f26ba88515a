/*
 * Connects NewSelectFloorWheelDialog's title, wheel, cancel icon and OK button fields to the
 * layout, and clears them on unbind. The cancel field is typed ImageView but is looked up under
 * the btn_cancel id, so the layout must hold an ImageView there.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import com.contrarywind.view.WheelView;

public class NewSelectFloorWheelDialog_ViewBinding implements Unbinder {
    private NewSelectFloorWheelDialog target;

    @UiThread
    public NewSelectFloorWheelDialog_ViewBinding(NewSelectFloorWheelDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.wvFloor = Utils.findRequiredViewAsType(source, R.id.wv_floor, "field 'wvFloor'", WheelView.class);
        target.imCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'imCancel'", ImageView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSelectFloorWheelDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws, because target is set to null before the fields are cleared.
        this.target = null;

        target.tvTitle = null;
        target.wvFloor = null;
        target.imCancel = null;
        target.btnOk = null;
    }
}
