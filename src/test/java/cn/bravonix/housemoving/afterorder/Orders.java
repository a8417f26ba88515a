/*
 * Places orders on the test backend through the same service calls the ordering screen makes, a
 * price evaluation and then updateOrder, for a fixed pair of Beijing stops tomorrow at a chosen
 * hour. detail reads an order back as the service currently reports it. Each response is unwrapped
 * with BackendTest::first before its data is used.
 */
package cn.bravonix.housemoving.afterorder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.network.OrderRequestParam;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.PlaceOrderInfoBean;

/** Test helper: places an order through the app's own service calls, as the ordering screen does. */
final class Orders {

    private Orders() {
    }

    /** Tomorrow at the hour, epoch seconds. */
    static long tomorrowAt(int hour) {
        // Moves one day ahead in the default time zone and clears minutes, seconds and
        // milliseconds, so calls made on the same day agree; for example, hour 10 gives tomorrow
        // at 10:00:00.000 local time, divided by 1000 to get seconds.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /**
     * Every stop is built with the deliver fields and zero stairs, and the city is set to Beijing.
     */
    private static BRPoi poi(String name, String address, double lat, double lng) {
        BRPoi p = new BRPoi();
        p.setDeliver(name);
        p.setDeliverAddress(address);
        p.setDeliverCity("北京");
        p.setDeliverLat(lat);
        p.setDeliverLng(lng);
        p.setStairs_num("0");
        return p;
    }

    /** An order of the type (5 common, 8 long distance) in Beijing, tomorrow at 10:00; flag 1500. */
    static OrderInfoBean place(int orderType) {
        return place(orderType, 10);
    }

    /** The same, tomorrow at the hour. */
    static OrderInfoBean place(int orderType, int hour) {
        List<BRPoi> pois = new ArrayList<>();
        pois.add(poi("望京SOHO", "朝阳区望京街10号", 39.9962, 116.4806));
        pois.add(poi("中关村广场", "海淀区中关村大街1号", 39.9834, 116.3162));
        BravoNixService service = BravoNixNetworkApi.createService(BravoNixService.class);
        // The price is evaluated first, as on the ordering screen; its result is not used here.
        service.evaluatePrice(new OrderRequestParam("北京", 3, orderType, 15, tomorrowAt(hour), 0, 0, pois, 0)
                .getParams()).to(BackendTest::first);
        PlaceOrderInfoBean bean = new PlaceOrderInfoBean();
        bean.setCarType(3);
        bean.setKilometer(15);
        // The transport time and the single service time both come from the same hour.
        bean.setTransTime(tomorrowAt(hour));
        bean.setOrderCity("北京");
        bean.setOrderType(orderType);
        bean.setOrderFrom("13");
        List<Long> times = new ArrayList<>();
        times.add(tomorrowAt(hour));
        bean.setServiceTimes(times);
        // The data in the response is the placed order, whose number the tests pass to the backend
        // and to the screens.
        return service.updateOrder(new OrderRequestParam(0, bean, pois).getParams()).to(BackendTest::first).getData();
    }

    /** The order as Order/detail answers it now. */
    static OrderInfoBean detail(String orderNum) {
        return BravoNixNetworkApi.createService(BravoNixService.class)
                .getOrderDetail(new OrderRequestParam(orderNum).getParams()).to(BackendTest::first).getData();
    }
}
