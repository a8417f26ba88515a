/*
 * Builds the form for three order calls by wrapping one RequestParams, which getParams hands to
 * the service. Each constructor fills the form once. poiList is always sent as the JSON text of
 * the point list, "[]" when none is given, and int values go in through putInt. The price form and
 * the order form share keys, so a key in the price form must match the bean's JSON name for the
 * same value.
 */
package cn.bravonix.housemoving.network;

import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.newlevel.beans.PlaceOrderInfoBean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单请求参数: the form of Order/detail (orderNum), Order/evaluatePrice (the price inputs) and
 * Order/update (the whole PlaceOrderInfoBean). Price inputs use the same keys as the order bean,
 * so one form describes an order in both calls: orderCity, CarType, orderType, Kilometer,
 * TransTime, square, disabledReset, couponsId and poiList (JSON array of BRPoi).
 */
public class OrderRequestParam {

    /**
     * One Gson shared by all instances, for the point list and for the bean tree.
     */
    private static final Gson GSON = new Gson();

    private final RequestParams params = new RequestParams();

    /**
     * 订单详情
     */
    public OrderRequestParam(String orderNum) {
        params.put("orderNum", orderNum);
    }

    /**
     * 估价
     *
     * @param city          city name
     * @param carType       car type (0 when the service has none)
     * @param orderType     service type
     * @param kilometer     distance in whole kilometres
     * @param transTime     move time, epoch seconds (0 when not chosen yet)
     * @param square        area in square metres (0 when the service has none)
     * @param couponsId     chosen coupon, 0 for the best one
     * @param pois          move-out and move-in points
     * @param disabledReset disabledReset flag of the service
     */
    public OrderRequestParam(String city, int carType, int orderType, int kilometer, long transTime, int square,
                             int couponsId, List<BRPoi> pois, int disabledReset) {
        // A null city is sent as an empty string rather than left out.
        params.put("orderCity", city == null ? "" : city);
        params.putInt("CarType", carType);
        params.putInt("orderType", orderType);
        params.putInt("Kilometer", kilometer);
        // TransTime is a long, so it goes in as text instead of through putInt.
        params.put("TransTime", String.valueOf(transTime));
        params.putInt("square", square);
        params.putInt("couponsId", couponsId);
        params.put("poiList", GSON.toJson(pois == null ? new ArrayList<BRPoi>() : pois));
        params.putInt("disabledReset", disabledReset);
    }

    /**
     * 下单: every field of the bean, under its JSON name; lists and objects as JSON text.
     */
    public OrderRequestParam(int couponsId, PlaceOrderInfoBean orderInfo, List<BRPoi> pois) {
        if (orderInfo != null) {
            // Turning the bean into a JSON tree gives each field under its serialised name.
            JsonObject object = GSON.toJsonTree(orderInfo).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                // Null fields are not sent.
                if (value == null || value.isJsonNull()) {
                    continue;
                }
                // Primitives go in as text, e.g. 3 as "3" and true as "true"; nested lists and
                // objects go in as their JSON text, e.g. [1,2].
                params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        // couponsId and poiList come from the arguments and are written after the bean's own
        // fields.
        params.putInt("couponsId", couponsId);
        params.put("poiList", GSON.toJson(pois == null ? new ArrayList<BRPoi>() : pois));
    }

    public RequestParams getParams() {
        return params;
    }
}
