/*
 * Local replacement for the app's backend, which can't be had here: paying and the wallet. Balance
 * payments are deducted for real and refused when the balance is short; WeChat / Alipay / YeePay
 * payments create trades that stay unpaid until a test calls markTradePaid (the billing services
 * can't be had). Also top-up tiers and records, and coupons (list, expired, convert, invite scan).
 */
package localbackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static localbackend.StartApi.m;
import static localbackend.StartApi.money;

final class PayApi {

    /** Top-up tiers: {amount, bonus}. */
    static final double[][] CHARGE_TIERS = {{100, 5}, {200, 15}, {500, 50}, {1000, 120}};

    private PayApi() {
    }

    static void register(final LocalBackend b) {
        final State s = b.state;

        // answers AffirmPaymentBean{needPay, tradeNum}: pays what the order owes. Balance is taken
        // now when it covers everything; otherwise a trade for the rest waits for the billing service.
        b.on("Order/affirm", r -> {
            State.User u = r.user();
            State.Order o = OrderApi.own(s, u, r.str("orderNum", "orderid", "orderId"));
            if (o.flag > 5000) {
                throw new LocalBackend.ApiError(1, "订单已关闭");
            }
            if (o.flag == 1500) {
                OrderApi.confirmDetails(r, o);
            }
            double due = o.due();
            if (due <= 0) {
                throw new LocalBackend.ApiError(1, "订单无需支付");
            }
            int method = r.integer(OrderApi.PAY_WEIXIN, "payMethod", "payType", "payWay");
            boolean useBalance = method == OrderApi.PAY_BALANCE || r.integer(0, "useBalance", "isUsedBalance", "balance") == 1;
            double fromBalance = useBalance ? Math.min(State.round2(u.balance), due) : 0;
            if (method == OrderApi.PAY_BALANCE && fromBalance < due) {
                throw new LocalBackend.ApiError(1, "余额不足，请选择其他支付方式");
            }
            if (fromBalance >= due) {
                u.balance = State.round2(u.balance - due);
                u.consumes.add(new Object[]{due, (int) Long.parseLong(o.num), 0, State.now(), "订单支付"});
                applyToOrder(s, o, due);
                return m("needPay", 0, "tradeNum", "");
            }
            State.Trade t = s.newTrade(u.id, "order", due - fromBalance, methodName(method));
            t.orderNum = o.num;
            t.balancePart = fromBalance;
            return m("needPay", t.amount, "tradeNum", t.num);
        });

        // answers PayMoneyBean{orderInfo}: the Alipay order string for a trade (type, orderid, ordercode)
        b.on("Pay/aliPrepay", r -> {
            State.Trade t = trade(s, r);
            t.method = "alipay";
            // The order string has a fixed app_id of "local" and puts out_trade_no and
            // total_amount at the top level. Alipay's app-payment order string carries those two
            // inside biz_content, alongside fields such as method, charset, timestamp and version,
            // so the Alipay SDK should not be expected to accept this one.
            return m("orderInfo", "app_id=local&out_trade_no=" + t.num + "&total_amount=" + money(t.amount)
                    + "&sign=" + AfterOrderApi.sign(t.num));
        });

        // answers WeiXinPayConfig: the WeChat pay request for a trade (orderid, ordercode)
        b.on("Order/getPrepayId", r -> {
            State.Trade t = trade(s, r);
            t.method = "weixin";
            String nonce = State.hex(8);
            String ts = String.valueOf(State.now());
            // The appid and partnerid are fixed strings, not ones registered with WeChat Pay. The
            // prepayid is built from the trade number, whereas WeChat Pay issues it from its own
            // order-creation call.
            return m("appid", "local-wx-app", "partnerid", "local-partner", "prepayid", "wx" + t.num,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts,
                    "sign", AfterOrderApi.sign(t.num + nonce + ts));
        });

        // answers PreChargeDisocuntInfo: the top-up tiers
        b.on("User/charge", r -> {
            List<Object> tiers = new ArrayList<>();
            for (double[] t : CHARGE_TIERS) {
                tiers.add(m("chargeMoney", money(t[0]), "discount", money(t[1])));
            }
            return m("PreChargeDiscount", tiers,
                    "CouponsDesc", Arrays.asList("充值金额可用于支付订单", "赠送金额随充值一起到账"),
                    "PreChargeInfo", Arrays.asList(m("msg", "充100送5元"), m("msg", "充500送50元")),
                    "valid", 1);
        });

        // answers AffirmPaymentBean: a top-up trade; the balance is credited only when it is paid
        b.on("User/chargeMoney", r -> {
            State.User u = r.user();
            double amount = r.dbl(0, "amount", "money", "chargeMoney", "id");
            if (amount < 0.1) {
                throw new LocalBackend.ApiError(1, "充值金额不能小于0.1元");
            }
            if (amount > 50000) {
                throw new LocalBackend.ApiError(1, "单次充值不能超过50000元");
            }
            int channel = r.integer(1, "channel", "payType");
            State.Trade t = s.newTrade(u.id, "charge", amount, channel == 0 ? "alipay" : channel == 1 ? "weixin" : "yeepay");
            return m("needPay", t.amount, "tradeNum", t.num);
        });

        // answers RechargeRecordBean{monthAmount, list[{amount, time}]}
        b.on("User/chargeDetail", r -> {
            State.User u = r.user();
            List<Object> list = new ArrayList<>();
            double month = 0;
            long monthStart = monthStart();
            for (int i = u.charges.size() - 1; i >= 0; i--) {
                Object[] c = u.charges.get(i);
                list.add(m("amount", c[0], "time", c[1]));
                if ((Long) c[1] >= monthStart) {
                    month += (Double) c[0];
                }
            }
            return m("monthAmount", State.round2(month), "list", page(list, r));
        });

        // answers RecordsOfConsumptionBean{monthAmount, list[{amount, orderid, refund, time, type}]}
        b.on("User/consume", r -> {
            State.User u = r.user();
            List<Object> list = new ArrayList<>();
            double month = 0;
            long monthStart = monthStart();
            for (int i = u.consumes.size() - 1; i >= 0; i--) {
                Object[] c = u.consumes.get(i);
                list.add(m("amount", c[0], "orderid", c[1], "refund", c[2], "time", c[3], "type", c[4]));
                if ((Long) c[3] >= monthStart && (Integer) c[2] == 0) {
                    month += (Double) c[0];
                }
            }
            return m("monthAmount", State.round2(month), "list", page(list, r));
        });

        // answers ExpiredCoupons: usable coupons
        b.on("Coupons/list", r -> coupons(s, r, false));
        // answers ExpiredCoupons: used or expired coupons
        b.on("Coupons/expired", r -> coupons(s, r, true));

        // answers Object: a redeem code becomes a coupon of the user
        b.on("Coupons/convert", r -> {
            State.User u = r.user();
            String code = r.str("code").trim().toUpperCase();
            Object[] tpl = s.couponCodes.get(code);
            if (tpl == null) {
                throw new LocalBackend.ApiError(1, "兑换码无效");
            }
            if (!s.redeemed.add(code + "@" + u.id)) {
                throw new LocalBackend.ApiError(1, "该兑换码已使用");
            }
            State.Coupon c = s.addCoupon(u.id, (String) tpl[0], (Double) tpl[1], (Double) tpl[2], "", 0, 30);
            return m("couponsId", String.valueOf(c.id), "title", c.name, "price", money(c.amount));
        });

        // answers Object: a scanned invite code ("invite:<user id>") gives both users a coupon, once
        b.on("User/sao", r -> {
            State.User u = r.user();
            String str = r.str("str");
            String id = str.startsWith("invite:") ? str.substring(7) : str;
            State.User inviter = null;
            try {
                inviter = s.users.get(Integer.parseInt(id.trim()));
            } catch (NumberFormatException ignored) {
                // not an invite code
            }
            if (inviter == null) {
                throw new LocalBackend.ApiError(1, "无法识别的二维码");
            }
            if (inviter.id == u.id) {
                throw new LocalBackend.ApiError(1, "不能邀请自己");
            }
            if (u.invited) {
                throw new LocalBackend.ApiError(1, "您已经被邀请过了");
            }
            u.invited = true;
            s.addCoupon(u.id, "好友邀请券", 20, 0, "", 0, 30);
            s.addCoupon(inviter.id, "邀请奖励券", 20, 0, "", 0, 30);
            return m("inviter", inviter.id);
        });
    }

