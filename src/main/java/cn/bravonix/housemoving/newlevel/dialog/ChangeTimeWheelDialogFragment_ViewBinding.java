/*
 * Looks up the ten views that ChangeTimeWheelDialogFragment uses, including its date, hour and
 * minute wheel views, and assigns them to the fragment's fields; unbind sets the same fields back
 * to null. Each lookup fails when its view is absent or of another type, so the layout must
 * contain all ten ids. The binding holds one target and can be unbound only once.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import com.contrarywind.view.WheelView;

public class ChangeTimeWheelDialogFragment_ViewBinding implements Unbinder {
  private ChangeTimeWheelDialogFragment target;

  @UiThread
  public ChangeTimeWheelDialogFragment_ViewBinding(ChangeTimeWheelDialogFragment target,
      View source) {
    this.target = target;

    // Field and id names differ in places, for example tvTimeTitle comes from use_car_time_title
    // and timeOk from btn_submit, so renaming an id needs the matching change here.
    target.timeCheck = Utils.findRequiredViewAsType(source, R.id.time_check, "field 'timeCheck'", ImageView.class);
    target.llSelectCheck = Utils.findRequiredViewAsType(source, R.id.ll_select_check, "field 'llSelectCheck'", LinearLayout.class);
    target.timeCheckTv = Utils.findRequiredViewAsType(source, R.id.time_check_tv, "field 'timeCheckTv'", TextView.class);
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
    ChangeTimeWheelDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a later unbind call fail with the exception above instead of
    // nulling the fields again.
    this.target = null;

    target.timeCheck = null;
    target.llSelectCheck = null;
    target.timeCheckTv = null;
    target.tvTimeTitle = null;
    target.tvTimeTips = null;
    target.imTimeDelete = null;
    target.timeOk = null;
    target.dateWheelView = null;
    target.hour = null;
    target.mins = null;
  }
}
