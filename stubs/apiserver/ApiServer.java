// Replacement for the app's HTTP API server (not reachable here): keeps its data in memory and serves it on 127.0.0.1.
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.config.AppConfig;

/**
 * Every request is a POST of form fields to base + path; every reply is JSON
 * {"code": "0" | other, "msg": …, "data": …}: "0" success, "888" asks for a new login, anything
 * else is an error shown with msg. An endpoint is one entry in the map from path to Endpoint.
 */
public class ApiServer {

    /**
     * The system property OkGoBuilder reads its base address from.
     */
    public static final String BASE_PROPERTY = "seek.api.base";
    /**
     * The trace service every user's positions are kept in.
     */
    public static final long TRACE_SERVICE_ID = 100001L;

    /**
     * One path: answers the request's form fields. Calls are serialized on the server.
     */
    public interface Endpoint {
        Reply handle(Map<String, String> form);
    }

    public static final class Reply {
        final String code;
        final String msg;
        final Object data;

        private Reply(String code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        public static Reply ok(String msg, Object data) {
            return new Reply("0", msg, data);
        }

        public static Reply error(String msg) {
            return new Reply("1", msg, null);
        }

        public static Reply loginRequired() {
            return new Reply("888", "请先登录", null);
        }
    }

    /**
     * An account; the fields that are not transient are its reply data.
     */
    static final class User {
        String uid;
        String phone;
        String level = "0";
        String exptime = "";
        long baidu_sid = TRACE_SERVICE_ID;
        transient String password;
        transient String openid;
        transient final Set<String> friends = new HashSet<>();
        /**
         * Uids of the accounts that invited this one, oldest first.
         */
        transient final List<String> invitedBy = new ArrayList<>();
    }

    /**
     * The last SMS code sent to a phone; verify_list is its id.
     */
    static final class Sms {
        String verify_list;
        String code;
        String type;
    }

    static final class Version {
        int versionCode;
        String title;
        String content;
        String url;
        int enforce;
    }

    /**
     * A membership plan: days of membership for its price; select "1" marks the plan offered first.
     */
    static final class Plan {
        final String id;
        final String intro;
        final String price;
        final String cost_price;
        final String activity;
        final String sell;
        final String select;
        final transient int days;

        Plan(String id, String intro, String price, String cost_price, String activity, String sell, String select, int days) {
            this.id = id;
            this.intro = intro;
            this.price = price;
            this.cost_price = cost_price;
            this.activity = activity;
            this.sell = sell;
            this.select = select;
            this.days = days;
        }
    }

    static final class Order {
        String orderNo;
        String uid;
        Plan plan;
        boolean paid;
    }

    private static final List<Plan> PLANS = Arrays.asList(
            new Plan("1", "1个月会员", "18", "30", "", "0", "1", 30),
            new Plan("2", "3个月会员", "45", "90", "限时特惠", "1", "0", 90),
            new Plan("3", "12个月会员", "128", "360", "", "1", "0", 365));

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Sms> inbox = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private Version version = new Version();
    private int nextUid = 10001;
    private int nextSmsId = 1;
    private int nextOrderNo = 1;
    private HttpServer http;
    private String base;

    private ApiServer() {
        version.versionCode = AppConfig.VERSION_CODE;
        version.title = "V" + AppConfig.VERSION_NAME;
        version.content = "";
        version.url = "";
        endpoints.put("user/getverification", this::getVerification);
        endpoints.put("user/login", this::login);
        endpoints.put("user/loginForPass", this::loginForPass);
        endpoints.put("user/version", form -> Reply.ok("", version));
        endpoints.put("pay/getPayInfo", this::getPayInfo);
        endpoints.put("pay/getPaySkInfo", this::getPaySkInfo);
        endpoints.put("pay/getFsPayStatus", this::getFsPayStatus);
        endpoints.put("user/getAppInviteUser", this::getAppInviteUser);
        endpoints.put("user/InviteFriend", this::inviteFriend);
        endpoints.put("user/deleteMyself", this::deleteMyself);
        endpoints.put("index/getAboutUs", form -> Reply.ok("", Collections.singletonMap("content",
                "Seek：和关心的人互相分享位置，查看历史轨迹，设置出入提醒。")));
    }

    /**
     * Starts a server on an ephemeral loopback port and points the app at it.
     */
    public static ApiServer start() {
        ApiServer server = new ApiServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.http.createContext("/", server::handle);
        server.http.start();
        server.base = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
        System.setProperty(BASE_PROPERTY, server.base);
        return server;
    }

    public void stop() {
        http.stop(0);
        if (base.equals(System.getProperty(BASE_PROPERTY))) {
            System.clearProperty(BASE_PROPERTY);
        }
    }

