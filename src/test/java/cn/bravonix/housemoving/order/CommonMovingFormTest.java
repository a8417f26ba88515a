/*
 * Fills the type-5 common moving form on the home tab and checks the price it shows. The steps
 * come from OrderFormSteps: openForm, pickAddress, pickFloor, pickTime, fill and follow. Prices
 * are built from a car's base fare for the first 5 km, 6 per further km and 10 per floor. The bill
 * and coupon tests pass results between screens with returnResult, since Robolectric does not
 * deliver activity results itself. The bottom-tab test reads every RecyclerView item by scrolling
 * to it, so that a view holder exists.
 */
package cn.bravonix.housemoving.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.CameraUpdateFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.module.address.activity.CommonMoveSelectAddressActivity;
import cn.bravonix.housemoving.module.time.bean.SectionTime;
import cn.bravonix.housemoving.module.telphone.activity.OneKeyLoginActivity;
import cn.bravonix.housemoving.newlevel.activity.NewPredictCoastDetail1Activity;
import cn.bravonix.housemoving.ui.activity.SelectDisCountActivity;
import cn.bravonix.housemoving.utils.Clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Filling the common moving form (type 5) of the home tab, and its price. */
public class CommonMovingFormTest extends OrderFormSteps {

    @Test
    public void choosingACarShowsItsCrewAndPrice() throws Exception {
        openForm("北京");
        // 108.0 is the first car's base price before any route or floor is set.
        assertEquals("108.0", text(R.id.tv_price));
        ((ViewPager) view(R.id.vp_cars)).setCurrentItem(1);
        // The page change is given 200 ms of looper time before its crew, size and price are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
        assertEquals("1名司机1名搬运工全程搬运", text(R.id.tv_attribute1));
        assertEquals("长宽高2.5*1.4*1.3米", text(R.id.tv_attribute2));
        // The second car's base price is 158.0 instead of 108.0.
        assertEquals("158.0", text(R.id.tv_price));
    }

    @Test
    public void pickedAddressesComeBackAndPriceTheRoute() throws Exception {
        openForm("北京");
        pickAddress(view(R.id.tv_address1), "国贸", "13900000001");
        assertEquals("国贸商城", text(R.id.tv_address1));
        // A move-in address is picked through its row, and an empty phone is accepted.
        pickAddress(moveInRow(0).findViewById(R.id.ll_address_line), "中关村", "");
        assertEquals("中关村广场", ((TextView) moveInRow(0).findViewById(R.id.tv_address)).getText().toString());
        // 国贸商城 to 中关村广场 is 15 km: 108 for the first 5 km, 6 for each further km.
        assertEquals("168.0", text(R.id.tv_price));
    }

