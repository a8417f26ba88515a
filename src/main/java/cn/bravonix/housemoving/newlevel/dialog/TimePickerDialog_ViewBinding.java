/*
 * Assigns the seven @BindView fields of TimePickerDialog from the inflated layout by id, and
 * clears them again on unbind. Utils.findRequiredViewAsType throws with the quoted field
 * description when an id is missing or the view has another type. The constructor runs through
 * ButterKnife.bind in onCreateView, and unbind runs from onDestroyView.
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

public class TimePickerDialog_ViewBinding implements Unbinder {
    private TimePickerDialog target;

    @UiThread
    public TimePickerDialog_ViewBinding(TimePickerDialog target, View source) {
        this.target = target;

        target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.use_car_time_title, "field 'tvTimeTitle'", TextView.class);
        target.tvTimeTips = Utils.findRequiredViewAsType(source, R.id.use_car_time_tips, "field 'tvTimeTips'", TextView.class);
        target.imTimeDelete = Utils.findRequiredViewAsType(source, R.id.use_car_time_delete, "field 'imTimeDelete'", ImageView.class);
        target.timeOk = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'timeOk'", Button.class);
        target.dateWheelView = Utils.findRequiredViewAsType(source, R.id.wheel_date, "field 'dateWheelView'", WheelView.class);
        target.hour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'hour'", WheelView.class);
        target.mins = Utils.findRequiredViewAsType(source, R.id.wheel_mins, "field 'mins'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimePickerDialog target = this.target;
        // Clearing target first makes a second unbind call throw instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTimeTitle = null;
        target.tvTimeTips = null;
        target.imTimeDelete = null;
        target.timeOk = null;
        target.dateWheelView = null;
        target.hour = null;
        target.mins = null;
    }
}
