/*
 * Local replacement for the app's backend, which can't be had here: after ordering. The order
 * list, detail, progress and bill; cancel, change of time or car; dispute, complaint, rating;
 * drivers (favourites, comments, privacy number); IM group and signature; the upload token. The
 * driver side is driverStep, a test-only control call that stands in for the driver app.
 */
package localbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static localbackend.StartApi.m;
import static localbackend.StartApi.money;

final class AfterOrderApi {

    static final List<Integer> DRIVER_FLAGS = Arrays.asList(1501, 3000, 3300, 4000, 4150, 4600, 5000);
    /** Fee for cancelling once the driver has set out. */
    static final double CANCEL_FEE = 20;

    private AfterOrderApi() {
    }

    static void register(final LocalBackend b) {
        final State s = b.state;

        // answers List<OrderInfoBean>: type 0 all, 1 in service, 2 to evaluate; newest first, paged
        b.on("Order/list", r -> {
            State.User u = r.user();
            int type = r.integer(0, "type");
            int pageSize = Math.max(1, r.integer(10, "pageSize"));
            int pageIndex = Math.max(1, r.integer(1, "pageIndex"));
            List<State.Order> mine = new ArrayList<>();
            for (State.Order o : s.orders.values()) {
                if (o.userId != u.id) {
                    continue;
                }
                boolean inService = o.flag >= 1500 && o.flag < 5000 || (o.flag == 5000 && o.due() > 0);
                boolean toEvaluate = o.flag == 5000 && o.due() <= 0 && !o.commented;
                if (type == 0 || (type == 1 && inService) || (type == 2 && toEvaluate)) {
                    mine.add(0, o);
                }
            }
            List<Object> page = new ArrayList<>();
            for (int i = (pageIndex - 1) * pageSize; i < Math.min(mine.size(), pageIndex * pageSize); i++) {
                page.add(OrderApi.orderJson(s, mine.get(i)));
            }
            return page;
        });

        // answers OrderInfoBean
        b.on("Order/detail", r -> OrderApi.orderJson(s, OrderApi.own(s, r.user(), r.str("orderNum", "orderId", "ordernum"))));

        // answers List<OrderDetail.Progress{operation, time, desc}>, newest first
        b.on("Order/progress", r -> {
            State.Order o = OrderApi.own(s, r.user(), r.str("orderNum", "orderId"));
            List<Object> list = new ArrayList<>();
            for (String[] p : o.progress) {
                list.add(m("operation", p[0], "time", p[1], "desc", p[2]));
            }
            return list;
        });

        // answers mode.OrderCoast
        b.on("Order/billInfo", r -> {
            State.Order o = OrderApi.own(s, r.user(), r.str("orderNum", "orderId"));
            List<Object> bill = new ArrayList<>();
            bill.add(m("billCode", "0", "billType", "订单总额", "billMount", money(o.total + o.tailFee)));
            for (String[] l : o.bill) {
                bill.add(m("billCode", "10", "billType", l[0], "billMount", l[1]));
            }
            if (o.tailFee > 0) {
                bill.add(m("billCode", "75", "billType", "路线变更费", "billMount", money(o.tailFee)));
            }
            bill.add(m("billCode", "30", "billType", "优惠券抵扣", "billMount", o.couponAmount > 0 ? money(o.couponAmount) : "-1"));
            Map<String, Object> extra = m("travelChange", o.tailFee > 0 ? "实际路线比预估多" + money(o.tailFee) + "元" : "",
                    "installTime", "", "extraPaymentModeMsg", "", "loadTime", "",
                    "load", new ArrayList<>(), "install", m("total", 0, "start", 0, "end", 0));
            List<Object> pois = new ArrayList<>();
            for (State.Poi p : o.pois) {
                pois.add(m("deliver", p.name, "deliverAddress", p.address, "deliverLat", String.valueOf(p.lat),
                        "deliverLng", String.valueOf(p.lng), "deliverCity", p.city, "stairs_num", String.valueOf(p.stairs)));
            }
            return m("billInfo", bill,
                    "extraDetail", extra,
                    "poiList", pois,
                    "cancelTips", o.flag == 5100 && o.cancelReason != null ? "订单已取消：" + o.cancelReason : "",
                    "orderType", String.valueOf(o.type),
                    "hasPay", o.due() > 0 ? 0 : 1,
                    "hasAppeal", o.appealed ? 1 : 0,
                    "hasExtraPay", o.tailFee > 0 ? "1" : "0",
                    "carType", String.valueOf(o.carType),
                    "orderCity", o.city,
                    "noPay", money(o.due()),
                    "orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.createTime * 1000)));
        });

        // answers CancelWordBean: reasons and a fee note that depends on the flag
        b.on("Order/cancelWin", r -> {
            State.Order o = OrderApi.own(s, r.user(), r.str("orderId", "orderNum"));
            int fee = o.flag >= 3300 ? (int) CANCEL_FEE : 0;
            return m("cancelReason", Arrays.asList("计划有变，不需要搬家了", "时间选错了", "地址填错了", "司机要求取消", "价格太高"),
                    "fee", fee,
                    "tips", fee > 0 ? "司机已出发，取消将收取<font color=\"#FF5100\">" + fee + "元</font>空驶费"
                            : "司机出发前取消<font color=\"#FF5100\">免费</font>");
        });

        // answers Object: closes the order (flag 5100); a fee applies once the driver set out
        b.on("Order/cancel", r -> {
            State.User u = r.user();
            State.Order o = OrderApi.own(s, u, r.str("orderNum", "orderId"));
            if (o.flag > 4000) {
                throw new LocalBackend.ApiError(1, "服务已开始，无法取消，请联系客服");
            }
            String reason = r.str("reason");
            if (reason.isEmpty()) {
                throw new LocalBackend.ApiError(1, "请选择取消原因");
            }
            double fee = o.flag >= 3300 ? CANCEL_FEE : 0;
            o.cancelReason = reason;
            // Whatever was paid comes back to the balance, less the fee.
            double refund = State.round2(o.paid - fee);
            if (refund > 0) {
                u.balance = State.round2(u.balance + refund);
                u.consumes.add(new Object[]{refund, (int) Long.parseLong(o.num), 1, State.now(), "取消退款"});
            } else if (refund < 0) {
                u.arrears = State.round2(u.arrears - refund);
            }
            if (fee > 0) {
                o.bill.add(new String[]{"取消费", money(fee)});
            }
            OrderApi.close(s, o, 5100, "订单已取消", reason.replace("|", "，"));
            return m("orderNum", o.num, "fee", fee);
        });

        // answers Object: a new time, refused for a full slot
        b.on("Order/modifyTime", r -> {
            State.Order o = OrderApi.own(s, r.user(), r.str("orderNum"));
            long t = r.lng(0, "transtime", "transTime");
            if (o.flag >= 3300 && o.flag <= 5000) {
                throw new LocalBackend.ApiError(1, "司机已出发，不能修改时间");
            }
            if (o.flag > 5000) {
                throw new LocalBackend.ApiError(1, "订单已关闭");
            }
            if (t < State.now()) {
                throw new LocalBackend.ApiError(1, "请选择当前时间之后的时间");
            }
            StartApi.Slots.requireServiceHours(t);
            State.City c = s.findCity(o.city);
            if (StartApi.Slots.isFull(s, c, t)) {
                throw new LocalBackend.ApiError(1, "该时段已约满，请选择其他时间");
            }
            StartApi.Slots.book(s, c, o.transTime, -1);
            StartApi.Slots.book(s, c, t, 1);
            o.transTime = t;
            OrderApi.progress(o, "修改搬家时间", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t * 1000)));
            return m("orderNum", o.num, "TransTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t * 1000)));
        });

        // answers UpGradeCarsBean: the city's cars for the service with the price difference
        b.on("Order/upgradeCarList", r -> {
            State.Order o = OrderApi.own(s, r.user(), r.str("orderNum"));
            State.City c = s.findCity(o.city);
            List<Object> list = new ArrayList<>();
            for (State.Car car : c.services.get(o.type)) {
                double diff = State.round2(reprice(s, o, car.type) - o.total);
                list.add(m("carType", String.valueOf(car.type), "iscur", car.type == o.carType ? 1 : 0,
                        "price", (diff >= 0 ? "+" : "") + money(diff), "tips", car.name + " " + car.lwh + " " + car.employee,
                        "Selected", car.type == o.carType));
            }
            return m("tips", "更换车型后按新车型重新计价", "list", list);
        });

        // answers Object: changes the car and re-prices; the same car is refused
        b.on("Order/upgradeCar", r -> {
            State.Order o = OrderApi.own(s, r.user(), r.str("orderNum"));
            int carType = r.integer(0, "carType");
            if (carType == o.carType) {
                throw new LocalBackend.ApiError(1, "已是当前车型");
            }
            if (o.flag >= 3300) {
                throw new LocalBackend.ApiError(1, "司机已出发，不能更换车型");
            }
            State.City c = s.findCity(o.city);
            if (c.car(o.type, carType) == null) {
                throw new LocalBackend.ApiError(1, "该车型不可用");
            }
            OrderApi.Price p = OrderApi.price(s, c, o.type, carType, o.pois, o.km, o.disabledReset);
            o.carType = carType;
            o.total = p.total;
            o.bill.clear();
            o.bill.addAll(p.lines);
            o.couponAmount = Math.min(o.couponAmount, o.total);
            OrderApi.progress(o, "更换车型", p.car.name);
            return m("orderNum", o.num, "CarType", carType, "price", o.payable());
        });

        // answers EvaluateOrderResult: stores the rating; favourite 1 adds the driver to favourites
        b.on("Order/comment", r -> {
            State.User u = r.user();
            State.Order o = OrderApi.own(s, u, r.str("orderNum"));
            if (o.flag != 5000 || o.due() > 0) {
                throw new LocalBackend.ApiError(1, "订单未完成，暂不能评价");
            }
            if (o.commented) {
                throw new LocalBackend.ApiError(1, "订单已评价");
            }
            State.Driver d = s.drivers.get(o.driverId);
            int stars = 0;
            int n = 0;
            String raw = r.str("starLabels");
            if (raw.startsWith("[")) {
                for (JsonElement e : JsonParser.parseString(raw).getAsJsonArray()) {
                    JsonObject x = e.getAsJsonObject();
                    if (x.has("star") && !x.get("star").isJsonNull()) {
                        stars += x.get("star").getAsInt();
                        n++;
                    }
                }
            }
            if (n == 0) {
                throw new LocalBackend.ApiError(1, "请为司机打分");
            }
            int stat = Math.round((float) stars / n);
            List<String> images = new ArrayList<>();
            String multi = r.str("multiInfo");
            if (multi.startsWith("{")) {
                JsonObject mi = JsonParser.parseString(multi).getAsJsonObject();
                for (String key : new String[]{"imgs", "image", "images"}) {
                    if (mi.has(key) && mi.get(key).isJsonArray()) {
                        for (JsonElement e : mi.get(key).getAsJsonArray()) {
                            String k = e.getAsString();
                            images.add(k.startsWith("http") ? k : b.url() + "files/upload-" + k.replace('/', '_'));
                        }
                    }
                }
            }
            Map<String, Object> cm = new LinkedHashMap<>();
            cm.put("id", String.valueOf(s.nextId++));
            cm.put("uid", String.valueOf(u.id));
            cm.put("user_phone", u.phone.substring(0, 3) + "****" + u.phone.substring(7));
            cm.put("headimg", "");
            cm.put("orderid", o.num);
            cm.put("did", String.valueOf(d.id));
            cm.put("driver_name", d.name);
            cm.put("order_car_type_name", OrderApi.carName(s, o));
            cm.put("city", o.city);
            cm.put("content", r.str("content"));
            cm.put("stat", stat);
            cm.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            cm.put("timestamp", State.now());
            cm.put("orderType", o.type);
            cm.put("multi_info", m("image", images));
            d.comments.add(cm);
            o.commented = true;
            if (r.integer(0, "favourite") == 1 && !u.favouriteDrivers.contains(d.id)) {
                u.favouriteDrivers.add(d.id);
            }
            OrderApi.progress(o, "已评价", stat + "星");
            return m("did", String.valueOf(d.id), "usedServeType", "100",
                    "shareTitle", "我刚完成了一次搬家", "shareContent", "搬家省心，邀请你也试试",
                    "shareImage", b.url() + "files/campaign-1.png", "shareUrl", b.url() + "files/campaign-1.html",
                    "shareCount", stat >= 4 ? 1 : 0);
        });

        // answers Object: a fee dispute; hasAppeal then shows
        b.on("Order/appeal", r -> {
            State.Order o = OrderApi.own(s, r.user(), r.str("orderNum"));
            String type = r.str("type");
            if (type.isEmpty() || type.equals("[]")) {
                throw new LocalBackend.ApiError(1, "请选择异议类型");
            }
            if (o.appealed) {
                throw new LocalBackend.ApiError(1, "已提交过费用异议，请等待处理");
            }
            o.appealed = true;
            o.complaints.add(m("kind", "appeal", "type", type, "content", r.str("content"), "time", State.now()));
            OrderApi.progress(o, "费用异议", "已提交，客服将尽快处理");
            return m("orderNum", o.num, "hasAppeal", 1);
        });

        // answers Object: a complaint is stored on the order
        b.on("Order/complaint", r -> {
            State.Order o = OrderApi.own(s, r.user(), r.str("orderNum"));
            if (r.str("label").isEmpty() && r.str("content").isEmpty()) {
                throw new LocalBackend.ApiError(1, "请选择投诉原因");
            }
            o.complaints.add(m("kind", "complaint", "label", r.str("label"), "content", r.str("content"), "time", State.now()));
            return m("orderNum", o.num, "count", o.complaints.size());
        });

        // answers EvaluationDriverInfo: the order's driver and the rating label set
        b.on("Order/driver", r -> {
            State.User u = r.user();
            State.Order o = OrderApi.own(s, u, r.str("orderNum"));
            State.Driver d = s.drivers.get(o.driverId);
            if (d == null) {
                throw new LocalBackend.ApiError(1, "订单暂无司机");
            }
            Map<String, Object> j = driverJson(s, d, u);
            j.put("order_count", String.valueOf(d.totalOrders));
            j.put("driverLevel", 5);
            j.put("serviceAge", 3);
            j.put("peigong", 0);
            j.put("shareShow", 1);
            j.put("orderType", String.valueOf(o.type));
            j.put("orderNum", Integer.parseInt(o.num));
            j.put("driverLabels", Arrays.asList("准时", "专业"));
            j.put("commentLabels", Arrays.asList(
                    m("id", 1, "name", "服务态度", "value", Arrays.asList("很差", "较差", "一般", "满意", "非常满意")),
                    m("id", 2, "name", "搬运质量", "value", Arrays.asList("很差", "较差", "一般", "满意", "非常满意")),
                    m("id", 3, "name", "准时程度", "value", Arrays.asList("很差", "较差", "一般", "满意", "非常满意"))));
            j.put("commentLabelsDesc", Arrays.asList("非常不满意", "不满意", "一般", "满意", "非常满意"));
            j.put("commentLabelsDesc2", Arrays.asList("很差", "较差", "一般", "好", "很好"));
            return j;
        });

        // answers List<DriverCommitItemBean{content, stat, time}>: the driver's ratings, paged
        b.on("Order/getComments", r -> {
            r.user();
            State.Driver d = s.drivers.get(r.integer(0, "did"));
            if (d == null) {
                throw new LocalBackend.ApiError(1, "司机不存在");
            }
            int pageSize = Math.max(1, r.integer(20, "pageSize"));
            int pageIndex = Math.max(1, r.integer(1, "pageIndex"));
            List<Object> page = new ArrayList<>();
            for (int i = d.comments.size() - 1 - (pageIndex - 1) * pageSize, k = 0; i >= 0 && k < pageSize; i--, k++) {
                Map<String, Object> cm = d.comments.get(i);
                page.add(m("content", cm.get("content"), "stat", cm.get("stat"), "time", cm.get("time")));
            }
            return page;
        });

        // answers Object: did, isDel 0 adds a favourite, 1 removes it
        b.on("User/colDriver", r -> {
            State.User u = r.user();
            int did = r.integer(0, "did");
            if (!s.drivers.containsKey(did)) {
                throw new LocalBackend.ApiError(1, "司机不存在");
            }
            if (r.integer(0, "isDel") == 1) {
                u.favouriteDrivers.remove(Integer.valueOf(did));
            } else if (!u.favouriteDrivers.contains(did)) {
                u.favouriteDrivers.add(did);
            }
            return m("did", did, "favourite", u.favouriteDrivers.contains(did) ? 1 : 0);
        });

        // answers CollectDrivers {list: [CollectDriverInfo{id, name, image, order_count, detailType}]}
        b.on("User/myDriver", r -> {
            State.User u = r.user();
            int pageSize = Math.max(1, r.integer(10, "pageSize"));
            int pageIndex = Math.max(1, r.integer(1, "pageIndex"));
            List<Object> list = new ArrayList<>();
            List<Integer> ids = u.favouriteDrivers;
            for (int i = (pageIndex - 1) * pageSize; i < Math.min(ids.size(), pageIndex * pageSize); i++) {
                State.Driver d = s.drivers.get(ids.get(i));
                list.add(m("id", d.id, "did", d.id, "name", d.name, "image", s.baseUrl + d.picture,
                        "order_count", String.valueOf(d.totalOrders), "detailType", 0, "carNum", d.carNum, "phone", d.phone));
            }
            return m("list", list);
        });

        // answers VirtualPhoneResultBean{telX, expired}: the number that reaches the order's driver
        b.on("Virtualcode/orderBind", r -> {
            State.Order o = OrderApi.own(s, r.user(), r.str("orderNum"));
            State.Driver d = s.drivers.get(o.driverId);
            if (d == null || o.flag < 3000 || o.flag > 5000) {
                throw new LocalBackend.ApiError(1, "司机接单后才能联系司机");
            }
            return m("telX", d.phone, "expired", State.now() + 30 * 60);
        });

        // answers GroupIdBean{groupid}: "<orderNum>_<n>", kept on the order
        b.on("Im/createGroup", r -> {
            State.Order o = OrderApi.own(s, r.user(), r.str("orderNum"));
            if (o.driverId == 0) {
                throw new LocalBackend.ApiError(1, "司机接单后才能发起聊天");
            }
            if (o.imGroupId == null || o.imGroupId.isEmpty()) {
                o.imGroupId = o.num + "_" + o.driverId;
            }
            return m("groupid", o.imGroupId);
        });

        // answers IMSignBean{sign}: a signature for the IM user (the IM cloud is a stand-in)
        b.on("Im/getUserSign", r -> {
            State.User u = r.user();
            String uid = r.str("uid");
            if (!uid.isEmpty() && !uid.equals(String.valueOf(u.id)) && !uid.equals("u" + u.id)) {
                throw new LocalBackend.ApiError(1, "无权获取该用户签名");
            }
            return m("sign", sign("u" + u.id + ":" + (State.now() / 86400)));
        });

        // answers QiniuUploadTokenBean{token}
        b.on("Qiniu/orderbackUpToken", r -> {
            State.User u = r.user();
            return m("token", sign("upload:" + u.id + ":" + State.now()), "expire", State.now() + 3600);
        });
    }