    @Test
    public void thePickerRefusesAnotherCityAndAMalformedPhone() throws Exception {
        openForm("北京");
        // The picker's toasts are at least 2 s apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A seven-digit phone is refused with a toast, and the picker stays open.
        CommonMoveSelectAddressActivity picker = pickAddress(view(R.id.tv_address1), "国贸", "1390000");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // The user drags the map to a place in 上海.
        ((TextView) picker.findViewById(R.id.et_phone)).setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((MapView) picker.findViewById(R.id.map_view)).getMap()
                .moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.2397, 121.4998), 18));
        settle();
        picker.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("请选择同城地址", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // Nothing was returned to the form, so its first address is still empty.
        assertEquals("", text(R.id.tv_address1));
    }

    @Test
    public void moveInRowsStopAtThree() throws Exception {
        openForm("北京");
        ViewGroup rows = view(R.id.ll_receiving_addresses);
        // Row 0's icon adds a row, as does row 1's. At three rows, the third row's icon removes a
        // row instead, which brings the count back to two.
        moveInRow(0).findViewById(R.id.iv_icon).performClick();
        moveInRow(1).findViewById(R.id.iv_icon).performClick();
        assertEquals(3, rows.getChildCount());
        moveInRow(2).findViewById(R.id.iv_icon).performClick();
        assertEquals(2, rows.getChildCount());
    }

    @Test
    public void choosingAFloorSetsItsLabelAndReprices() throws Exception {
        openForm("北京");
        // Floor index 2 is labelled "3楼" and adds 2 floors at 10 each: 108 + 20 = 128.
        pickFloor(fragment, view(R.id.tv_floor1), 2);
        assertEquals("3楼", text(R.id.tv_floor1));
        assertEquals("128.0", text(R.id.tv_price));
    }

    @Test
    public void choosingATimeShowsIt() throws Exception {
        openForm("北京");
        android.widget.PopupWindow picker = pickTime(1, 10);
        // No hour outside the service hours, 07:00 to 21:00, is offered as free.
        RecyclerView slots = picker.getContentView().findViewById(R.id.recycler_day_time);
        // Times are zero-padded "HH:mm", so string comparison orders them. Each slot must be full
        // or lie from 07:00 up to but not including 21:00.
        for (SectionTime slot : ((BaseQuickAdapter<SectionTime, ?>) slots.getAdapter()).getData()) {
            assertTrue(slot.getTime(), slot.getStatus() == SectionTime.FULLSELECT
                    || slot.getTime().compareTo("07:00") >= 0 && slot.getTime().compareTo("21:00") < 0);
        }
        // A slot of the second day of the list, shown in the app's time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The text is parsed in Clock's time zone, so the chosen time compares correctly with
        // Clock's now.
        format.setTimeZone(Clock.getCalendar().getTimeZone());
        long chosen = format.parse(text(R.id.tv_time)).getTime();
        long now = Clock.getCalendar().getTimeInMillis();
        // 2 * 86400000 ms is 48 hours, so the chosen slot lies after now and within two days of
        // it.
        assertTrue(text(R.id.tv_time), chosen > now && chosen < now + 2 * 86400000L);
    }

    @Test
    public void thePriceDetailsListTheBillBehindTheLoginGate() throws Exception {
        openForm("北京");
        fill();
        view(R.id.ll_price_inner_bar).performClick();
        settle();
        // When logged out, the price bar opens the one-key login screen instead of the details.
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        loginAs("13900000002");
        NewPredictCoastDetail1Activity details = follow(view(R.id.ll_price_inner_bar), NewPredictCoastDetail1Activity.class);
        RecyclerView bill = details.findViewById(R.id.cost_detail_recycler);
        layout(bill);
        StringBuilder rows = new StringBuilder();
        // The last row is left out: it is the row pick() taps to open coupons.
        for (int i = 0; i < bill.getChildCount() - 1; i++) {
            rows.append(((TextView) bill.getChildAt(i).findViewById(R.id.tv_left_info)).getText()).append(' ')
                    .append(((TextView) bill.getChildAt(i).findViewById(R.id.tv_right_price)).getText()).append(';');
        }
        // The total is 108 base, plus 10 extra km at 6 each (60), plus 2 floors at 10 each (20),
        // making 188.
        assertEquals("总价预估 188元;起步价(5公里内) 108元;超里程费(10公里) 60元;楼层费(2层) 20元;", rows.toString());
    }

    @Test
    public void aChosenCouponLowersThePriceAndNoCouponRestoresIt() throws Exception {
        loginAs("13900000003");
        openForm("北京");
        fill();
        String withCoupon = text(R.id.tv_price);
        NewPredictCoastDetail1Activity details = follow(view(R.id.ll_price_inner_bar), NewPredictCoastDetail1Activity.class);
        RecyclerView bill = details.findViewById(R.id.cost_detail_recycler);

        SelectDisCountActivity coupons = follow(details, pick(bill), SelectDisCountActivity.class);
        coupons.findViewById(R.id.common_right_button).performClick();
        // The coupon screen's result is handed back to the details screen, whose settle() lets the
        // form reprice.
        returnResult(details, coupons);
        // The welcome coupon (20 off) applied by itself; without a coupon the full price shows.
        assertEquals("168.0", withCoupon);
        assertEquals("188.0", text(R.id.tv_price));

        coupons = follow(details, pick(bill), SelectDisCountActivity.class);
        // Tapping the first coupon restores the discounted price.
        tapRow(coupons.findViewById(R.id.lv_discounts), 0);
        returnResult(details, coupons);
        assertEquals(withCoupon, text(R.id.tv_price));
    }

    /** The texts of a view and its children, each followed by "|". */
    static String texts(android.view.View v) {
        // A TextView ends the recursion. Other views add nothing themselves, and groups join their
        // children's texts in child order.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private static android.view.View pick(RecyclerView bill) {
        layout(bill);
        // Layout must run first. findViewHolderForAdapterPosition gives null for an item that has
        // no laid-out view.
        return bill.findViewHolderForAdapterPosition(bill.getAdapter().getItemCount() - 1).itemView;
    }

    private static void returnResult(Activity to, Activity from) throws Exception {
        ShadowActivity result = shadowOf(from);
        assertTrue(from.isFinishing());
        // The result is delivered as if it came from the request that started the from screen, and
        // settle() lets the receiver act on it.
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), result.getResultCode(), result.getResultIntent());
        settle();
    }

    @Test
    public void theBottomTabsShowIntroductionChargesReviewsAndFaq() throws Exception {
        loginAs("13900000004");
        // Before the review the comments answer is empty; here it comes last, and its tab is left out.
        backend().delay("Order/getGoodComments", 300);
        reviewedOrder();
        // While the comments answer is delayed, the reviewed order's screen shows only three tabs.
        assertEquals(3, ((TabLayout) view(R.id.tab_layout)).getTabCount());
        openForm("北京");
        TabLayout tabs = view(R.id.tab_layout);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(tabs.getTabAt(i).getText()).append(' ');
        }
        assertEquals("服务介绍 收费标准 用户评价 常见问题 ", names.toString());
        RecyclerView items = view(R.id.tab_rv);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            // Each item is scrolled into place and laid out before its holder is read, since
            // off-screen positions have no holder.
            items.scrollToPosition(i);
            layout(items);
            shown.append(texts(items.findViewHolderForAdapterPosition(i).itemView));
        }
        assertTrue(shown.toString(), shown.toString().contains("服务介绍|专业搬家团队|"));
        assertTrue(shown.toString(), shown.toString().contains("小面包车1名司机|起步价108元(5公里内)超里程6元/公里楼层费10元/层|"));
        assertTrue(shown.toString(), shown.toString().contains("|师傅很细心|王师傅|"));
        assertTrue(shown.toString(), shown.toString().contains("怎么收费？|"));
    }
}