    private static String methodName(int method) {
        switch (method) {
            case OrderApi.PAY_ALIPAY:
                return "alipay";
            case OrderApi.PAY_YEEPAY:
                return "yeepay";
            case OrderApi.PAY_BALANCE:
                return "balance";
            default:
                return "weixin";
        }
    }

    /** The trade the params name (ordercode / orderid / tradeNum); an order number gets a trade for what it owes. */
    private static State.Trade trade(State s, LocalBackend.Req r) {
        State.User u = r.user();
        for (String key : new String[]{"tradeNum", "ordercode", "orderid", "orderNum"}) {
            State.Trade t = s.trades.get(r.str(key));
            if (t != null) {
                if (t.userId != u.id) {
                    break;
                }
                if (t.paid) {
                    throw new LocalBackend.ApiError(1, "该笔交易已支付");
                }
                return t;
            }
        }
        State.Order o = s.orders.get(r.str("orderid", "orderNum", "ordercode"));
        if (o != null && o.userId == u.id && o.due() > 0) {
            State.Trade t = s.newTrade(u.id, "order", o.due(), "");
            t.orderNum = o.num;
            return t;
        }
        throw new LocalBackend.ApiError(1, "交易不存在");
    }

    /** Payment received for an order: a new order goes to dispatch; a fee at the end is settled. */
    static void applyToOrder(State s, State.Order o, double amount) {
        o.paid = State.round2(o.paid + amount);
        if (o.flag == 1500) {
            OrderApi.dispatch(o);
            o.progress.get(0)[2] = "已支付" + money(amount) + "元，正在为您派单";
        } else {
            if (o.flag == 5000 && o.due() <= 0) {
                o.tailPaid = o.tailFee > 0;
            }
            OrderApi.progress(o, "支付成功", "已支付" + money(amount) + "元");
        }
    }