    /**
     * The last SMS code sent to phone, as the phone's inbox would show it; null if none is pending.
     */
    public synchronized String lastCode(String phone) {
        Sms sms = inbox.get(phone);
        return sms == null ? null : sms.code;
    }

    /**
     * Sets the version the server offers; the app's own version code means "up to date".
     */
    public synchronized void setVersion(int versionCode, String title, String content, String url, int enforce) {
        Version offered = new Version();
        offered.versionCode = versionCode;
        offered.title = title;
        offered.content = content;
        offered.url = url;
        offered.enforce = enforce;
        version = offered;
    }

    /**
     * The payment provider's notice that the order was paid: the buyer becomes a member for the
     * plan's days, counted from the end of a membership still running.
     */
    public synchronized void markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderNo);
        }
        order.paid = true;
        User user = users.get(order.uid);
        long now = System.currentTimeMillis() / 1000;
        long from = user.exptime.isEmpty() ? now : Math.max(now, Long.parseLong(user.exptime));
        user.level = "1";
        user.exptime = String.valueOf(from + order.plan.days * 86400L);
    }

    /**
     * The two accounts become friends, as when one accepts the other's invite.
     */
    public synchronized void befriend(String phone, String otherPhone) {
        User user = findUser(phone, null);
        User other = findUser(otherPhone, null);
        user.friends.add(other.uid);
        other.friends.add(user.uid);
    }

    /**
     * The membership level and end time the server holds for the phone's account; null if none.
     */
    public synchronized String[] membership(String phone) {
        User user = findUser(phone, null);
        return user == null ? null : new String[]{user.level, user.exptime};
    }

    private void handle(HttpExchange exchange) throws IOException {
        Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath().substring(1));
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (endpoint == null || !"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String json;
        synchronized (this) {
            Reply reply = endpoint.handle(parseForm(new String(body, StandardCharsets.UTF_8)));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("code", reply.code);
            out.put("msg", reply.msg);
            out.put("data", reply.data);
            json = gson.toJson(out);
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String field(Map<String, String> form, String name) {
        return form.getOrDefault(name, "");
    }

    /**
     * Fields phone, type. Sends a new 6-digit code to the phone, replacing any earlier one.
     */
    private Reply getVerification(Map<String, String> form) {
        String phone = field(form, "phone");
        if (phone.isEmpty()) {
            return Reply.error("请输入手机号码");
        }
        Sms sms = new Sms();
        sms.verify_list = String.valueOf(nextSmsId++);
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.type = field(form, "type");
        inbox.put(phone, sms);
        Map<String, String> data = new HashMap<>();
        data.put("verify_list", sms.verify_list);
        return Reply.ok("验证码已发送", data);
    }

    /**
     * Fields phone, verify_list, code, invite_code. Logs in with the code last sent to the phone,
     * creating the account (no member) on first login. A code is used once.
     */
    private Reply login(Map<String, String> form) {
        String phone = field(form, "phone");
        if (phone.isEmpty()) {
            return Reply.error("请输入手机号码");
        }
        Sms sms = inbox.get(phone);
        if (sms == null || !sms.verify_list.equals(field(form, "verify_list")) || !sms.code.equals(field(form, "code"))) {
            return Reply.error("验证码错误");
        }
        inbox.remove(phone);
        User user = findUser(phone, null);
        if (user == null) {
            user = newUser();
            user.phone = phone;
        }
        return Reply.ok("登录成功", user);
    }

    /**
     * Fields phone, password, openid, type, code. type "forget" sets the phone's password when code
     * is the one last sent to it; a non-empty openid logs in (or signs up) through WeChat;
     * otherwise phone and password must match.
     */
    private Reply loginForPass(Map<String, String> form) {
        String phone = field(form, "phone");
        String password = field(form, "password");
        String openid = field(form, "openid");
        if ("forget".equals(field(form, "type"))) {
            Sms sms = inbox.get(phone);
            if (sms == null || !sms.code.equals(field(form, "code"))) {
                return Reply.error("验证码错误");
            }
            if (password.isEmpty()) {
                return Reply.error("请设置登录密码");
            }
            User user = findUser(phone, null);
            if (user == null) {
                return Reply.error("该手机号未注册");
            }
            inbox.remove(phone);
            user.password = password;
            return Reply.ok("密码设置成功", user);
        }
        if (phone.isEmpty() && !openid.isEmpty()) {
            User user = findUser(null, openid);
            if (user == null) {
                user = newUser();
                user.openid = openid;
            }
            return Reply.ok("登录成功", user);
        }
        User user = findUser(phone, null);
        if (phone.isEmpty() || user == null || user.password == null || !user.password.equals(password)) {
            return Reply.error("手机号或密码错误");
        }
        return Reply.ok("登录成功", user);
    }

    /**
     * The plans, the three lines of the offer and the pay channels shown.
     */
    private Reply getPayInfo(Map<String, String> form) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", PLANS);
        data.put("intro", Arrays.asList("实时查看好友位置", "查看好友历史轨迹", "好友出入位置提醒"));
        Map<String, String> info = new HashMap<>();
        info.put("show_wechat", "1");
        info.put("show_alipay", "1");
        info.put("show_alipay_discounts", "0");
        data.put("info", info);
        return Reply.ok("", data);
    }

    /**
     * Fields uid, type ("weixin" or "alipay"), id (plan). Creates an unpaid order: WeChat pays it on
     * an H5 page (fspay), Alipay through its SDK (aliPayInfo).
     */
    private Reply getPaySkInfo(Map<String, String> form) {
        User user = users.get(field(form, "uid"));
        if (user == null) {
            return Reply.loginRequired();
        }
        Plan plan = null;
        for (Plan p : PLANS) {
            if (p.id.equals(field(form, "id"))) {
                plan = p;
            }
        }
        if (plan == null) {
            return Reply.error("请选择套餐");
        }
        String type = field(form, "type");
        if (!type.equals("weixin") && !type.equals("alipay")) {
            return Reply.error("请选择支付方式");
        }
        Order order = new Order();
        order.orderNo = String.valueOf(nextOrderNo++);
        order.uid = user.uid;
        order.plan = plan;
        orders.put(order.orderNo, order);
        Map<String, Object> data = new HashMap<>();
        if (type.equals("weixin")) {
            Map<String, String> fspay = new HashMap<>();
            fspay.put("orderNo", order.orderNo);
            fspay.put("payUrl", "https://pay.service.example/h5?orderNo=" + order.orderNo);
            data.put("fspay", fspay);
        } else {
            data.put("aliPayInfo", "out_trade_no=" + order.orderNo + "&total_amount=" + plan.price);
            data.put("aliPayInfoH5", "");
        }
        return Reply.ok("", data);
    }

    /**
     * Fields uid, orderNo. Succeeds only for the user's paid order.
     */
    private Reply getFsPayStatus(Map<String, String> form) {
        User user = users.get(field(form, "uid"));
        if (user == null) {
            return Reply.loginRequired();
        }
        Order order = orders.get(field(form, "orderNo"));
        if (order == null || !order.uid.equals(user.uid)) {
            return Reply.error("订单不存在");
        }
        return order.paid ? Reply.ok("支付成功", null) : Reply.error("订单未支付");
    }

    /**
     * Fields uid, phone. The phone's account (friendid, empty for none), whether it is the user's
     * friend and the trace service its positions are kept in.
     */
    private Reply getAppInviteUser(Map<String, String> form) {
        User user = users.get(field(form, "uid"));
        if (user == null) {
            return Reply.loginRequired();
        }
        User found = findUser(field(form, "phone"), null);
        Map<String, Object> data = new HashMap<>();
        data.put("friendid", found == null ? "" : found.uid);
        data.put("is_friend", found != null && user.friends.contains(found.uid) ? 1 : 0);
        data.put("baidu_sid", found == null ? "" : String.valueOf(found.baidu_sid));
        return Reply.ok("", data);
    }

    /**
     * Fields uid, friendid. Records the invite for the invited account.
     */
    private Reply inviteFriend(Map<String, String> form) {
        User user = users.get(field(form, "uid"));
        if (user == null) {
            return Reply.loginRequired();
        }
        User invited = users.get(field(form, "friendid"));
        if (invited == null || invited == user) {
            return Reply.error("该用户不存在");
        }
        if (user.friends.contains(invited.uid)) {
            return Reply.error("你们已经是好友");
        }
        invited.invitedBy.add(user.uid);
        return Reply.ok("邀请已发送", null);
    }

    /**
     * Field uid. Removes the account and it from its friends' lists.
     */
    private Reply deleteMyself(Map<String, String> form) {
        User user = users.remove(field(form, "uid"));
        if (user == null) {
            return Reply.loginRequired();
        }
        for (User other : users.values()) {
            other.friends.remove(user.uid);
            other.invitedBy.remove(user.uid);
        }
        return Reply.ok("注销成功", null);
    }

    private User findUser(String phone, String openid) {
        for (User user : users.values()) {
            if ((phone != null && phone.equals(user.phone)) || (openid != null && openid.equals(user.openid))) {
                return user;
            }
        }
        return null;
    }

    private User newUser() {
        User user = new User();
        user.uid = String.valueOf(nextUid++);
        users.put(user.uid, user);
        return user;
    }
}
