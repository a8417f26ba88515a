/*
 * Places high-end orders from the home tab in Beijing. The first test checks that the half-day
 * toggle changes the shown price. It then picks both addresses in the map pickers and a time, and
 * follows the price screen, the confirm screen and the detail screen of the new order. The second
 * test picks the same place at both ends and expects a price-failure toast on submit.
 */
package cn.bravonix.housemoving.otherorders;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.HighEndMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.activity.NewPredictCoastDetail2Activity;
import cn.bravonix.housemoving.newlevel.activity.PayHighEndMovingOrderActivity;
import cn.bravonix.housemoving.newlevel.fragment.HighEndMovingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** A high-end order (type 6), half-day or full-day, through the confirm screen to the detail screen. */
public class HighEndMovingOrderTest extends BackendTest {

    /**
     * Reads the price as displayed text, so prices are compared as strings.
     */
    private static String price(OrderTab tab) {
        return ((TextView) tab.view(R.id.tv_price)).getText().toString();
    }

    @Test
    public void halfDayOrderGoesThroughConfirmToDetail() throws Exception {
        loginAs("13800000006");
        OrderTab tab = OrderTab.open("北京", new HighEndMovingFragment());
        settle();
        // The price shown before the toggle is taken as the full-day price; the test checks only
        // that the half-day price differs from it.
        String fullDay = price(tab);
        tab.view(R.id.half_rishi_mov).performClick();
        settle();
        assertNotEquals(fullDay, price(tab));

        OrderTab.pickInPicker(tab.clickToScreen(R.id.rl_address1), "国贸商城");
        OrderTab.pickInPicker(tab.clickToScreen(R.id.rl_address2), "望京SOHO");
        assertEquals("望京SOHO", ((TextView) tab.view(R.id.tv_address2)).getText().toString());
        tab.pickTime(1, 2);

        // Tapping the price must start a screen of this class.
        assertEquals(NewPredictCoastDetail2Activity.class, tab.clickToScreen(R.id.tv_price).getClass());

        PayHighEndMovingOrderActivity confirm = (PayHighEndMovingOrderActivity) tab.clickToScreen(R.id.btn_submit);
        settle();
        // The confirm screen's own submit starts the detail screen, and startNext builds it from
        // that intent.
        confirm.findViewById(R.id.btn_submit).performClick();
        settle();
        HighEndMovingOrderDetailActivity detail = OrderTab.startNext(confirm);
        settle();
        // A newly placed order shows the dispatch-pending title.
        assertEquals("正在为您派单", ((TextView) detail.findViewById(R.id.tv_order_status_title)).getText().toString());
    }

    @Test
    public void theSamePlaceBothWaysIsRefusedThoughTheTimeGetsAPrice() throws Exception {
        loginAs("13800000006");
        OrderTab tab = OrderTab.open("北京", new HighEndMovingFragment());
        settle();
        OrderTab.pickInPicker(tab.clickToScreen(R.id.rl_address1), "国贸商城");
        OrderTab.pickInPicker(tab.clickToScreen(R.id.rl_address2), "国贸商城");
        tab.pickTime(1, 2);
        tab.view(R.id.btn_submit).performClick();
        // The toast is read right after the click, with no settle in between, and asks the user to
        // reselect the addresses because the price failed.
        assertEquals("价格计算失败，请重新选择订单地址后重试", ShadowToast.getTextOfLatestToast());
    }
}
