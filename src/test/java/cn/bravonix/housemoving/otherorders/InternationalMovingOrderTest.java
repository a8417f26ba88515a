/*
 * Places an international order from the home tab in Beijing. The time is picked in the wheel
 * picker through the office test's helper, the origin by search, and the destination from a list.
 * The confirm and detail screens follow. The first row of the destination list sets the second
 * address to the country shown, and the confirm screen carries that value over.
 */
package cn.bravonix.housemoving.otherorders;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.InternationalMovingDetailActivity;
import cn.bravonix.housemoving.newlevel.activity.OfficeRelocationConfirmActivity;
import cn.bravonix.housemoving.newlevel.fragment.InternationalMovingFragment;

import static org.junit.Assert.assertEquals;

/** An international moving order (type 9), from the home tab to the order's detail screen. */
public class InternationalMovingOrderTest extends BackendTest {

    @Test
    public void internationalOrderGoesThroughConfirmToDetail() throws Exception {
        loginAs("13800000009");
        OrderTab tab = OrderTab.open("北京", new InternationalMovingFragment());
        settle();
        // Reuses the office test's helper, because this tab's time row opens the same
        // TimePickerDialog.
        OfficeRelocationOrderTest.pickTomorrow(tab, R.id.rl_time);

        Activity from = tab.clickToScreen(R.id.rl_address1);
        // The origin picker's first row is tapped once before searching and again on the first
        // search hit.
        OrderTab.clickRow(from, R.id.recyclerView, 0);
        type(from, R.id.et_address_search, "国贸商城");
        settle();
        OrderTab.clickRow(from, R.id.recyclerView, 0);
        assertEquals("国贸商城", ((TextView) tab.view(R.id.tv_address1)).getText().toString());

        Activity to = tab.clickToScreen(R.id.rl_address2);
        settle();
        // The destination screen is tapped on its first row with no search.
        OrderTab.clickRow(to, R.id.recyclerView, 0);
        assertEquals("澳大利亚", ((TextView) tab.view(R.id.tv_address2)).getText().toString());

        OfficeRelocationConfirmActivity confirm = (OfficeRelocationConfirmActivity) tab.clickToScreen(R.id.btn_submit);
        // The country reaches the confirm screen unchanged.
        assertEquals("澳大利亚", ((TextView) confirm.findViewById(R.id.tv_address2)).getText().toString());
        confirm.findViewById(R.id.btn_submit).performClick();
        settle();

        InternationalMovingDetailActivity detail = OrderTab.startNext(confirm);
        settle();
        assertEquals("正在为您派单", ((TextView) detail.findViewById(R.id.tv_order_status_title)).getText().toString());
    }
}
