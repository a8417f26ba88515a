package cn.bravonix.housemoving.pay;

import android.content.Intent;
import android.os.Looper;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.User;
import cn.bravonix.housemoving.network.OrderRequestParam;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.storage.StorageCityAttribute;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the pay and wallet tests: a signed-in user, balance, orders, read back through the app's calls. */
abstract class PayFixture extends BackendTest {

    static final String PHONE = "13900000009";

    static BravoNixService service() {
        return BravoNixNetworkApi.createService(BravoNixService.class);
    }

    /** A paid top-up: User/chargeMoney, then the billing side (this test) marks the trade paid. */
    static void creditBalance(String amount) {
        RequestParams params = new RequestParams();
        params.put("amount", amount);
        params.put("channel", "0");
        backend().markTradePaid(service().chargeMoney(params).to(BackendTest::first).getData().getTradeNum());
    }

    /** A new type-5 order in the city as the ordering screen creates it (Order/update), with the city config stored. */
    static OrderInfoBean newOrder(String city) {
        RequestParams cityParams = new RequestParams();
        cityParams.put("update_time", "0");
        cityParams.put("city", city);
        new StorageCityAttribute().set(service().getCityData(cityParams).to(BackendTest::first).getData());
        List<BRPoi> pois = new ArrayList<>();
        pois.add(poi("人民广场", 31.2304, 121.4737));
        pois.add(poi("陆家嘴", 31.2397, 121.4998));
        long transTime = (System.currentTimeMillis() / 1000 / 3600 + 48) * 3600;
        return service().updateOrder(new OrderRequestParam(city, 3, 5, 10, transTime, 0, 0, pois, 0).getParams())
                .to(BackendTest::first).getData();
    }

    private static BRPoi poi(String address, double lat, double lng) {
        BRPoi poi = new BRPoi();
        poi.setDeliverAddress(address);
        poi.setDeliverLat(lat);
        poi.setDeliverLng(lng);
        poi.setStairs_num("0");
        return poi;
    }

    /** The order as the server now has it (Order/detail). */
    static OrderInfoBean order(String orderNum) {
        return service().getOrderDetail(new OrderRequestParam(orderNum).getParams()).to(BackendTest::first).getData();
    }

    /** The user as the server now has it (User/info). */
    static User user() {
        return service().getUserInfo(new RequestParams()).to(BackendTest::first).getData();
    }


    /** Lets 3 s pass, so the toast of the next action shows. */
    static void letToastsThrough() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static String startedClass(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
