/*
 * Places a long-distance order from the home tab. The origin is picked in Beijing. The destination
 * picker first chooses a city, and a destination in the origin's city is refused with a toast. The
 * test then switches the picker to another city through its city search and picks a place there.
 * Floors and a time follow, after which a price shows, and the confirm screen leads to the detail
 * screen.
 */
package cn.bravonix.housemoving.otherorders;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.LongDistanceMovingDetailActivity;
import cn.bravonix.housemoving.newlevel.activity.PayCommonMovingOrderActivity;
import cn.bravonix.housemoving.newlevel.fragment.LongDistanceMovingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A long-distance order (type 8), from the home tab through the confirm screen to the detail screen. */
public class LongDistanceMovingOrderTest extends BackendTest {

    @Test
    public void longDistanceOrderRefusesSameCityAndGoesToDetail() throws Exception {
        loginAs("13800000008");
        OrderTab tab = OrderTab.open("北京", new LongDistanceMovingFragment());
        settle();

        OrderTab.pickInPicker(tab.clickToScreen(R.id.tv_address1), "国贸商城");
        assertEquals("国贸商城", ((TextView) tab.view(R.id.tv_address1)).getText().toString());

        Activity to = tab.clickToScreen(R.id.tv_address2);
        settle();
        // The destination picker opens on a city list; choosing the origin's city first sets up
        // the refusal below.
        OrderTab.clickRowWithText(to, R.id.recyclerView, "北京");
        settle();
        OrderTab.pickInPicker(to, "望京SOHO");
        // A destination in the origin's city is refused with a toast telling the user to pick the
        // same-city service instead.
        assertEquals("同城地址请选择放心搬家", ShadowToast.getTextOfLatestToast());
        // The city spinner reopens the city list with a search box, which is filtered here to the
        // other city.
        to.findViewById(R.id.tv_city_spinner).performClick();
        settle();
        type(to, R.id.et_city_search, "上海");
        OrderTab.clickRowWithText(to, R.id.recyclerView, "上海");
        settle();
        // The same picker screen takes the second pick, so to stays the screen that the tab
        // started.
        OrderTab.pickInPicker(to, "人民广场");
        assertEquals("人民广场", ((TextView) tab.view(R.id.tv_address2)).getText().toString());

        // Floors are chosen by index through pickFloor, for the origin and then the destination.
        pickFloor(tab.fragment, tab.view(R.id.tv_floor1), 2);
        pickFloor(tab.fragment, tab.view(R.id.tv_floor2), 0);
        tab.pickTime(1, 2);
        // A price shows once both addresses and the time are set; only its presence is checked.
        assertTrue(((TextView) tab.view(R.id.tv_price)).getText().length() > 0);

        PayCommonMovingOrderActivity confirm = (PayCommonMovingOrderActivity) tab.clickToScreen(R.id.btn_submit);
        settle();
        confirm.findViewById(R.id.btn_submit).performClick();
        settle();
        LongDistanceMovingDetailActivity detail = OrderTab.startNext(confirm);
        settle();
        assertEquals("正在为您派单", ((TextView) detail.findViewById(R.id.tv_order_status_title)).getText().toString());
    }
}
