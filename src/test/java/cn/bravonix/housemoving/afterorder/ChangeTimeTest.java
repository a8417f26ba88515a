package cn.bravonix.housemoving.afterorder;

import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.contrarywind.view.WheelView;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.ServiceTime;
import cn.bravonix.housemoving.newlevel.activity.NewCommonMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.TimeConfigBean;
import cn.bravonix.housemoving.newlevel.dialog.ChangeTimeWheelDialogFragment;
import cn.bravonix.housemoving.utils.Clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Changing the service time from the detail; a full slot is refused; "立即上门" takes the current time. */
public class ChangeTimeTest extends AfterOrderBase {

    /** A drag of the wheel that ends on the index, as the user's scroll would. */
    private static void spin(WheelView wheel, int index) {
        ReflectionHelpers.callInstanceMethod(wheel, "scrollBy",
                ReflectionHelpers.ClassParameter.from(int.class, index - wheel.getCurrentItem()));
    }

    private final TimeZone zone = TimeZone.getDefault();

    /** The app reads times in China's zone (Clock.TIME_ZONE); the backend here keeps its slots in the JVM's zone. */
    @Before
    public void chinaTime() {
        TimeZone.setDefault(TimeZone.getTimeZone(Clock.TIME_ZONE));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The time settings the ordering screen stores for common moves; noNowSertice 0 offers "立即上门". */
    private static void storeTimeConfig(int noNowSertice) {
        TimeConfigBean config = new TimeConfigBean();
        config.setTimeSpan(3600);
        config.setOpenTime(7 * 3600);
        config.setCloseTime(21 * 3600);
        config.setTimeDelayOfReserve(3600);
        config.setMaxSerivceDays(7);
        ServiceTime car = new ServiceTime();
        car.setAppointment(3600);
        car.setNoNowSertice(noNowSertice);
        java.util.Map<String, ServiceTime> cars = new java.util.HashMap<>();
        cars.put("3", car);
        config.setServiceTypeConf(cars);
        MMKV.defaultMMKV().encode("com_mov_time", config);
    }

    /** The detail's 修改时间 of a placed order, with a driver taking it, opened. */
    private static ChangeTimeWheelDialogFragment openChangeTime(OrderInfoBean order) throws Exception {
        NewCommonMovingOrderDetailActivity detail = OrderDetailTest.open(NewCommonMovingOrderDetailActivity.class, order.getOrderNum());
        assertEquals("修改时间", text(detail, R.id.tv_action3));
        click(detail.findViewById(R.id.tv_action3));
        settle();
        ChangeTimeWheelDialogFragment dialog = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChangeTimeWheelDialogFragment) {
                dialog = (ChangeTimeWheelDialogFragment) f;
            }
        }
        return dialog;
    }

    @Test
    public void fullSlotIsRefusedAndAFreeOneIsTaken() throws Exception {
        storeTimeConfig(1);
        loginAs("13911112222");
        OrderInfoBean order = Orders.place(5);
        backend().driverStep(order.getOrderNum(), 1501);
        backend().fillSlot("北京", Orders.tomorrowAt(14));

        ChangeTimeWheelDialogFragment dialog = openChangeTime(order);
        WheelView date = dialog.getView().findViewById(R.id.wheel_date);
        WheelView hour = dialog.getView().findViewById(R.id.wheel_hour);
        Button ok = dialog.getView().findViewById(R.id.btn_submit);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        int days = tomorrow.get(Calendar.DAY_OF_YEAR) - dialog.getMinDate().get(Calendar.DAY_OF_YEAR);
        spin(date, (days + 366) % 366);
        // Neither the wheel nor an order takes an hour outside the service hours, 07:00 to 21:00.
        spin(hour, 22);
        assertFalse(ok.isEnabled());
        assertNull(Orders.place(5, 22));
        spin(hour, 14);
        assertFalse(ok.isEnabled());
        assertEquals("已约满", ok.getText().toString());

        spin(hour, 15);
        assertTrue(ok.isEnabled());
        click(ok);
        settle();
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Orders.tomorrowAt(15) * 1000)),
                Orders.detail(order.getOrderNum()).getTransTime());
    }

    /** "立即上门" hands the current time on to the detail, also while the week's slots have not come in. */
    @Test
    public void immediateServiceHandsOnTheCurrentTime() throws Exception {
        storeTimeConfig(0);
        loginAs("13911112223");
        OrderInfoBean order = Orders.place(5);
        backend().driverStep(order.getOrderNum(), 1501);
        backend().delay("Setting/ckWeekendFullSeg", 5000);

        ChangeTimeWheelDialogFragment dialog = openChangeTime(order);
        ChangeTimeWheelDialogFragment.OnTimeWheelDialogDissmiss detail = ReflectionHelpers.getField(dialog, "dismissListener");
        List<String> handedOn = new ArrayList<>();
        dialog.setDismissListener((time, confirm) -> {
            handedOn.add(time);
            detail.onTimeSelected(time, confirm);
        });
        spin(dialog.getView().findViewById(R.id.wheel_date), 0);
        click(dialog.getView().findViewById(R.id.btn_submit));
        assertEquals(Clock.getServerTimeSeconds(), Long.parseLong(handedOn.get(0)), 120);
        // the slots' late answer comes in before the next test
        Thread.sleep(5000);
        settle();
    }
}
