/*
 * Local replacement for the app's backend, which can't be had here: the in-memory state that every
 * answer is computed from (cities and tariffs, users, SMS codes, sessions, orders, trades, coupons,
 * invoices, feedback, drivers, campaigns). reset() rebuilds the initial state.
 */
package localbackend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {

    static final SecureRandom RANDOM = new SecureRandom();

    /** One car type of a city's service, with its tariff. */
    static final class Car {
        int type;
        String name;
        double startPrice;      // yuan, covers startKm
        int startKm;
        double pricePerKm;      // beyond startKm
        double stairsPerFloor;  // per floor climbed (floor code = floors above the ground)
        double halfDayFee;      // high-end only: disabledReset 1
        double fullDayFee;      // high-end only: disabledReset 0
        String employee;
        String lwh;
        String load;
        String bulk;

        Car(int type, String name, double startPrice, int startKm, double pricePerKm, double stairsPerFloor,
            String employee, String lwh, String load, String bulk) {
            this.type = type;
            this.name = name;
            this.startPrice = startPrice;
            this.startKm = startKm;
            this.pricePerKm = pricePerKm;
            this.stairsPerFloor = stairsPerFloor;
            this.employee = employee;
            this.lwh = lwh;
            this.load = load;
            this.bulk = bulk;
        }
    }

    static final class City {
        String name;
        String code;
        String province;
        double lat;
        double lng;
        /** service type (5..9) -> car types offered */
        final Map<Integer, List<Car>> services = new LinkedHashMap<>();

        Car car(int serviceType, int carType) {
            List<Car> cars = services.get(serviceType);
            if (cars == null) {
                return null;
            }
            for (Car c : cars) {
                if (c.type == carType) {
                    return c;
                }
            }
            return null;
        }

        Car anyCar(int carType) {
            for (List<Car> cars : services.values()) {
                for (Car c : cars) {
                    if (c.type == carType) {
                        return c;
                    }
                }
            }
            return null;
        }
    }

    static final class User {
        int id;
        String phone;
        String trueName = "";
        String email = "";
        int gender;
        String password;          // as sent by the app (already encoded)
        double balance;
        double arrears;           // nopayMoney
        int flagApp = 1;
        int flagSms = 1;
        int flagPromotion = 1;
        int flagCapital = 1;
        int flagCar = 1;
        int flagVoice = 1;
        double invoiced;          // total already invoiced
        boolean invited;          // User/sao accepted once
        final List<Integer> favouriteDrivers = new ArrayList<>();
        final List<Map<String, Object>> commonAddresses = new ArrayList<>();
        final List<Object[]> charges = new ArrayList<>();   // {amount(Double), time(Long)}
        final List<Object[]> consumes = new ArrayList<>();  // {amount, orderNum(Integer), refund(Integer), time(Long), type}
    }

    /** A third-party account (Alipay / WeChat) waiting to be bound to a phone. */
    static final class OtherAccount {
        String token;
        String kind;
        Integer userId;
    }

    static final class Session {
        String sessionId;
        String token;
        int userId;
    }

    static final class Driver {
        int id;
        String name;
        String phone;
        String carNum;
        String carName;
        String picture;
        double lat;
        double lng;
        int totalOrders;
        final List<Map<String, Object>> comments = new ArrayList<>();
    }

    static final class Poi {
        String name;
        String address;
        String phone;
        String city;
        String district = "";
        String subAddress = "";
        double lat;
        double lng;
        int stairs;
        String uuid;
        int vlan;
    }

    static final class Order {
        String num;
        int userId;
        String city;
        int type;
        int carType;
        long transTime;          // epoch s
        long createTime;         // epoch s
        long payTime;
        int flag = 1500;
        int disabledReset;
        int square;
        String remark = "";
        String shipperPhone = "";
        String extraService = "";
        int couponId;
        double couponAmount;
        int km;
        final List<Poi> pois = new ArrayList<>();
        final List<String[]> bill = new ArrayList<>();   // {name, amount}
        double total;            // before coupon
        double paid;             // paid so far
        double tailFee;          // fee added at the end of the service
        boolean tailPaid;
        int driverId;
        boolean commented;
        boolean appealed;
        String cancelReason;
        String imGroupId;
        final List<String[]> progress = new ArrayList<>(); // {operation, time, desc}
        final List<Map<String, Object>> complaints = new ArrayList<>();

        double payable() {
            return Math.max(0, round2(total - couponAmount));
        }

        double due() {
            return Math.max(0, round2(payable() + (tailPaid ? 0 : tailFee) - paid));
        }
    }

    /** A billing trade: an order payment, a top-up or invoice postage. Paid only by markTradePaid. */
    static final class Trade {
        String num;
        int userId;
        String kind;            // "order", "charge", "invoice"
        String orderNum;
        int invoiceId;
        double amount;
        double balancePart;     // balance to deduct when the trade is paid
        String method;
        boolean paid;
        long time;
    }

    static final class Coupon {
        int id;
        int userId;
        String name;
        double amount;
        double minCharge;
        String city = "";       // "" = any city
        int orderType;          // 0 = any
        long expire;            // epoch s
        boolean used;
    }

    static final class Invoice {
        int id;
        int userId;
        double money;
        String name;
        String detail;
        String receiverName;
        String receiverPhone;
        String address;
        String email;
        String companyId;
        int type;
        long time;
        int status;             // 0 waiting for postage, 1 accepted
    }

    static final class Feedback {
        int id;
        int userId;
        int type;
        String content;
        long time;
        final List<Object[]> replies = new ArrayList<>(); // {contentType (0 user, 1 support), time(Long), message}
    }

    // ---------------------------------------------------------------------------------- state

    final Map<String, City> cities = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, OtherAccount> otherAccounts = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Trade> trades = new LinkedHashMap<>();
    final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    final List<Coupon> coupons = new ArrayList<>();
    /** redeem code -> {name, amount, minCharge} */
    final Map<String, Object[]> couponCodes = new LinkedHashMap<>();
    /** "code@userId" of the codes already redeemed */
    final Set<String> redeemed = new HashSet<>();
    final List<Invoice> invoices = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<Map<String, String>> daemonReports = new ArrayList<>();
    final List<Map<String, String>> suggestions = new ArrayList<>();
    int analyticsEvents;
    /** Uploaded files (image upload stand-in) by key. */
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final List<Map<String, Object>> campaigns = new ArrayList<>();
    /** "city|yyyy-MM-dd|seg" -> number of orders booked in that slot */
    final Map<String, Integer> slotLoad = new LinkedHashMap<>();
    /** Orders a slot takes before it is full. */
    int slotCapacity = 3;
    int latestVersionCode = 111;
    String latestVersionName = "3.1.1";
    boolean latestVersionForced;
    int eInvoiceEnable;       // 1 electronic invoices, 0 paper
    /** The backend's own URL, for the files it serves. */
    String baseUrl = "";
    int nextId = 1000;
    long nextOrderNum = 20260001L;

    State() {
        reset();
    }

    synchronized void reset() {
        cities.clear();
        users.clear();
        smsCodes.clear();
        sessions.clear();
        otherAccounts.clear();
        orders.clear();
        trades.clear();
        drivers.clear();
        coupons.clear();
        couponCodes.clear();
        redeemed.clear();
        invoices.clear();
        feedbacks.clear();
        daemonReports.clear();
        suggestions.clear();
        analyticsEvents = 0;
        uploads.clear();
        campaigns.clear();
        slotLoad.clear();
        slotCapacity = 3;
        latestVersionCode = 111;
        latestVersionName = "3.1.1";
        latestVersionForced = false;
        eInvoiceEnable = 1;
        nextId = 1000;
        nextOrderNum = 20260001L;

        City bj = city("北京", "110100", "北京市", 39.9042, 116.4074);
        bj.services.put(5, cars(1.0));
        bj.services.put(6, highEnd(1.0));
        bj.services.put(7, cars(1.2));
        bj.services.put(8, cars(1.0));
        bj.services.put(9, cars(1.5));
        City sh = city("上海", "310100", "上海市", 31.2304, 121.4737);
        sh.services.put(5, cars(1.1));
        sh.services.put(6, highEnd(1.1));
        sh.services.put(8, cars(1.1));
        City cd = city("成都", "510100", "四川省", 30.5728, 104.0668);
        cd.services.put(5, cars(0.9));

        driver("王师傅", "13800000001", "京A·10001", "金杯");
        driver("李师傅", "13800000002", "京A·10002", "厢式货车");
        driver("张师傅", "13800000003", "沪B·20003", "依维柯");

        couponCodes.put("MOVE20", new Object[]{"搬家立减券", 20.0, 100.0});
        couponCodes.put("MOVE50", new Object[]{"大额满减券", 50.0, 300.0});

        Map<String, Object> c1 = new LinkedHashMap<>();
        c1.put("id", 1);
        c1.put("op_title", "新用户搬家立减");
        c1.put("op_image", "files/campaign-1.png");
        c1.put("contentUrl", "files/campaign-1.html");
        c1.put("descriptionUrl", "files/campaign-1.png");
        c1.put("share_title", "新用户搬家立减");
        c1.put("share_content", "首单搬家立减20元");
        c1.put("share_image", "files/campaign-1.png");
        c1.put("share_url", "files/campaign-1.html");
        c1.put("right_share_btn", 1);
        campaigns.add(c1);
    }

    private City city(String name, String code, String province, double lat, double lng) {
        City c = new City();
        c.name = name;
        c.code = code;
        c.province = province;
        c.lat = lat;
        c.lng = lng;
        cities.put(name, c);
        return c;
    }

    /** The three ordinary car types, with prices scaled per city (whole yuan). */
    private static List<Car> cars(double k) {
        List<Car> list = new ArrayList<>();
        list.add(new Car(3, "小面包车", Math.round(108 * k), 5, Math.round(6 * k), Math.round(10 * k),
                "1名司机", "1.8*1.3*1.1米", "0.5吨", "2.6方"));
        list.add(new Car(2, "中面包车", Math.round(158 * k), 5, Math.round(8 * k), Math.round(15 * k),
                "1名司机1名搬运工", "2.5*1.4*1.3米", "1吨", "4.5方"));
        list.add(new Car(1, "厢式货车", Math.round(258 * k), 5, Math.round(10 * k), Math.round(20 * k),
                "1名司机2名搬运工", "4.2*1.8*1.8米", "2吨", "13方"));
        return list;
    }

    private static List<Car> highEnd(double k) {
        List<Car> list = new ArrayList<>();
        Car c = new Car(20, "日式搬家", Math.round(899 * k), 10, Math.round(12 * k), Math.round(30 * k),
                "3名专业搬运师", "4.2*2.0*2.0米", "2吨", "16方");
        c.halfDayFee = Math.round(899 * k);
        c.fullDayFee = Math.round(1599 * k);
        list.add(c);
        return list;
    }

    private void driver(String name, String phone, String carNum, String carName) {
        Driver d = new Driver();
        d.id = nextId++;
        d.name = name;
        d.phone = phone;
        d.carNum = carNum;
        d.carName = carName;
        d.picture = "files/driver-" + d.id + ".png";
        d.totalOrders = 100 + d.id % 97;
        drivers.put(d.id, d);
    }

    // ---------------------------------------------------------------------------------- helpers

    City firstCity() {
        return cities.values().iterator().next();
    }

    /** The city whose name starts the given text ("北京市" finds 北京), or null. */
    City findCity(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        City c = cities.get(name);
        if (c != null) {
            return c;
        }
        for (City x : cities.values()) {
            if (name.startsWith(x.name) || x.code.equals(name)) {
                return x;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User createUser(String phone) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        users.put(u.id, u);
        // A new account gets a welcome coupon.
        addCoupon(u.id, "新用户专享券", 20, 50, "", 0, 30);
        return u;
    }

    Coupon addCoupon(int userId, String name, double amount, double minCharge, String city, int orderType, int days) {
        Coupon c = new Coupon();
        c.id = nextId++;
        c.userId = userId;
        c.name = name;
        c.amount = amount;
        c.minCharge = minCharge;
        c.city = city;
        c.orderType = orderType;
        c.expire = now() + days * 86400L;
        coupons.add(c);
        return c;
    }

    Session newSession(User u) {
        Session s = new Session();
        s.sessionId = hex(16);
        s.token = hex(16);
        s.userId = u.id;
        sessions.put(s.sessionId, s);
        return s;
    }

    void endSessions(int userId) {
        sessions.values().removeIf(s -> s.userId == userId);
    }

    Trade newTrade(int userId, String kind, double amount, String method) {
        Trade t = new Trade();
        t.num = "T" + System.currentTimeMillis() + (nextId++);
        t.userId = userId;
        t.kind = kind;
        t.amount = round2(amount);
        t.method = method;
        t.time = now();
        trades.put(t.num, t);
        return t;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** Great-circle distance in km. */
    static double haversineKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