    /** Billing stand-in: the trade is paid; it applies to its order, the balance or an invoice. */
    static void markTradePaid(State s, String tradeNum) {
        State.Trade t = s.trades.get(tradeNum);
        if (t == null) {
            throw new LocalBackend.ApiError(1, "交易不存在");
        }
        if (t.paid) {
            throw new LocalBackend.ApiError(1, "该笔交易已支付");
        }
        State.User u = s.users.get(t.userId);
        if (u == null) {
            throw new LocalBackend.ApiError(1, "用户不存在");
        }
        if (t.balancePart > u.balance + 0.001) {
            throw new LocalBackend.ApiError(1, "余额不足");
        }
        t.paid = true;
        if (t.balancePart > 0) {
            u.balance = State.round2(u.balance - t.balancePart);
        }
        switch (t.kind) {
            case "charge": {
                double bonus = 0;
                for (double[] tier : CHARGE_TIERS) {
                    if (t.amount >= tier[0]) {
                        bonus = tier[1];
                    }
                }
                // A top-up first settles any arrears.
                double credit = t.amount + bonus;
                double settle = Math.min(u.arrears, credit);
                u.arrears = State.round2(u.arrears - settle);
                u.balance = State.round2(u.balance + credit - settle);
                u.charges.add(new Object[]{State.round2(t.amount + bonus), State.now()});
                break;
            }
            case "order": {
                State.Order o = s.orders.get(t.orderNum);
                double total = State.round2(t.amount + t.balancePart);
                u.consumes.add(new Object[]{total, (int) Long.parseLong(o.num), 0, State.now(), "订单支付"});
                applyToOrder(s, o, total);
                break;
            }
            case "invoice": {
                for (State.Invoice inv : s.invoices) {
                    if (inv.id == t.invoiceId) {
                        inv.status = 1;
                    }
                }
                u.consumes.add(new Object[]{State.round2(t.amount + t.balancePart), 0, 0, State.now(), "发票邮寄费"});
                break;
            }
            default:
                break;
        }
    }

    private static Map<String, Object> coupons(State s, LocalBackend.Req r, boolean expired) {
        State.User u = r.user();
        List<Object> list = new ArrayList<>();
        for (int i = s.coupons.size() - 1; i >= 0; i--) {
            State.Coupon c = s.coupons.get(i);
            if (c.userId != u.id) {
                continue;
            }
            boolean gone = c.used || c.expire <= State.now();
            if (gone == expired) {
                list.add(OrderApi.couponJson(c, gone ? 0 : 1));
            }
        }
        return m("coupons", page(list, r));
    }

    static List<Object> page(List<Object> all, LocalBackend.Req r) {
        int pageSize = Math.max(1, r.integer(20, "pageSize"));
        int pageIndex = Math.max(1, r.integer(1, "pageIndex", "page"));
        List<Object> out = new ArrayList<>();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(all.size(), pageIndex * pageSize); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static long monthStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }
}
