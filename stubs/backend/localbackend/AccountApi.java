/*
 * Local replacement for the app's backend, which can't be had here: the account area. Common
 * addresses (list, add, delete), invoices (the amount still invoiceable, apply, records), feedback
 * tickets with replies, and the older suggestion form.
 */
package localbackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static localbackend.StartApi.m;
import static localbackend.StartApi.money;

final class AccountApi {

    /** Paper invoices below this amount pay their postage. */
    static final double INVOICE_LOWER_LIMIT = 200;
    static final int INVOICE_POST_FEE = 12;
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern TAX_ID = Pattern.compile("[0-9A-Z]{15}|[0-9A-Z]{18}|[0-9A-Z]{20}");
    static final String[] FEEDBACK_TYPES = {"", "功能建议", "服务问题", "费用问题", "其他"};

    private AccountApi() {
    }

    static void register(final LocalBackend b) {
        final State s = b.state;

        // answers List<CommonAddress>, newest first
        b.on("User/commonAddr", r -> {
            State.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (int i = u.commonAddresses.size() - 1; i >= 0; i--) {
                list.add(u.commonAddresses.get(i));
            }
            return list;
        });

        // answers Object (the stored CommonAddress): addressData JSON {address, addressremark, x (lat), y (lng), city}
        b.on("User/addCommonAddr", r -> {
            State.User u = r.user();
            String raw = r.str("addressData");
            if (!raw.startsWith("{")) {
                throw new LocalBackend.ApiError(1, "地址信息不完整");
            }
            JsonObject a = JsonParser.parseString(raw).getAsJsonObject();
            String address = OrderApi.str(a, "address", "");
            if (address.isEmpty()) {
                throw new LocalBackend.ApiError(1, "请输入地址");
            }
            String city = OrderApi.str(a, "city", "");
            State.City c = s.findCity(city);
            Map<String, Object> addr = new LinkedHashMap<>();
            addr.put("id", s.nextId++);
            addr.put("city", c != null ? c.name : city);
            addr.put("address", address);
            addr.put("addressremark", OrderApi.str(a, "addressremark", ""));
            addr.put("lng", OrderApi.num(a, "y", 0));
            addr.put("lat", OrderApi.num(a, "x", 0));
            addr.put("type", 0);
            addr.put("favourite", 1);
            addr.put("last_use_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            addr.put("time", State.now());
            addr.put("district", "");
            addr.put("isHistroy", 0);
            u.commonAddresses.add(addr);
            return addr;
        });

        // answers Object: addressId
        b.on("User/delCommonAddr", r -> {
            State.User u = r.user();
            int id = r.integer(0, "addressId", "id");
            if (!u.commonAddresses.removeIf(a -> (Integer) a.get("id") == id)) {
                throw new LocalBackend.ApiError(1, "地址不存在");
            }
            return m("addressId", id);
        });

        // answers InvoiceConfigBean: restInvoice = paid orders - invoiced
        b.on("Invoice/rest", r -> {
            State.User u = r.user();
            return m("lowerLimit", INVOICE_LOWER_LIMIT, "postFee", INVOICE_POST_FEE, "eInvoiceEnable", s.eInvoiceEnable,
                    "restInvoice", (float) restInvoice(s, u),
                    "tips", "纸质发票金额满" + money(INVOICE_LOWER_LIMIT) + "元包邮，不满需支付" + INVOICE_POST_FEE + "元邮费",
                    "invoiceTypeDetail", Arrays.asList("搬家服务费", "运输服务费"));
        });

        // answers AffirmPaymentBean: needPay is the postage still to pay (0 when none or paid by balance)
        b.on("Invoice/add", r -> {
            State.User u = r.user();
            boolean electronic = r.integer(0, "eInvoiceEnable") == 1;
            double money = r.dbl(0, "money");
            String phone = r.str("phone");
            if (money <= 0) {
                throw new LocalBackend.ApiError(1, "请输入开票金额");
            }
            if (money > restInvoice(s, u) + 0.001) {
                throw new LocalBackend.ApiError(1, "开票金额不能超过可开票金额");
            }
            if (r.str("iName").isEmpty()) {
                throw new LocalBackend.ApiError(1, "请输入发票抬头");
            }
            if (!MOBILE.matcher(phone).matches()) {
                throw new LocalBackend.ApiError(1, "请输入正确的手机号");
            }
            if (electronic && !EMAIL.matcher(r.str("email")).matches()) {
                throw new LocalBackend.ApiError(1, "请输入正确的邮箱");
            }
            if (!electronic && (r.str("address").isEmpty() || r.str("name").isEmpty())) {
                throw new LocalBackend.ApiError(1, "请填写收件人和地址");
            }
            if (r.integer(1, "iType") == 2 && !TAX_ID.matcher(r.str("companyId").toUpperCase()).matches()) {
                throw new LocalBackend.ApiError(1, "请输入正确的纳税人识别号");
            }
            State.Invoice inv = new State.Invoice();
            inv.id = s.nextId++;
            inv.userId = u.id;
            inv.money = State.round2(money);
            inv.name = r.str("iName");
            inv.detail = r.str("iDetail");
            inv.receiverName = r.str("name");
            inv.receiverPhone = phone;
            inv.address = electronic ? "" : r.str("address");
            inv.email = electronic ? r.str("email") : "";
            inv.companyId = r.str("companyId");
            inv.type = r.integer(1, "iType");
            inv.time = State.now();
            double postage = !electronic && money < INVOICE_LOWER_LIMIT ? INVOICE_POST_FEE : 0;
            if (postage > 0) {
                int mode = r.integer(OrderApi.PAY_WEIXIN, "paymentMode");
                boolean useBalance = mode == OrderApi.PAY_BALANCE || r.integer(0, "isUsedBalance") == 1;
                double fromBalance = useBalance ? Math.min(u.balance, postage) : 0;
                if (mode == OrderApi.PAY_BALANCE && fromBalance < postage) {
                    throw new LocalBackend.ApiError(1, "余额不足，请选择其他支付方式");
                }
                s.invoices.add(inv);
                u.invoiced = State.round2(u.invoiced + inv.money);
                if (fromBalance >= postage) {
                    u.balance = State.round2(u.balance - postage);
                    u.consumes.add(new Object[]{postage, 0, 0, State.now(), "发票邮寄费"});
                    inv.status = 1;
                    return m("needPay", 0, "tradeNum", "");
                }
                State.Trade t = s.newTrade(u.id, "invoice", postage - fromBalance, mode == OrderApi.PAY_ALIPAY ? "alipay" : "weixin");
                t.invoiceId = inv.id;
                t.balancePart = fromBalance;
                return m("needPay", t.amount, "tradeNum", t.num);
            }
            inv.status = 1;
            s.invoices.add(inv);
            u.invoiced = State.round2(u.invoiced + inv.money);
            return m("needPay", 0, "tradeNum", "");
        });

        // answers List<InvoiceInfo>, newest first, paged
        b.on("Invoice/list", r -> {
            State.User u = r.user();
            List<Object> list = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (int i = s.invoices.size() - 1; i >= 0; i--) {
                State.Invoice inv = s.invoices.get(i);
                if (inv.userId != u.id) {
                    continue;
                }
                list.add(m("id", inv.id, "uid", inv.userId, "invoiceMoney", money(inv.money), "invoiceName", inv.name,
                        "invoiceDetail", inv.detail, "receiverName", inv.receiverName, "receiverPhone", inv.receiverPhone,
                        "receiverAddress", inv.email.isEmpty() ? inv.address : inv.email,
                        "time", df.format(new Date(inv.time * 1000)),
                        "iStatus", inv.status, "Status", inv.status == 1 ? "已受理" : "待支付邮费",
                        "expressInfo", "", "iNumber", ""));
            }
            return PayApi.page(list, r);
        });

        // answers FeedbackBean{list[{id, type, state, content, create_time}]}, newest first
        b.on("User/getFeedbacks", r -> {
            State.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (int i = s.feedbacks.size() - 1; i >= 0; i--) {
                State.Feedback f = s.feedbacks.get(i);
                if (f.userId == u.id) {
                    list.add(feedbackJson(f));
                }
            }
            return m("list", PayApi.page(list, r));
        });

        // answers Object: a new ticket (type 1-4, content)
        b.on("User/addFeedback", r -> {
            State.User u = r.user();
            int type = r.integer(0, "type");
            String content = r.str("content").trim();
            if (type < 1 || type >= FEEDBACK_TYPES.length) {
                throw new LocalBackend.ApiError(1, "请选择问题类型");
            }
            if (content.isEmpty()) {
                throw new LocalBackend.ApiError(1, "请输入反馈内容");
            }
            State.Feedback f = new State.Feedback();
            f.id = s.nextId++;
            f.userId = u.id;
            f.type = type;
            f.content = content;
            f.time = State.now();
            s.feedbacks.add(f);
            return m("fbid", f.id);
        });

        // answers FeedbackConversionInfoBean{fbinfo, details[{contentType, createTime, message}]}: the
        // replies only, as the app shows fbinfo's content as the first message itself
        b.on("User/detailFeedback", r -> {
            State.Feedback f = feedback(s, r);
            List<Object> details = new ArrayList<>();
            for (Object[] x : f.replies) {
                details.add(m("contentType", x[0], "createTime", time((Long) x[1]), "message", x[2]));
            }
            return m("fbinfo", feedbackJson(f), "details", details);
        });

        // answers Object: the user's reply is appended to the ticket
        b.on("User/replyFeedback", r -> {
            State.Feedback f = feedback(s, r);
            String content = r.str("content").trim();
            if (content.isEmpty()) {
                throw new LocalBackend.ApiError(1, "请输入回复内容");
            }
            f.replies.add(new Object[]{0, State.now(), content});
            return m("fbid", f.id, "count", f.replies.size());
        });

        // answers AddSuggestSuccess{ret}: the older suggestion form (content, phone)
        b.on("User/suggest", r -> {
            String content = r.str("content").trim();
            if (content.isEmpty()) {
                throw new LocalBackend.ApiError(1, "请输入您的建议");
            }
            Map<String, String> sug = new LinkedHashMap<>();
            sug.put("content", content);
            sug.put("phone", r.str("phone"));
            State.User u = r.userOrNull();
            sug.put("uid", u == null ? "" : String.valueOf(u.id));
            s.suggestions.add(sug);
            return m("ret", 0);
        });
    }

    /** Support answers a ticket (test-only; shows as contentType 1). */
    static void supportReply(State s, int fbid, String message) {
        for (State.Feedback f : s.feedbacks) {
            if (f.id == fbid) {
                f.replies.add(new Object[]{1, State.now(), message});
                return;
            }
        }
        throw new LocalBackend.ApiError(1, "工单不存在");
    }

    static double restInvoice(State s, State.User u) {
        double paid = 0;
        for (State.Order o : s.orders.values()) {
            if (o.userId == u.id) {
                paid += o.paid;
            }
        }
        return Math.max(0, State.round2(paid - u.invoiced));
    }

    private static State.Feedback feedback(State s, LocalBackend.Req r) {
        State.User u = r.user();
        int id = r.integer(0, "fbid", "id");
        for (State.Feedback f : s.feedbacks) {
            if (f.id == id && f.userId == u.id) {
                return f;
            }
        }
        throw new LocalBackend.ApiError(1, "工单不存在");
    }

    private static Map<String, Object> feedbackJson(State.Feedback f) {
        boolean answered = false;
        for (Object[] x : f.replies) {
            answered |= (Integer) x[0] == 1;
        }
        return m("id", f.id, "type", FEEDBACK_TYPES[f.type], "state", answered ? "已处理" : "已接受",
                "content", f.content, "create_time", time(f.time));
    }

    private static String time(long epoch) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(epoch * 1000));
    }
}
