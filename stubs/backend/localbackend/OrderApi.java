/*
 * Local replacement for the app's backend, which can't be had here: placing orders. The price is
 * computed from the city's car tariff and the route (haversine over the stops), coupons lower what
 * is payable; Order/update creates the order (flag 1500), Pay/directPay sends it to dispatch (1501),
 * Order/free releases it. Also Coupons/valid, Order/getGoodComments, Order/getInServiceOrder and the
 * OrderInfoBean that every order call answers with.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static localbackend.StartApi.m;
import static localbackend.StartApi.money;

final class OrderApi {

    /** Pay method ids as the pay dialogs pass them: balance 1, Alipay 5, YeePay 9, WeChat 11. */
    static final int PAY_BALANCE = 1;
    static final int PAY_ALIPAY = 5;
    static final int PAY_YEEPAY = 9;
    static final int PAY_WEIXIN = 11;

    /** Cities whose orders are paid online before dispatch (payonoff 1); the others pay after. */
    static final List<String> ONLINE_PAY_CITIES = new ArrayList<>(Arrays.asList("上海"));

    private OrderApi() {
    }

    /** A computed price. */
    static final class Price {
        State.Car car;
        int km;
        double base;
        double distanceFee;
        double stairsFee;
        double total;
        State.Coupon coupon;
        double couponAmount;
        final List<String[]> lines = new ArrayList<>();
    }

    static void register(final LocalBackend b) {
        final State s = b.state;

        // answers CalculatedPriceResultBean
        b.on("Order/evaluatePrice", r -> {
            State.City c = r.city("city", "orderCity");
            int orderType = r.integer(5, "orderType", "ordertype");
            List<State.Poi> pois = pois(r);
            Price p = price(s, c, orderType, r.integer(0, "carType", "CarType", "cartype"), pois,
                    r.integer(-1, "kilometer", "Kilometer", "km", "distance"), r.integer(0, "disabledReset"));
            State.User u = r.userOrNull();
            applyCoupon(s, u, c, orderType, p, r.integer(0, "couponsId", "couponId"));
            return priceJson(p, r.integer(0, "couponsId", "couponId"));
        });

        // answers OrderInfoBean: creates the order (flag 1500) from PlaceOrderInfoBean and the stops
        b.on("Order/update", r -> {
            State.User u = r.user();
            Map<String, String> f = flatten(r);
            LocalBackend.Req q = b.new Req(f);
            State.City c = s.findCity(q.str("orderCity", "city"));
            if (c == null) {
                throw new LocalBackend.ApiError(1, "当前城市暂未开通");
            }
            int orderType = q.integer(5, "orderType", "ordertype");
            if (!c.services.containsKey(orderType)) {
                throw new LocalBackend.ApiError(1, "当前城市暂未开通该服务");
            }
            List<State.Poi> pois = pois(r);
            if (pois.size() < 2) {
                throw new LocalBackend.ApiError(1, "请选择搬出地址和搬入地址");
            }
            long transTime = q.lng(0, "TransTime", "transTime");
            String times = q.str("serviceTimes");
            if (transTime <= 0 && times.startsWith("[")) {
                JsonArray arr = JsonParser.parseString(times).getAsJsonArray();
                if (arr.size() > 0) {
                    transTime = arr.get(0).getAsLong();
                }
            }
            if (transTime <= 0) {
                throw new LocalBackend.ApiError(1, "请选择搬家时间");
            }
            if (transTime < State.now() - 600) {
                throw new LocalBackend.ApiError(1, "搬家时间已过，请重新选择");
            }
            StartApi.Slots.requireServiceHours(transTime);
            if (StartApi.Slots.isFull(s, c, transTime)) {
                throw new LocalBackend.ApiError(1, "该时段已约满，请选择其他时间");
            }
            int disabledReset = q.integer(0, "disabledReset");
            Price p = price(s, c, orderType, q.integer(0, "CarType", "carType"), pois,
                    q.integer(-1, "Kilometer", "kilometer", "km"), disabledReset);
            applyCoupon(s, u, c, orderType, p, q.integer(0, "couponsId", "couponId"));

            // An OrderNum of an unpaid order of the user updates it; anything else creates one.
            State.Order o = s.orders.get(q.str("OrderNum"));
            if (o != null && o.userId == u.id && o.flag == 1500) {
                OrderApi.close(s, o, 1500, "修改订单", "订单信息已修改");
                o.pois.clear();
                o.bill.clear();
                o.couponId = 0;
                o.couponAmount = 0;
            } else {
                o = new State.Order();
                o.num = String.valueOf(s.nextOrderNum++);
            }
            o.userId = u.id;
            o.city = c.name;
            o.type = orderType;
            o.carType = p.car.type;
            o.transTime = transTime;
            o.createTime = State.now();
            o.disabledReset = disabledReset;
            o.square = q.integer(0, "square");
            o.remark = q.str("Remark", "remark");
            o.shipperPhone = q.str("ShipperPhone").isEmpty() ? u.phone : q.str("ShipperPhone");
            o.km = p.km;
            o.pois.addAll(pois);
            o.bill.addAll(p.lines);
            o.total = p.total;
            if (p.coupon != null) {
                o.couponId = p.coupon.id;
                o.couponAmount = p.couponAmount;
                p.coupon.used = true;
            }
            boolean created = !s.orders.containsKey(o.num);
            s.orders.put(o.num, o);
            StartApi.Slots.book(s, c, transTime, 1);
            if (created) {
                progress(o, "下单成功", "订单已提交，等待确认");
            }
            return orderJson(s, o);
        });

        // answers Object: confirms an order that is paid after the service -> dispatch (1501)
        b.on("Pay/directPay", r -> {
            State.User u = r.user();
            State.Order o = own(s, u, r.str("orderNum", "orderid"));
            if (o.flag != 1500) {
                throw new LocalBackend.ApiError(1, "订单状态已变化，请刷新");
            }
            if (isOnlinePay(o)) {
                throw new LocalBackend.ApiError(1, "该订单需先在线支付");
            }
            confirmDetails(r, o);
            dispatch(o);
            return m("orderNum", o.num, "flag", o.flag);
        });

        // answers Object: releases an unpaid order (flag 5200), its slot and its coupon
        b.on("Order/free", r -> {
            State.User u = r.user();
            State.Order o = own(s, u, r.str("orderNum", "orderid"));
            if (o.flag != 1500) {
                throw new LocalBackend.ApiError(1, "订单已确认，不能释放");
            }
            close(s, o, 5200, "订单已关闭", "未确认的订单已释放");
            return m("orderNum", o.num, "flag", o.flag);
        });

        // answers ExpiredCoupons: the user's usable coupons, each marked isEnabled by the filter
        b.on("Coupons/valid", r -> {
            State.User u = r.user();
            JsonObject filter = new JsonObject();
            String raw = r.str("filter");
            if (raw.startsWith("{")) {
                filter = JsonParser.parseString(raw).getAsJsonObject();
            }
            String city = str(filter, "city", r.str("city"));
            int orderType = (int) num(filter, "orderType", r.integer(0, "orderType"));
            double charge = num(filter, "charge", r.dbl(0, "charge"));
            // Usable ones first, then the others (the list marks where the unusable ones begin).
            List<Object> usable = new ArrayList<>();
            List<Object> others = new ArrayList<>();
            for (State.Coupon cp : s.coupons) {
                if (cp.userId == u.id && !cp.used && cp.expire > State.now()) {
                    boolean ok = fits(cp, s.findCity(city), orderType, charge);
                    (ok ? usable : others).add(couponJson(cp, ok ? 1 : 0));
                }
            }
            usable.addAll(others);
            return m("coupons", usable);
        });

        // answers CommentsPagesBean: comments with photos (onlyImg) for the order type
        b.on("Order/getGoodComments", r -> {
            int orderType = r.integer(0, "ordertype", "orderType");
            boolean onlyImg = r.integer(0, "onlyImg") == 1;
            int pageSize = Math.max(1, r.integer(10, "pageSize"));
            int pageIndex = Math.max(1, r.integer(1, "pageIndex"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (State.Driver d : s.drivers.values()) {
                for (Map<String, Object> cm : d.comments) {
                    if ((orderType == 0 || orderType == (Integer) cm.get("orderType"))
                            && ((Integer) cm.get("stat")) >= 4
                            && (!onlyImg || !((List<?>) ((Map<?, ?>) cm.get("multi_info")).get("image")).isEmpty())) {
                        all.add(cm);
                    }
                }
            }
            all.sort((x, y) -> Long.compare((Long) y.get("timestamp"), (Long) x.get("timestamp")));
            List<Object> page = new ArrayList<>();
            for (int i = (pageIndex - 1) * pageSize; i < Math.min(all.size(), pageIndex * pageSize); i++) {
                Map<String, Object> cm = new LinkedHashMap<>(all.get(i));
                cm.put("totalCnt", String.valueOf(all.size()));
                cm.put("stat", String.valueOf(cm.get("stat")));
                cm.remove("timestamp");
                cm.remove("orderType");
                page.add(cm);
            }
            return m("pageIndex", pageIndex, "pageSize", pageSize, "total", all.size(),
                    "pageCount", (all.size() + pageSize - 1) / pageSize, "list", page);
        });

        // answers ServiceOrderNumber: the newest order in service, or ordernum 0
        b.on("Order/getInServiceOrder", r -> {
            State.User u = r.user();
            State.Order found = null;
            for (State.Order o : s.orders.values()) {
                if (o.userId == u.id && o.flag > 1500 && o.flag < 5000) {
                    found = o;
                }
            }
            return found == null ? m("ordernum", 0, "orderflag", 0)
                    : m("ordernum", Long.parseLong(found.num), "orderflag", found.flag);
        });
    }

    // ---------------------------------------------------------------------------------- pricing

    static Price price(State s, State.City c, int orderType, int carType, List<State.Poi> pois, int kmParam, int disabledReset) {
        List<State.Car> cars = c.services.get(orderType);
        if (cars == null || cars.isEmpty()) {
            throw new LocalBackend.ApiError(1, "当前城市暂未开通该服务");
        }
        State.Car car = null;
        for (State.Car x : cars) {
            if (x.type == carType) {
                car = x;
            }
        }
        if (car == null) {
            car = cars.get(0);
        }
        Price p = new Price();
        p.car = car;
        double km = 0;
        boolean located = false;
        for (int i = 1; i < pois.size(); i++) {
            State.Poi a = pois.get(i - 1);
            State.Poi z = pois.get(i);
            if (a.lat != 0 && z.lat != 0) {
                located = true;
                km += State.haversineKm(a.lat, a.lng, z.lat, z.lng);
            }
        }
        p.km = located ? (int) Math.round(km) : Math.max(0, kmParam);
        if (orderType == 6) {
            p.base = disabledReset == 1 ? car.halfDayFee : car.fullDayFee;
            p.lines.add(new String[]{disabledReset == 1 ? "半日套餐" : "全日套餐", money(p.base)});
        } else {
            p.base = car.startPrice;
            p.lines.add(new String[]{"起步价(" + car.startKm + "公里内)", money(p.base)});
        }
        int overKm = Math.max(0, p.km - car.startKm);
        p.distanceFee = State.round2(overKm * car.pricePerKm);
        if (p.distanceFee > 0) {
            p.lines.add(new String[]{"超里程费(" + overKm + "公里)", money(p.distanceFee)});
        }
        int floors = 0;
        for (State.Poi poi : pois) {
            floors += Math.max(0, poi.stairs);
        }
        p.stairsFee = State.round2(floors * car.stairsPerFloor);
        if (p.stairsFee > 0) {
            p.lines.add(new String[]{"楼层费(" + floors + "层)", money(p.stairsFee)});
        }
        p.total = State.round2(p.base + p.distanceFee + p.stairsFee);
        return p;
    }

    /** couponsId -1: none; 0: the best that fits (when logged in); above 0: that coupon if it fits. */
    static void applyCoupon(State s, State.User u, State.City c, int orderType, Price p, int couponsId) {
        if (u == null || couponsId < 0) {
            return;
        }
        State.Coupon best = null;
        for (State.Coupon cp : s.coupons) {
            if (cp.userId != u.id || cp.used || cp.expire <= State.now() || !fits(cp, c, orderType, p.total)) {
                continue;
            }
            if (couponsId > 0 ? cp.id == couponsId : (best == null || cp.amount > best.amount)) {
                best = cp;
            }
        }
        if (couponsId > 0 && best == null) {
            throw new LocalBackend.ApiError(1, "该优惠券不可用于本订单");
        }
        if (best != null) {
            p.coupon = best;
            p.couponAmount = Math.min(best.amount, p.total);
        }
    }

    static boolean fits(State.Coupon cp, State.City c, int orderType, double charge) {
        return (cp.city.isEmpty() || (c != null && cp.city.equals(c.name)))
                && (cp.orderType == 0 || cp.orderType == orderType)
                && charge >= cp.minCharge;
    }

    static Map<String, Object> priceJson(Price p, int requestedCoupon) {
        double need = State.round2(p.total - p.couponAmount);
        List<Object> bill = new ArrayList<>();
        for (String[] l : p.lines) {
            bill.add(m("billName", l[0], "billMount", l[1] + "元", "desc", "", "type", 0));
        }
        return m("needPay", need, "showPay", need,
                "original_price", money(p.total),
                "couponsId", p.coupon != null ? p.coupon.id : (requestedCoupon < 0 ? -1 : 0),
                "couponsDisplay", State.round2(p.couponAmount),
                "resetDiscount", 0, "kilometer", p.km, "manualNo", 0, "arriveTime", "", "nightFree", "", "nightFreeTips", "",
                "carryMoney", 0,
                "fareInfo", m("basicInfo", m("fare", p.base, "start_price", money(p.car.startPrice), "start_km", String.valueOf(p.car.startKm),
                                "desc", "起步价" + money(p.car.startPrice) + "元(" + p.car.startKm + "公里内)"),
                        "extraInfo", m("fare", p.distanceFee, "up_price", money(p.car.pricePerKm), "up_km", Math.max(0, p.km - p.car.startKm)),
                        "Preferential_Amount", State.round2(p.couponAmount),
                        "extraSquare", m("fare", 0, "up_square", 0, "up_price", 0, "st_squre", 0),
                        "back", m("fare", 0, "rate", 0, "name", ""),
                        "premium", m("fare", 0, "rate", 0, "name", ""),
                        "nightMoneyInfo", m("fare", 0), "carryMoneyInfo", m("fare", p.stairsFee),
                        "moreDestMoneyInfo", m("fare", 0), "resetFare", m("fare", 0), "fare", p.total),
                "billinfo", bill);
    }

    // ---------------------------------------------------------------------------------- params

    /** The stops: the first param that holds a JSON array of BRPoi objects. */
    static List<State.Poi> pois(LocalBackend.Req r) {
        for (String key : new String[]{"pois", "poiList", "poi", "poilist"}) {
            String v = r.str(key);
            if (v.startsWith("[")) {
                return parsePois(JsonParser.parseString(v).getAsJsonArray());
            }
        }
        for (String v : r.params.values()) {
            if (v.startsWith("[{") && v.contains("deliver")) {
                return parsePois(JsonParser.parseString(v).getAsJsonArray());
            }
        }
        return new ArrayList<>();
    }

    private static List<State.Poi> parsePois(JsonArray arr) {
        List<State.Poi> list = new ArrayList<>();
        for (JsonElement e : arr) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject o = e.getAsJsonObject();
            State.Poi p = new State.Poi();
            p.name = str(o, "deliver", "");
            p.address = str(o, "deliverAddress", "");
            p.phone = str(o, "deliverPhone", "");
            p.city = str(o, "deliverCity", "");
            p.district = str(o, "deliverDistrict", "");
            p.lat = num(o, "deliverLat", 0);
            p.lng = num(o, "deliverLng", 0);
            p.stairs = (int) num(o, "stairs_num", 0);
            p.uuid = str(o, "uuid", "");
            p.vlan = (int) num(o, "vlan", 0);
            p.subAddress = str(o, "subAddress", "");
            list.add(p);
        }
        return list;
    }

    /** The params with every JSON-object value (PlaceOrderInfoBean) spread into plain keys. */
    static Map<String, String> flatten(LocalBackend.Req r) {
        Map<String, String> f = new LinkedHashMap<>(r.params);
        for (String v : r.params.values()) {
            if (v.startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(v).getAsJsonObject().entrySet()) {
                        if (!f.containsKey(e.getKey())) {
                            JsonElement x = e.getValue();
                            f.put(e.getKey(), x.isJsonPrimitive() ? x.getAsString() : x.toString());
                        }
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all
                }
            }
        }
        return f;
    }

    static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    static double num(JsonObject o, String key, double def) {
        try {
            String v = str(o, key, "");
            return v.isEmpty() ? def : Double.parseDouble(v.replace("f", ""));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---------------------------------------------------------------------------------- orders

    static State.Order own(State s, State.User u, String orderNum) {
        State.Order o = s.orders.get(orderNum);
        if (o == null || o.userId != u.id) {
            throw new LocalBackend.ApiError(1, "订单不存在");
        }
        return o;
    }

    static boolean isOnlinePay(State.Order o) {
        return ONLINE_PAY_CITIES.contains(o.city);
    }

    /** remark, extraService, tips as the confirm screens send them. */
    static void confirmDetails(LocalBackend.Req r, State.Order o) {
        if (r.params.containsKey("remark")) {
            o.remark = r.str("remark");
        }
        if (r.params.containsKey("extraService")) {
            o.extraService = r.str("extraService");
        }
    }

    static void dispatch(State.Order o) {
        o.flag = 1501;
        o.payTime = State.now();
        progress(o, "订单已确认", "正在为您派单");
    }

    static void close(State s, State.Order o, int flag, String operation, String desc) {
        if (o.flag < 3000 || o.flag == 1500) {
            State.City c = s.findCity(o.city);
            if (c != null) {
                StartApi.Slots.book(s, c, o.transTime, -1);
            }
        }
        if (o.flag == 1500 && o.couponId > 0) {
            for (State.Coupon cp : s.coupons) {
                if (cp.id == o.couponId) {
                    cp.used = false;
                }
            }
        }
        o.flag = flag;
        progress(o, operation, desc);
    }

    static void progress(State.Order o, String operation, String desc) {
        o.progress.add(0, new String[]{operation, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), desc});
    }

    static String statusDesc(State.Order o) {
        switch (o.flag) {
            case 1500:
                return isOnlinePay(o) ? "待支付" : "待确认";
            case 1501:
                return "正在为您派单";
            case 3000:
                return "司机已接单";
            case 3300:
                return "司机已出发";
            case 4000:
                return "司机已到达搬出地";
            case 4150:
                return "正在前往搬入地";
            case 4600:
                return "已到达搬入地";
            case 5000:
                return o.due() > 0 ? "待支付费用" : (o.commented ? "已完成" : "待评价");
            case 5100:
                return "订单已取消";
            default:
                return o.flag > 5000 ? "订单已关闭" : "处理中";
        }
    }

    static Map<String, Object> orderJson(State s, State.Order o) {
        State.User u = s.users.get(o.userId);
        double balance = u == null ? 0 : State.round2(u.balance);
        boolean online = isOnlinePay(o);
        boolean hasDriver = o.driverId != 0 && o.flag >= 3000 && o.flag <= 5000;
        int needPay = (o.flag == 1500 && online) || (o.flag == 5000 && o.due() > 0) ? 1 : 0;
        List<Object> bill = new ArrayList<>();
        for (String[] l : o.bill) {
            bill.add(m("billName", l[0], "billMount", l[1] + "元"));
        }
        if (o.tailFee > 0) {
            bill.add(m("billName", "路线变更费", "billMount", money(o.tailFee) + "元"));
        }
        if (o.couponAmount > 0) {
            bill.add(m("billName", "优惠券抵扣", "billMount", "-" + money(o.couponAmount) + "元"));
        }
        List<String> topDesc = new ArrayList<>();
        topDesc.add(statusDesc(o));
        Map<String, Object> status = m("Flag", o.flag, "Desc", statusDesc(o),
                "subDesc", o.flag == 1501 ? "正在为您寻找附近司机" : (hasDriver ? "司机 " + s.drivers.get(o.driverId).name : ""),
                "topDesc", topDesc,
                "isNeedPay", needPay,
                "isCancelable", o.flag >= 1500 && o.flag <= 4000 ? 1 : 0,
                "isNeedConfirmReceipt", 0, "isNeedConfirmCollections", 0,
                "isNeedComment", o.flag == 5000 && o.due() <= 0 && !o.commented ? 1 : 0,
                "isAgainOrder", o.flag >= 5000 ? 1 : 0,
                "isConnectDriver", hasDriver && o.flag < 5000 ? 1 : 0,
                "isTraceDriver", hasDriver && o.flag < 4600 ? 1 : 0,
                "modifyTimeabled", o.flag > 1500 && o.flag <= 3000 ? 1 : 0,
                "modifyCarabled", o.flag > 1500 && o.flag <= 3000 ? 1 : 0,
                "imMsgabled", hasDriver && o.flag < 5000 ? 1 : 0);
        List<Object> pois = new ArrayList<>();
        for (State.Poi p : o.pois) {
            pois.add(m("OrderNum", o.num, "deliver", p.name, "deliverPhone", p.phone, "deliverAddress", p.address,
                    "deliverLng", String.valueOf(p.lng), "deliverLat", String.valueOf(p.lat), "deliverCity", p.city,
                    "deliverDistrict", p.district, "stairs_num", String.valueOf(p.stairs), "subAddress", p.subAddress,
                    "uuid", p.uuid, "vlan", p.vlan, "deliverType", 0, "deliverRemark", "", "stairs_num_desc", "",
                    "deliverSubaddress", p.subAddress));
        }
        List<Object> payMethods = new ArrayList<>();
        payMethods.add(m("id", PAY_BALANCE, "name", "余额支付", "detailName", "可用余额" + money(balance) + "元", "description", "",
                "coupons", 0, "flag", 0, "operate", 1, "defaults", balance >= o.due() && o.due() > 0 ? 1 : 0,
                "isBalance", 1, "balance", balance, "selected", false));
        payMethods.add(m("id", PAY_WEIXIN, "name", "微信支付", "detailName", "", "description", "", "coupons", 0, "flag", 0,
                "operate", 1, "defaults", balance >= o.due() && o.due() > 0 ? 0 : 1, "isBalance", 0, "balance", 0, "selected", false));
        payMethods.add(m("id", PAY_ALIPAY, "name", "支付宝支付", "detailName", "", "description", "", "coupons", 0, "flag", 0,
                "operate", 1, "defaults", 0, "isBalance", 0, "balance", 0, "selected", false));
        Map<String, Object> j = m("OrderNum", o.num,
                "TransTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.transTime * 1000)),
                "CarType", o.carType,
                "CarTypeName", carName(s, o),
                "Kilometer", o.km,
                "orderType", o.type,
                "orderCity", o.city,
                "OrderFlag", o.flag,
                "orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.createTime * 1000)),
                "flagTime", o.progress.isEmpty() ? "" : o.progress.get(0)[1],
                "remark", o.remark,
                "square", o.square,
                "start_stairs_num", o.pois.isEmpty() ? 0 : o.pois.get(0).stairs,
                "end_stairs_num", o.pois.isEmpty() ? 0 : o.pois.get(o.pois.size() - 1).stairs,
                "needPay", (float) o.due(),
                "noPay", (float) o.due(),
                "price", (float) o.payable(),
                "pay", (float) o.paid,
                "extraPay", (float) o.tailFee,
                "billTotal", money(o.total + o.tailFee),
                "preferential", (float) o.couponAmount,
                "couponsId", o.couponId,
                "frontMoney", 0,
                "tips", "",
                "warning", "下单后司机将在约定时间上门，超出起步里程按公里计费",
                "yellowStripWords", "",
                "payKnowWords", "费用以实际服务为准",
                "ShipperPhone", o.shipperPhone,
                "Did", o.flag >= 3000 ? o.driverId : 0,
                "payTime", o.payTime,
                "timediff", Math.max(0, State.now() - o.payTime),
                "tip", 0, "isColsed", o.flag > 5000 ? 1 : 0, "collectCharges", 0, "carringType", 0, "isBack", 0, "receiptType", 0,
                "bigStr", "", "czStr", "",
                "share", m("url", "", "desc", "", "title", "", "count", 0),
                "billinfo", bill,
                "isNightNoCar", 0, "robbings", 0,
                "disabledReset", o.disabledReset,
                "affirmTips", m("content", "请核对订单信息", "subcontent", "确认后将为您派单", "imgurl", ""),
                "imGroupId", o.imGroupId == null ? "" : o.imGroupId,
                "imtips", m("topH", "", "title", "联系司机", "detail", "可在线与司机沟通搬家细节"),
                "payonoff", online ? 1 : 0,
                "payButtonTxt", online ? "立即支付" : "确认下单",
                "poiList", pois,
                "payMethod", payMethods,
                "feesLabel", Arrays.asList("超出起步里程按公里计费", "楼层费按实际楼层计算"),
                "receiptImg", "",
                "payInfo", m("id", 0, "name", online ? "在线支付" : "服务后支付"),
                "OrderStatus", status);
        if (hasDriver) {
            j.put("driverInfo", AfterOrderApi.driverJson(s, s.drivers.get(o.driverId), s.users.get(o.userId)));
        }
        return j;
    }

    static String carName(State s, State.Order o) {
        State.City c = s.findCity(o.city);
        State.Car car = c == null ? null : c.car(o.type, o.carType);
        return car == null ? "" : car.name;
    }

    static Map<String, Object> couponJson(State.Coupon cp, int enabled) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return m("couponsId", String.valueOf(cp.id),
                "title", cp.name,
                "desc", cp.minCharge > 0 ? "满" + money(cp.minCharge) + "元可用" : "无门槛",
                "validTimeDesc", "有效期至" + df.format(new Date(cp.expire * 1000)),
                "orderType", "搬家券",
                "couponsType", "1",
                "price", money(cp.amount),
                "status", cp.used ? "1" : (cp.expire <= State.now() ? "2" : "0"),
                "isEnabled", enabled,
                "city", cp.city);
    }
}
