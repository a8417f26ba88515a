package cn.bravonix.housemoving.account;

import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.network.OrderRequestParam;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account tests: a signed-in user at home, and finding what the screens show. */
abstract class AccountFixture extends BackendTest {

    static final String PHONE = "13900000010";

    /** Lets the clock pass the app's pause between toasts, so that the next toast shows. */
    static void pastToastPause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Clicks after the toast pause has passed and returns the toast text then showing. */
    static String toastOn(View button) {
        pastToastPause();
        button.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    static BravoNixService service() {
        return BravoNixNetworkApi.createService(BravoNixService.class);
    }

    /** Logs in and opens home in Beijing, which stores the user (User/info) as the app does. */
    static Main2Activity loggedInAtHome() throws InterruptedException {
        loginAs(PHONE);
        return home();
    }

    /**
     * Tops the balance up by the amount (User/chargeMoney, then the billing side marks it paid) and pays a new
     * Beijing move from the balance (Order/update, Order/affirm), which makes its price invoiceable.
     */
    static void paidMove(String topUp) {
        RequestParams charge = new RequestParams();
        charge.put("amount", topUp);
        charge.put("channel", "0");
        backend().markTradePaid(service().chargeMoney(charge).to(BackendTest::first).getData().getTradeNum());
        List<BRPoi> pois = new ArrayList<>();
        pois.add(poi("国贸商城", 39.9093, 116.4590));
        pois.add(poi("望京SOHO", 39.9965, 116.4807));
        long transTime = (System.currentTimeMillis() / 1000 / 3600 + 48) * 3600;
        OrderInfoBean order = service().updateOrder(new OrderRequestParam("北京", 3, 5, 10, transTime, 0, 0, pois, 0)
                .getParams()).to(BackendTest::first).getData();
        RequestParams pay = new RequestParams();
        pay.put("orderNum", order.getOrderNum());
        pay.putInt("payMethod", 1);
        service().affirmOrder(pay).to(BackendTest::first);
    }

    private static BRPoi poi(String address, double lat, double lng) {
        BRPoi poi = new BRPoi();
        poi.setDeliverAddress(address);
        poi.setDeliverCity("北京");
        poi.setDeliverLat(lat);
        poi.setDeliverLng(lng);
        poi.setStairs_num("0");
        return poi;
    }
}
