/*
 * Replacement server routes of the payment part: the user's balance and its records, withdrawals
 * (password check, payout account of the platform last paid with, progress), and orders (pricing
 * per goods type, the owning part's rules for making one and for what paying it does, creation,
 * payment by balance, status, detail, the pay platforms' order parameters). Everything lives in
 * memory. No pay platform is reachable, so an order paid through Alipay, WeChat or UnionPay stays
 * unpaid unless a test confirms it with confirmPlatformPayment.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PaymentRoutes {
    /** One order: what it is for, what it costs, and whether and how it was paid. */
    public static class Order {
        public final String id;
        public final String type;
        public final String info;
        public final double price;
        /** What the pay screen shows as the order's name. */
        public String name;
        public String platform;
        public boolean paid;
        /** The platforms that may pay the order (its valid_platform_list). */
        public final List<String> platforms = new ArrayList<>(List.of("alipay", "weixin", "unionpay", "balance"));

        Order(String id, String type, String info, double price, String platform) {
            this.id = id;
            this.type = type;
            this.info = info;
            this.price = price;
            this.platform = platform;
            this.name = type;
        }
    }

    /** One line of the balance history; withdrawals also carry their payout details. */
    public static class Record {
        public final String id;
        public final String type;
        public final double amount;
        public final String created;
        public String status;
        public String platform;
        public JSONObject platformInfo;
        public final List<String[]> history = new ArrayList<>();

        Record(String id, String type, double amount, String status) {
            this.id = id;
            this.type = type;
            this.amount = amount;
            this.status = status;
            this.created = now();
        }
    }

    private final Object mLock = new Object();
    /** The server whose account part holds the users and their passwords. */
    private final AppServer mServer;
    private double mBalance;
    private boolean mPhoneUser;
    private String mAlipayAccount;
    private final Map<String, String> mCardNo = new LinkedHashMap<>();
    private final Map<String, Order> mOrders = new LinkedHashMap<>();
    private final List<Record> mRecords = new ArrayList<>();
    /** How many records the bill had listed when the user last opened it. */
    private int mRecordsSeen;
    private int mNextId = 1;
    /** Per goods type: why an order cannot be made (null when it can), and what paying it does. */
    private final Map<String, java.util.function.Function<JSONObject, String>> mCheckers = new LinkedHashMap<>();
    private final Map<String, java.util.function.Consumer<Order>> mOnPaid = new LinkedHashMap<>();
    /** How goods of a type are priced when their info does not carry the amount itself. */
    private final Map<String, java.util.function.ToDoubleFunction<JSONObject>> mPricers = new LinkedHashMap<>();
    private final Map<String, java.util.function.Function<JSONObject, JSONObject>> mDetails = new LinkedHashMap<>();

    public PaymentRoutes(AppServer server) {
        mServer = server;
        server.route("/api/v7/get_balance/", this::balance);
        server.route("/api/v7/is_phone_user/", this::phoneUser);
        server.route("/api/v7/balance/", this::balanceRoutes);
        server.route("/api/v5/order/", this::orderRoutes);
        server.route("/ssl/api/weixin/prepay_info", this::weixinPrepay);
        server.route("/api/v2/unionpay/order", this::unionpayOrder);
        server.route("/api/alipay/", this::alipay);
    }

    // ---- state the rest of the account owns (sign-in, phone binding) or a test sets

    public void setBalance(double balance) {
        synchronized (mLock) {
            mBalance = balance;
        }
    }

    public double balance() {
        synchronized (mLock) {
            return mBalance;
        }
    }

    public void setPhoneUser(boolean phoneUser) {
        synchronized (mLock) {
            mPhoneUser = phoneUser;
        }
    }

    /** The payout account of a platform, as the platform reported it when the user paid. */
    public void setPayoutAccount(String platform, String account) {
        synchronized (mLock) {
            if ("alipay".equals(platform)) {
                mAlipayAccount = account;
            } else {
                mCardNo.put(platform, account);
            }
        }
    }

    /** For tests: the pay platform reports the order paid. */
    public void confirmPlatformPayment(String orderId) {
        synchronized (mLock) {
            Order order = mOrders.get(orderId);
            if (order != null && !order.paid) {
                markPaid(order, order.platform);
            }
        }
    }

    public Order order(String orderId) {
        synchronized (mLock) {
            return mOrders.get(orderId);
        }
    }

    /**
     * The paid personal doctor order for this doctor and service type, or null; the goods info
     * names both ("doctor_id", "service_type").
     */
    public Order paidPersonalDoctorOrder(String doctorId, String serviceType) {
        synchronized (mLock) {
            for (Order order : mOrders.values()) {
                if (!order.paid || !"personal_doctor_vip".equals(order.type) || order.info == null) {
                    continue;
                }
                try {
                    JSONObject info = new JSONObject(order.info);
                    if (doctorId.equals(info.optString("doctor_id")) && serviceType.equals(info.optString("service_type"))) {
                        return order;
                    }
                } catch (JSONException e) {
                    // Goods info that is not JSON names no doctor.
                }
            }
            return null;
        }
    }

    /**
     * An order another service created for the user (a web shop page, for one) and hands to the
     * app's pay screen by its id; returns it.
     */
    public Order addOrder(String type, String name, double price) {
        synchronized (mLock) {
            Order order = new Order(nextId("o"), type, null, price, null);
            order.name = name;
            mOrders.put(order.id, order);
            return order;
        }
    }

    /** Every order, oldest first. */
    public List<Order> orders() {
        synchronized (mLock) {
            return new ArrayList<>(mOrders.values());
        }
    }

    /** A line of the balance history made elsewhere (a prize, a refund, a withdrawal); returns it. */
    public Record addRecord(String type, double amount, String status) {
        synchronized (mLock) {
            Record rec = new Record(nextId("r"), type, amount, status);
            mRecords.add(rec);
            return rec;
        }
    }

    /** The records made since the bill was last opened (the user center's balance badge). */
    public int newRecords() {
        synchronized (mLock) {
            return mRecords.size() - mRecordsSeen;
        }
    }

    public List<Record> records() {
        synchronized (mLock) {
            return new ArrayList<>(mRecords);
        }
    }

    /** Another part prices its goods type from the goods info. */
    public void setPricer(String type, java.util.function.ToDoubleFunction<JSONObject> pricer) {
        synchronized (mLock) {
            mPricers.put(type, pricer);
        }
    }

    /** Another part adds fields of its own to the payment info of its goods type (from the goods info). */
    public void setDetails(String type, java.util.function.Function<JSONObject, JSONObject> details) {
        synchronized (mLock) {
            mDetails.put(type, details);
        }
    }

    /**
     * Another part's rules for its goods type: check says why an order cannot be made from the
     * goods info (null when it can); onPaid is what paying the order does.
     */
    public void setOrderRules(String type, java.util.function.Function<JSONObject, String> check,
            java.util.function.Consumer<Order> onPaid) {
        synchronized (mLock) {
            mCheckers.put(type, check);
            mOnPaid.put(type, onPaid);
        }
    }

    // ---- balance

    private AppServer.Response balance(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            return AppServer.Response.json(new JSONObject().put("balance", mBalance).toString());
        }
    }

    private AppServer.Response phoneUser(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            return AppServer.Response.json(new JSONObject().put("is_phone_user", mPhoneUser).toString());
        }
    }

    private AppServer.Response balanceRoutes(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            switch (r.path) {
                case "/api/v7/balance/records/":
                    return records(r);
                case "/api/v7/balance/withdraw/check_password/":
                    return checkPassword(r);
                case "/api/v7/balance/withdraw/last_platform/":
                    return lastPlatform();
                case "/api/v7/balance/withdraw/alipay_account/":
                    return mAlipayAccount == null ? AppServer.Response.error(404, "no alipay account")
                            : AppServer.Response.json(new JSONObject().put("account", mAlipayAccount).toString());
                case "/api/v7/balance/withdraw/card_no/":
                    // The app's own "platform=android" on every request may hide the one the
                    // screen names; then the card is the one of the last platform paid with.
                    String cardPlatform = r.param("platform");
                    if (!mCardNo.containsKey(cardPlatform)) {
                        cardPlatform = lastPaidPlatform();
                    }
                    String card = mCardNo.get(cardPlatform);
                    return card == null ? AppServer.Response.error(404, "no card")
                            : AppServer.Response.json(new JSONObject().put("card_no", card).toString());
                case "/api/v7/balance/withdraw/":
                    return withdraw(r);
                case "/api/v7/balance/withdraw/record/":
                    return withdrawRecord(r.param("record_id"));
                default:
                    return null;
            }
        }
    }

    private AppServer.Response records(AppServer.Request r) throws JSONException {
        mRecordsSeen = mRecords.size();
        JSONArray list = new JSONArray();
        for (int i = mRecords.size() - 1; i >= 0; i--) {
            Record rec = mRecords.get(i);
            JSONObject o = new JSONObject()
                    .put("record_id", rec.id)
                    .put("amount", money(rec.amount))
                    .put("type", rec.type)
                    .put("created_time", rec.created)
                    .put("status", rec.status);
            if ("withdraw".equals(rec.type)) {
                o.put("related_info", new JSONObject().put("id", rec.id).put("status", rec.status));
            }
            list.put(o);
        }
        return AppServer.Response.json(new JSONObject().put("records", list).toString());
    }

    /** The withdraw password is the password the user logs in with. */
    private AppServer.Response checkPassword(AppServer.Request r) throws JSONException {
        String given = r.param("password");
        AccountRoutes.User user = mServer.account.currentUser(r);
        String password = user == null ? null : user.password;
        JSONObject o = new JSONObject();
        if (given == null || given.isEmpty()) {
            o.put("success", "false").put("error_msg", "请输入密码");
        } else if (password == null || !password.equals(given)) {
            o.put("success", "false").put("error_msg", "密码错误");
        } else {
            o.put("success", "true");
        }
        return AppServer.Response.json(o.toString());
    }

    /** The platform of the newest order paid through a platform (balance payments do not count). */
    private AppServer.Response lastPlatform() throws JSONException {
        String platform = lastPaidPlatform();
        if (platform == null) {
            return AppServer.Response.error(404, "no paid order");
        }
        return AppServer.Response.json(new JSONObject().put("platform", platform).toString());
    }

    private String lastPaidPlatform() {
        String platform = null;
        for (Order order : mOrders.values()) {
            if (order.paid && order.platform != null && !"balance".equals(order.platform)) {
                platform = order.platform;
            }
        }
        return platform;
    }

    private AppServer.Response withdraw(AppServer.Request r) throws JSONException {
        JSONObject answer = new JSONObject();
        double amount;
        try {
            amount = Double.parseDouble(r.param("amount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        String platform = r.param("platform");
        if (amount <= 0) {
            return AppServer.Response.json(answer.put("success", "false").put("error_msg", "提现金额有误").toString());
        }
        if (amount > mBalance) {
            return AppServer.Response.json(answer.put("success", "false").put("error_msg", "余额不足").toString());
        }
        if (platform == null || platform.isEmpty()) {
            return AppServer.Response.json(answer.put("success", "false").put("error_msg", "请选择提现方式").toString());
        }
        mBalance -= amount;
        Record rec = new Record(nextId("w"), "withdraw", amount, "refunding");
        rec.platform = platform;
        JSONObject info = new JSONObject();
        for (String key : new String[] {"owner", "card_no", "bank", "card_province", "card_type", "alipay_account"}) {
            if (r.param(key) != null) {
                info.put(key, r.param(key));
            }
        }
        rec.platformInfo = info;
        rec.history.add(new String[] {rec.created, "提交提现申请", "提现金额" + money(amount) + "元"});
        mRecords.add(rec);
        return AppServer.Response.json(answer.put("success", "true").put("record_id", rec.id).toString());
    }

    private AppServer.Response withdrawRecord(String id) throws JSONException {
        for (Record rec : mRecords) {
            if (rec.id.equals(id) && "withdraw".equals(rec.type)) {
                JSONArray history = new JSONArray();
                for (String[] h : rec.history) {
                    history.put(new JSONObject().put("datetime", h[0]).put("title", h[1]).put("detail", h[2]));
                }
                return AppServer.Response.json(new JSONObject()
                        .put("title", "提现")
                        .put("amount", money(rec.amount))
                        .put("status", rec.status)
                        .put("datetime", rec.created)
                        .put("platform_type", rec.platform)
                        .put("platform_info", rec.platformInfo)
                        .put("history", history).toString());
            }
        }
        return AppServer.Response.error(404, "no such record");
    }

    // ---- orders

    private AppServer.Response orderRoutes(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            String rest = r.path.substring("/api/v5/order/".length());
            if (rest.equals("payment_info")) {
                return paymentInfo(r.param("type"), r.param("info"));
            } else if (rest.equals("create")) {
                return createOrder(r.param("type"), r.param("pay_platform"), r.param("info"));
            } else if (rest.equals("paid_by_balance")) {
                return payByBalance(r.param("order_id"));
            } else if (rest.endsWith("/status_info")) {
                return orderStatus(rest.substring(0, rest.length() - "/status_info".length()));
            } else if (rest.endsWith("/detail")) {
                return orderDetail(rest.substring(0, rest.length() - "/detail".length()));
            }
            return null;
        }
    }

    /**
     * What the goods cost: as the goods type's pricer says, else the amount the goods name
     * themselves ("cost", "price" or "needPay" in their info).
     */
    private double priceOf(String type, String info) {
        if (info == null || info.isEmpty()) {
            return 0;
        }
        try {
            JSONObject o = new JSONObject(info);
            if (mPricers.containsKey(type)) {
                return mPricers.get(type).applyAsDouble(o);
            }
            for (String key : new String[] {"cost", "price", "needPay", "need_pay"}) {
                if (o.has(key)) {
                    return Double.parseDouble(o.get(key).toString());
                }
            }
        } catch (JSONException | NumberFormatException e) {
            return 0;
        }
        return 0;
    }

    private JSONObject platforms(double needPay) throws JSONException {
        JSONObject platform = new JSONObject()
                .put("alipay", new JSONObject().put("need_pay", needPay))
                .put("weixin", new JSONObject().put("need_pay", needPay))
                .put("unionpay", new JSONObject().put("need_pay", needPay));
        if (mBalance >= needPay) {
            platform.put("balance", new JSONObject().put("need_pay", needPay));
        }
        return platform;
    }

    private AppServer.Response paymentInfo(String type, String info) throws JSONException {
        if (type == null || type.isEmpty()) {
            return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "缺少订单类型").toString());
        }
        double price = priceOf(type, info);
        JSONObject answer = new JSONObject()
                .put("success", true)
                .put("cost", price)
                .put("need_pay", price)
                // The reward pay screen shows the gift's price from "price".
                .put("price", price)
                .put("balance", mBalance)
                .put("paid_by_balance", mBalance >= price && !"recharge".equals(type))
                .put("platform", platforms(price));
        if (mDetails.containsKey(type) && info != null && !info.isEmpty()) {
            JSONObject details = mDetails.get(type).apply(new JSONObject(info));
            for (String key : details.keySet()) {
                answer.put(key, details.get(key));
            }
        }
        return AppServer.Response.json(answer.toString());
    }

    private AppServer.Response createOrder(String type, String platform, String info) throws JSONException {
        if (type == null || type.isEmpty()) {
            return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "缺少订单类型").toString());
        }
        if (mCheckers.containsKey(type)) {
            String refused;
            try {
                refused = mCheckers.get(type).apply(new JSONObject(info == null ? "" : info));
            } catch (JSONException e) {
                refused = "订单信息有误";
            }
            if (refused != null) {
                return AppServer.Response.json(new JSONObject().put("success", false).put("order_id", "-1")
                        .put("redirect", "fail").put("error_msg", refused).toString());
            }
        }
        Order order = new Order(nextId("o"), type, info, priceOf(type, info), platform);
        mOrders.put(order.id, order);
        if (order.price <= 0 && mCheckers.containsKey(type)) {
            // Nothing to pay: the service is given at once.
            markPaid(order, "free");
        }
        return AppServer.Response.json(orderJson(order).put("success", true)
                .put("redirect", order.paid ? "service" : "pay").toString());
    }

    private JSONObject orderJson(Order order) throws JSONException {
        return new JSONObject()
                .put("order_id", order.id)
                .put("need_pay", order.paid ? 0 : order.price)
                .put("order_name", order.name)
                .put("order_type", order.type)
                .put("balance", mBalance)
                .put("paid_by_balance", mBalance >= order.price)
                .put("valid_platform_list", new JSONArray(order.platforms));
    }

    private AppServer.Response payByBalance(String orderId) throws JSONException {
        Order order = mOrders.get(orderId);
        if (order == null) {
            return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "订单不存在").toString());
        }
        if (!order.paid) {
            if (mBalance < order.price) {
                return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "余额不足").toString());
            }
            mBalance -= order.price;
            mRecords.add(new Record(nextId("r"), "pay", order.price, "paid"));
            markPaid(order, "balance");
        }
        return AppServer.Response.json(new JSONObject().put("success", true).put("service_type", order.type)
                .put("service_id", order.id).toString());
    }

    private void markPaid(Order order, String platform) {
        order.paid = true;
        order.platform = platform;
        if (mOnPaid.containsKey(order.type)) {
            mOnPaid.get(order.type).accept(order);
        }
        if ("recharge".equals(order.type)) {
            mBalance += order.price;
            mRecords.add(new Record(nextId("r"), "recharge", order.price, "success"));
        }
    }

    /** "s" once paid, "n" (not yet) otherwise. */
    private AppServer.Response orderStatus(String orderId) throws JSONException {
        Order order = mOrders.get(orderId);
        if (order == null) {
            return AppServer.Response.error(404, "no such order");
        }
        return AppServer.Response.json(new JSONObject()
                .put("is_paid", order.paid)
                .put("status", order.paid ? "s" : "n")
                .put("service_type", order.type)
                .put("service_id", order.id).toString());
    }

    private AppServer.Response orderDetail(String orderId) throws JSONException {
        Order order = mOrders.get(orderId);
        if (order == null) {
            return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "订单不存在").toString());
        }
        return AppServer.Response.json(orderJson(order).put("success", true).toString());
    }

    // ---- pay platforms' order parameters

    private AppServer.Response weixinPrepay(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            Order order = mOrders.get(r.param("order_id"));
            if (order == null) {
                return AppServer.Response.error(404, "no such order");
            }
            order.platform = "weixin";
            return AppServer.Response.json(new JSONObject()
                    .put("appid", "local")
                    .put("partnerid", "local")
                    .put("prepayid", "prepay-" + order.id)
                    .put("noncestr", order.id)
                    .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("package", "Sign=WXPay")
                    .put("sign", Integer.toHexString(order.id.hashCode())).toString());
        }
    }

    private AppServer.Response unionpayOrder(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            Order order = mOrders.get(r.param("order_id"));
            if (order == null) {
                return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "订单不存在").toString());
            }
            order.platform = "unionpay";
            return AppServer.Response.json(new JSONObject().put("success", true).put("tn_no", "tn-" + order.id).toString());
        }
    }

    private AppServer.Response alipay(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            Order order = mOrders.get(r.param("order_id"));
            if (order == null) {
                return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "订单不存在").toString());
            }
            order.platform = "alipay";
            if (r.path.startsWith("/api/alipay/get_create_order_params/")) {
                return AppServer.Response.json(new JSONObject().put("success", true)
                        .put("params_str", "out_trade_no=\"" + order.id + "\"&total_fee=\"" + money(order.price) + "\"").toString());
            }
            // The sync notice from the app proves nothing by itself: the order stays as it is.
            return AppServer.Response.json(new JSONObject().put("success", order.paid).toString());
        }
    }

    // ---- helpers

    private String nextId(String prefix) {
        return prefix + (mNextId++);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }
}