    static String sign(String text) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(h);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static double reprice(State s, State.Order o, int carType) {
        return OrderApi.price(s, s.findCity(o.city), o.type, carType, o.pois, o.km, o.disabledReset).total;
    }

    static Map<String, Object> driverJson(State s, State.Driver d, State.User u) {
        double avg = 0;
        for (Map<String, Object> cm : d.comments) {
            avg += (Integer) cm.get("stat");
        }
        int score = d.comments.isEmpty() ? 5 : Math.round((float) avg / d.comments.size());
        return m("did", String.valueOf(d.id), "name", d.name, "phone", d.phone, "picture", s.baseUrl + d.picture,
                "carNum", d.carNum, "carName", d.carName, "CarType", d.carName, "carDetail", d.carName,
                "commentLevel", score, "commentScore", score, "totalOrders", d.totalOrders,
                "favourite", u != null && u.favouriteDrivers.contains(d.id) ? 1 : 0, "black", 0,
                "lables", Arrays.asList("准时", "专业"), "commentLables", Arrays.asList("服务好"),
                "location", Arrays.asList(String.format("%.6f", d.lng), String.format("%.6f", d.lat)),
                "h5url", "");
    }

    /**
     * Stand-in for the driver app: moves the order to `flag`. A driver is assigned when the order
     * reaches 3000; his position follows the stops. tailFee is added at 5000.
     */
    static void driverStep(State s, String orderNum, int flag, double tailFee) {
        State.Order o = s.orders.get(orderNum);
        if (o == null) {
            throw new LocalBackend.ApiError(1, "订单不存在");
        }
        if (!DRIVER_FLAGS.contains(flag)) {
            throw new LocalBackend.ApiError(1, "flag must be one of " + DRIVER_FLAGS);
        }
        if (o.flag > 5000) {
            throw new LocalBackend.ApiError(1, "订单已关闭");
        }
        if (flag < o.flag) {
            throw new LocalBackend.ApiError(1, "订单已到 " + o.flag);
        }
        if (o.flag == 1500 && OrderApi.isOnlinePay(o) && o.paid < o.payable()) {
            throw new LocalBackend.ApiError(1, "订单尚未支付");
        }
        if (o.flag == 1500) {
            OrderApi.dispatch(o);
        }
        if (flag >= 3000 && o.driverId == 0) {
            // The driver with the fewest orders in service takes it.
            State.Driver best = null;
            int bestLoad = Integer.MAX_VALUE;
            for (State.Driver d : s.drivers.values()) {
                int load = 0;
                for (State.Order x : s.orders.values()) {
                    if (x.driverId == d.id && x.flag >= 3000 && x.flag < 5000) {
                        load++;
                    }
                }
                if (load < bestLoad) {
                    best = d;
                    bestLoad = load;
                }
            }
            o.driverId = best.id;
        }
        State.Driver d = s.drivers.get(o.driverId);
        State.Poi from = o.pois.isEmpty() ? null : o.pois.get(0);
        State.Poi to = o.pois.isEmpty() ? null : o.pois.get(o.pois.size() - 1);
        for (int f : DRIVER_FLAGS) {
            if (f <= o.flag || f > flag) {
                continue;
            }
            o.flag = f;
            if (d != null && from != null) {
                double[] pos;
                switch (f) {
                    case 3000:
                        pos = new double[]{from.lat + 0.03, from.lng + 0.03};
                        break;
                    case 3300:
                        pos = new double[]{from.lat + 0.015, from.lng + 0.015};
                        break;
                    case 4000:
                        pos = new double[]{from.lat, from.lng};
                        break;
                    case 4150:
                        pos = new double[]{(from.lat + to.lat) / 2, (from.lng + to.lng) / 2};
                        break;
                    default:
                        pos = new double[]{to.lat, to.lng};
                }
                d.lat = pos[0];
                d.lng = pos[1];
            }
            if (f == 5000) {
                if (tailFee > 0) {
                    o.tailFee = State.round2(tailFee);
                }
                d.totalOrders++;
            }
            String desc = OrderApi.statusDesc(o);
            OrderApi.progress(o, desc, d == null ? desc : d.name + " " + d.carNum);
        }
    }
}
