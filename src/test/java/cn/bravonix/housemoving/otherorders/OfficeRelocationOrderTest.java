/*
 * Covers the office relocation tab and shares two helpers with the other order tests: one sets a
 * time in the wheel picker dialog, the other picks a place in the map picker. One test checks that
 * three service tabs opened for a city without them offer no submit. The other runs an office
 * order through its checks: time, then addresses, then the confirm screen's note, which must reach
 * the detail screen.
 */
package cn.bravonix.housemoving.otherorders;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.AddressActivity;
import cn.bravonix.housemoving.newlevel.activity.OfficeRelocationConfirmActivity;
import cn.bravonix.housemoving.newlevel.activity.OfficeRelocationOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.fragment.HighEndMovingFragment;
import cn.bravonix.housemoving.newlevel.fragment.InternationalMovingFragment;
import cn.bravonix.housemoving.newlevel.fragment.OfficeRelocationFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An office relocation order (type 7), from the home tab to the order's detail screen. */
public class OfficeRelocationOrderTest extends BackendTest {

    /** Picks tomorrow at 10:00, within the service hours, in the wheel time picker that the time row opens. */
    static void pickTomorrow(OrderTab tab, int timeRow) throws Exception {
        // The time row opens a DialogFragment held by the tab fragment's child manager under this
        // tag. The cast fails if the tag holds another type, and the next lines throw
        // NullPointerException if no such dialog exists.
        tab.view(timeRow).performClick();
        settle();
        DialogFragment picker = (DialogFragment) tab.fragment.getChildFragmentManager().findFragmentByTag("TimePickerDialog");
        ((WheelView) picker.requireView().findViewById(R.id.wheel_date)).setCurrentItem(1);
        ((WheelView) picker.requireView().findViewById(R.id.wheel_hour)).setCurrentItem(10);
        // The wheel positions reach the form only once the dialog's own submit is tapped.
        picker.requireView().findViewById(R.id.btn_submit).performClick();
        settle();
    }

    /** Searches the place in the map address picker, taps the first hit and confirms it. */
    static void pickAddress(Activity picker, String place) throws Exception {
        // The main address line is tapped first, which brings up the search box that type fills.
        picker.findViewById(R.id.ll_address_main).performClick();
        type(picker, R.id.et_address_search, place);
        settle();
        // Takes the first hit and submits with no settle in between, unlike OrderTab.pickInPicker.
        OrderTab.clickRow(picker, R.id.recyclerView, 0);
        picker.findViewById(R.id.btn_submit).performClick();
        settle();
    }

    @Test
    public void tabsOfAServiceTheCityLacksShowItNotOpen() throws Exception {
        // Each service gets a fresh fragment and a new tab activity, with no login. For each, the
        // submit button must read not-open text for 成都 rather than offer an order.
        for (Fragment fragment : new Fragment[]{new OfficeRelocationFragment(), new InternationalMovingFragment(),
                new HighEndMovingFragment()}) {
            OrderTab tab = OrderTab.open("成都", fragment);
            settle();
            assertEquals("当前城市暂未开通", ((TextView) tab.view(R.id.btn_submit)).getText().toString());
        }
    }

    @Test
    public void officeOrderGoesThroughConfirmToDetail() throws Exception {
        loginAs("13800000007");
        OrderTab tab = OrderTab.open("北京", new OfficeRelocationFragment());
        settle();
        // Validation goes in order: with nothing filled the toast asks for the time, and only
        // after a time is set does it ask for the move-out address.
        tab.view(R.id.btn_submit).performClick();
        assertEquals("请选择搬家时间", ShadowToast.getTextOfLatestToast());

        pickTomorrow(tab, R.id.rl_time);
        assertTrue(((TextView) tab.view(R.id.tv_time)).getText().length() > 0);
        tab.view(R.id.btn_submit).performClick();
        assertEquals("请选择搬出地址", ShadowToast.getTextOfLatestToast());

        // The origin row must start an AddressActivity, or the cast fails.
        AddressActivity from = (AddressActivity) tab.clickToScreen(R.id.rl_address1);
        pickAddress(from, "国贸商城");
        pickAddress(tab.clickToScreen(R.id.rl_address2), "望京SOHO");
        assertEquals("望京SOHO", ((TextView) tab.view(R.id.tv_address2)).getText().toString());

        OfficeRelocationConfirmActivity confirm = (OfficeRelocationConfirmActivity) tab.clickToScreen(R.id.btn_submit);
        assertEquals("国贸商城", ((TextView) confirm.findViewById(R.id.tv_address1)).getText().toString());
        // The note typed on the confirm screen must come back on the detail screen.
        type(confirm, R.id.et_note, "钢琴一台");
        confirm.findViewById(R.id.btn_submit).performClick();
        settle();

        OfficeRelocationOrderDetailActivity detail = OrderTab.startNext(confirm);
        settle();
        assertEquals("正在为您派单", ((TextView) detail.findViewById(R.id.tv_order_status_title)).getText().toString());
        assertEquals("钢琴一台", ((TextView) detail.findViewById(R.id.tv_note)).getText().toString());
    }
}
