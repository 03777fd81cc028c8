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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
     * An endpoint for a logged-in user, the one the request's uid names.
     */
    interface UserEndpoint {
        Reply handle(User user, Map<String, String> form);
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
        transient String nickname = "";
        transient String headpic = "";
        transient String monthly = "0";
    }

    /**
     * The last SMS code sent to a phone; verify_list is its id.
     */
    static final class Sms {
        String verify_list;
        String code;
        String type;
    }

    /**
     * A row that belongs to the account owner.
     */
    static class Owned {
        transient String owner;
    }

    /**
     * owner cares about heart_uid and calls them name.
     */
    static final class Friend extends Owned {
        String id;
        String heart_uid;
        String name;
        String img = "";
        String tel;
        String baidu_sid;
    }

    /**
     * A position appointment (pointid is its trace fence) or, with power set, a low-battery
     * reminder of owner's friend heart_uid.
     */
    static final class Appointment extends Owned {
        String id;
        String pointid;
        String utel;
        String baidu_sid;
        String headpic;
        String nickname;
        String name;
        String address;
        String remark;
        String power;
        transient String heart_uid;
    }

    static final class RemindGroup extends Owned {
        String id;
        String name;
        String icon;
    }

    static final class RemindItem extends Owned {
        String id;
        String headpic;
        String heart_name;
        String remind_name;
        String time;
        String type;
        transient String remind_id;
    }

    static final class AlarmContact extends Owned {
        int id;
        String tel;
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

    /**
     * An invite from the account tel to owner; state 0 waits for an answer, 1 is accepted.
     */
    static final class Message extends Owned {
        int id;
        String tel;
        String headpic;
        int state;
        transient String from;
    }

    /**
     * A 1x1 PNG: the course pictures the site serves.
     */
    private static final byte[] COURSE_IMAGE = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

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
    private final List<Friend> friends = new ArrayList<>();
    private final List<Appointment> appointments = new ArrayList<>();
    private final List<Appointment> powerAlarms = new ArrayList<>();
    private final List<RemindGroup> remindGroups = new ArrayList<>();
    private final List<RemindItem> remindItems = new ArrayList<>();
    private final List<AlarmContact> alarmContacts = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    /**
     * The reminder icons, each a 1x1 PNG of its own colour.
     */
    private static final String[] REMIND_ICONS = {"medicine", "water", "sleep", "sport", "meal", "call"};
    private static final String[] REMIND_ICON_IMAGES = {
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGN4amn6HwAFrQJT9TAiZQAAAABJRU5ErkJggg==",
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGOQ63j6HwAE3gKLdjmh0wAAAABJRU5ErkJggg==",
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGPoU1n1HwAE/AJcgPHB4gAAAABJRU5ErkJggg==",
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGNwXuD+HwAEfgIqM6tsOQAAAABJRU5ErkJggg==",
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGP43cPwHwAGlAKHGHxFBgAAAABJRU5ErkJggg==",
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGNg6Kz+DwADlQIEtimLyAAAAABJRU5ErkJggg=="};

    /**
     * Pictures served under base + "file/": the course pictures and uploaded avatars.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;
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
        endpoints.put("user/getUserCenter", loggedIn((user, form) -> Reply.ok("", profile(user))));
        endpoints.put("index/index", loggedIn(this::index));
        endpoints.put("user/setUserInfo", loggedIn(this::setUserInfo));
        endpoints.put("user/setMonthly", loggedIn(this::setMonthly));
        endpoints.put("user/getAlarmList", loggedIn(this::getAlarmList));
        endpoints.put("user/acceptInviteFriend", loggedIn(this::acceptInviteFriend));
        for (int i = 1; i <= 3; i++) {
            files.put("course_" + i + ".png", COURSE_IMAGE);
        }
        for (int i = 0; i < REMIND_ICONS.length; i++) {
            files.put("remind_" + REMIND_ICONS[i] + ".png", java.util.Base64.getDecoder().decode(REMIND_ICON_IMAGES[i]));
        }
        endpoints.put("index/getAboutUs", form -> Reply.ok("", Collections.singletonMap("content",
                "Seek：和关心的人互相分享位置，查看历史轨迹，设置出入提醒。")));
        endpoints.put("index/getMyheartUser", loggedIn(this::getMyheartUser));
        endpoints.put("index/setMyheartUserNickname", loggedIn(this::setMyheartUserNickname));
        endpoints.put("index/deleteFriend", loggedIn(this::deleteFriend));
        endpoints.put("user/getPointappointmentlist", loggedIn((user, form) -> Reply.ok("", owned(appointments, user))));
        endpoints.put("user/addPointAppointment", loggedIn(this::addPointAppointment));
        endpoints.put("user/delPointAppointment", loggedIn((user, form) -> remove(appointments, user, form)));
        endpoints.put("user/userRemindicon", loggedIn(this::userRemindicon));
        endpoints.put("user/adduserRemind", loggedIn(this::adduserRemind));
        endpoints.put("user/getMyuserremind", loggedIn(this::getMyuserremind));
        endpoints.put("user/getuserRemindList", loggedIn(this::getuserRemindList));
        endpoints.put("user/adduserRemindList", loggedIn(this::adduserRemindList));
        endpoints.put("user/delUserremindlist", loggedIn(this::delUserremindlist));
        endpoints.put("user/deluserRemind", loggedIn(this::deluserRemind));
        endpoints.put("user/getPowerAlarmList", loggedIn((user, form) -> Reply.ok("", owned(powerAlarms, user))));
        endpoints.put("user/addPowerAlarm", loggedIn(this::addPowerAlarm));
        endpoints.put("user/delPowerAlarm", loggedIn((user, form) -> remove(powerAlarms, user, form)));
        endpoints.put("user/userAlarmList", loggedIn(this::userAlarmList));
        endpoints.put("user/addAlarmUser", loggedIn(this::addAlarmUser));
        endpoints.put("user/delAlarmUser", loggedIn(this::delAlarmUser));
        endpoints.put("user/sendAlarm", loggedIn(this::sendAlarm));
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
        server.http.createContext("/file/", server::serveFile);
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
     * The membership level and end time the server holds for the phone's account; null if none.
     */
    public synchronized String[] membership(String phone) {
        User user = findUser(phone, null);
        return user == null ? null : new String[]{user.level, user.exptime};
    }

    /**
     * For tests: the account of phone (created, with the given member level, if new); its uid.
     */
    public synchronized String addUser(String phone, String level) {
        User user = findUser(phone, null);
        if (user == null) {
            user = newUser();
            user.phone = phone;
        }
        user.level = level;
        return user.uid;
    }

    /**
     * For tests: the two users share their positions, as an accepted invite makes them.
     */
    public synchronized void befriend(String uid, String otherUid) {
        addFriend(users.get(uid), users.get(otherUid));
        addFriend(users.get(otherUid), users.get(uid));
    }

    /**
     * For tests: answers path for the user uid as a request would, and returns the reply's data
     * as JSON (an error's msg when the reply is not a success).
     */
    public synchronized String call(String path, String uid, String... fields) {
        Map<String, String> form = new HashMap<>();
        form.put("uid", uid);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        Reply reply = endpoints.get(path).handle(form);
        return "0".equals(reply.code) ? gson.toJson(reply.data) : reply.msg;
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
            lapseMemberships();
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
        data.put("is_friend", found != null && findFriend(user, "heart_uid", found.uid) != null ? 1 : 0);
        data.put("baidu_sid", found == null ? "" : String.valueOf(found.baidu_sid));
        return Reply.ok(found == null ? "该用户还未注册" : "已找到该用户", data);
    }

    /**
     * Fields uid, friendid. Records the invite for the invited account.
     */
    private Reply inviteFriend(Map<String, String> form) {
        User user = users.get(field(form, "uid"));
        if (user == null) {
            return Reply.loginRequired();
        }
        if (!isMember(user)) {
            return Reply.error("开通会员后才能邀请好友");
        }
        User invited = users.get(field(form, "friendid"));
        if (invited == null || invited == user) {
            return Reply.error("该用户不存在");
        }
        if (findFriend(user, "heart_uid", invited.uid) != null) {
            return Reply.error("你们已经是好友");
        }
        Message message = new Message();
        message.id = nextId++;
        message.owner = invited.uid;
        message.from = user.uid;
        message.tel = user.phone;
        message.headpic = user.headpic;
        messages.add(0, message);
        return Reply.ok("邀请已发送", null);
    }

    /**
     * Field uid. Removes the account with everything it owns and every row that names it.
     */
    private Reply deleteMyself(Map<String, String> form) {
        User user = users.remove(field(form, "uid"));
        if (user == null) {
            return Reply.loginRequired();
        }
        friends.removeIf(row -> row.owner.equals(user.uid) || row.heart_uid.equals(user.uid));
        appointments.removeIf(row -> row.owner.equals(user.uid) || user.uid.equals(row.heart_uid));
        powerAlarms.removeIf(row -> row.owner.equals(user.uid) || user.uid.equals(row.heart_uid));
        remindGroups.removeIf(row -> row.owner.equals(user.uid));
        remindItems.removeIf(row -> row.owner.equals(user.uid));
        alarmContacts.removeIf(row -> row.owner.equals(user.uid));
        messages.removeIf(row -> row.owner.equals(user.uid) || row.from.equals(user.uid));
        return Reply.ok("注销成功", null);
    }

    private Endpoint loggedIn(UserEndpoint endpoint) {
        return form -> {
            User user = users.get(field(form, "uid"));
            return user == null ? Reply.loginRequired() : endpoint.handle(user, form);
        };
    }

    /**
     * Level "0" is a member only until exptime (seconds); any other level is one.
     */
    /**
     * A paid level goes back to "0" once its exptime has passed.
     */
    private void lapseMemberships() {
        long now = System.currentTimeMillis() / 1000;
        for (User user : users.values()) {
            if (!"0".equals(user.level) && !user.exptime.isEmpty() && Long.parseLong(user.exptime) < now) {
                user.level = "0";
            }
        }
    }

    private static boolean isMember(User user) {
        return !"0".equals(user.level)
                || (!user.exptime.isEmpty() && Long.parseLong(user.exptime) >= System.currentTimeMillis() / 1000);
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private void addFriend(User owner, User other) {
        if (findFriend(owner, "heart_uid", other.uid) != null) {
            return;
        }
        Friend friend = new Friend();
        friend.id = newId();
        friend.owner = owner.uid;
        friend.heart_uid = other.uid;
        friend.name = other.phone;
        friend.tel = other.phone;
        friend.baidu_sid = String.valueOf(other.baidu_sid);
        friends.add(friend);
    }

    /**
     * owner's friend row whose id (by "id") or friend uid (by "heart_uid") is value.
     */
    private Friend findFriend(User owner, String by, String value) {
        for (Friend friend : friends) {
            if (friend.owner.equals(owner.uid) && value.equals("id".equals(by) ? friend.id : friend.heart_uid)) {
                return friend;
            }
        }
        return null;
    }

    private static <T extends Owned> List<T> owned(List<T> rows, User user) {
        List<T> out = new ArrayList<>();
        for (T row : rows) {
            if (row.owner.equals(user.uid)) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Field page (from 1): ten of the rows a page under "list"; lastepage is 1 on the last page.
     */
    private static Map<String, Object> page(List<?> rows, Map<String, String> form) {
        int page = Math.max(1, Integer.parseInt(field(form, "page").isEmpty() ? "1" : field(form, "page")));
        int from = Math.min(rows.size(), (page - 1) * 10);
        int to = Math.min(rows.size(), from + 10);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>(rows.subList(from, to)));
        data.put("lastepage", to >= rows.size() ? 1 : 0);
        return data;
    }

    /**
     * Field id: removes the user's row of that id.
     */
    private static Reply remove(List<Appointment> rows, User user, Map<String, String> form) {
        boolean removed = rows.removeIf(row -> row.owner.equals(user.uid) && row.id.equals(field(form, "id")));
        return removed ? Reply.ok("删除成功", null) : Reply.error("该提醒不存在");
    }

    /**
     * Field page (from 1): ten friends a page; lastepage is 1 on the last page.
     */
    private Reply getMyheartUser(User user, Map<String, String> form) {
        Map<String, Object> data = new HashMap<>();
        data.put("heart_list", page(owned(friends, user), form));
        return Reply.ok("", data);
    }

    /**
     * Fields nickname, id (friend row).
     */
    private Reply setMyheartUserNickname(User user, Map<String, String> form) {
        Friend friend = findFriend(user, "id", field(form, "id"));
        if (friend == null) {
            return Reply.error("该好友不存在");
        }
        if (field(form, "nickname").trim().isEmpty()) {
            return Reply.error("请输入备注");
        }
        friend.name = field(form, "nickname").trim();
        return Reply.ok("修改成功", null);
    }

    /**
     * Field id (friend row): both stop sharing their positions.
     */
    private Reply deleteFriend(User user, Map<String, String> form) {
        Friend friend = findFriend(user, "id", field(form, "id"));
        if (friend == null) {
            return Reply.error("该好友不存在");
        }
        friends.removeIf(row -> (row.owner.equals(user.uid) && row.heart_uid.equals(friend.heart_uid))
                || (row.owner.equals(friend.heart_uid) && row.heart_uid.equals(user.uid)));
        return Reply.ok("移除成功", null);
    }

    /**
     * Fields appoint_uid (a friend), name, remark, address, pointid (the trace fence id).
     */
    private Reply addPointAppointment(User user, Map<String, String> form) {
        Friend friend = findFriend(user, "heart_uid", field(form, "appoint_uid"));
        if (friend == null) {
            return Reply.error("请选择关心的人");
        }
        if (field(form, "name").isEmpty() || field(form, "pointid").isEmpty()) {
            return Reply.error("请输入围栏名称");
        }
        Appointment row = friendRow(user, friend);
        row.pointid = field(form, "pointid");
        row.name = field(form, "name");
        row.remark = field(form, "remark");
        row.address = field(form, "address");
        appointments.add(row);
        return Reply.ok("添加成功", row);
    }

    private Appointment friendRow(User user, Friend friend) {
        Appointment row = new Appointment();
        row.id = newId();
        row.owner = user.uid;
        row.heart_uid = friend.heart_uid;
        row.utel = friend.tel;
        row.baidu_sid = friend.baidu_sid;
        row.headpic = friend.img;
        row.nickname = friend.name;
        return row;
    }

    /**
     * The icons a reminder group may take.
     */
    private Reply userRemindicon(User user, Map<String, String> form) {
        List<Map<String, String>> icons = new ArrayList<>();
        for (String name : REMIND_ICONS) {
            Map<String, String> icon = new HashMap<>();
            icon.put("url", base + "file/remind_" + name + ".png");
            icons.add(icon);
        }
        return Reply.ok("", icons);
    }

    /**
     * Fields name, icon: a new reminder group.
     */
    private Reply adduserRemind(User user, Map<String, String> form) {
        if (field(form, "name").trim().isEmpty() || field(form, "icon").isEmpty()) {
            return Reply.error("请输入提醒名称并选择图标");
        }
        RemindGroup group = new RemindGroup();
        group.id = newId();
        group.owner = user.uid;
        group.name = field(form, "name").trim();
        group.icon = field(form, "icon");
        remindGroups.add(group);
        return Reply.ok("添加成功", group);
    }

    private RemindGroup findGroup(User user, String id) {
        for (RemindGroup group : remindGroups) {
            if (group.owner.equals(user.uid) && group.id.equals(id)) {
                return group;
            }
        }
        return null;
    }

    /**
     * The user's reminder groups.
     */
    private Reply getMyuserremind(User user, Map<String, String> form) {
        return Reply.ok("", owned(remindGroups, user));
    }

    /**
     * Field remind_id: the group's reminders; empty: all the user's reminders.
     */
    private Reply getuserRemindList(User user, Map<String, String> form) {
        List<RemindItem> out = new ArrayList<>();
        for (RemindItem item : remindItems) {
            if (item.owner.equals(user.uid) && (field(form, "remind_id").isEmpty() || item.remind_id.equals(field(form, "remind_id")))) {
                out.add(item);
            }
        }
        return Reply.ok("", out);
    }

    /**
     * Fields heart_uid (a friend), type, remind_id (a group), time: a reminder in the group.
     */
    private Reply adduserRemindList(User user, Map<String, String> form) {
        Friend friend = findFriend(user, "heart_uid", field(form, "heart_uid"));
        RemindGroup group = findGroup(user, field(form, "remind_id"));
        if (friend == null) {
            return Reply.error("请选择关心的人");
        }
        if (group == null) {
            return Reply.error("该提醒分类不存在");
        }
        if (!field(form, "time").matches("\\d{2}:\\d{2}")) {
            return Reply.error("请选择提醒时间");
        }
        RemindItem item = new RemindItem();
        item.id = newId();
        item.owner = user.uid;
        item.remind_id = group.id;
        item.headpic = friend.img;
        item.heart_name = friend.name;
        item.remind_name = group.name;
        item.time = field(form, "time");
        item.type = field(form, "type");
        remindItems.add(item);
        return Reply.ok("添加成功", item);
    }

    /**
     * Field id: removes one reminder.
     */
    private Reply delUserremindlist(User user, Map<String, String> form) {
        boolean removed = remindItems.removeIf(item -> item.owner.equals(user.uid) && item.id.equals(field(form, "id")));
        return removed ? Reply.ok("删除成功", null) : Reply.error("该提醒不存在");
    }

    /**
     * Field remind_id: removes the group and its reminders.
     */
    private Reply deluserRemind(User user, Map<String, String> form) {
        RemindGroup group = findGroup(user, field(form, "remind_id"));
        if (group == null) {
            return Reply.error("该提醒分类不存在");
        }
        remindGroups.remove(group);
        remindItems.removeIf(item -> item.remind_id.equals(group.id));
        return Reply.ok("删除成功", null);
    }

    /**
     * Fields heart_uid (a friend), power ("10%" to "50%"): one low-battery reminder per friend.
     */
    private Reply addPowerAlarm(User user, Map<String, String> form) {
        Friend friend = findFriend(user, "heart_uid", field(form, "heart_uid"));
        if (friend == null) {
            return Reply.error("请选择关心的人");
        }
        String power = field(form, "power");
        int level = power.matches("\\d{1,3}%") ? Integer.parseInt(power.substring(0, power.length() - 1)) : -1;
        if (level < 10 || level > 50) {
            return Reply.error("提醒电量须在10%到50%之间");
        }
        powerAlarms.removeIf(row -> row.owner.equals(user.uid) && row.heart_uid.equals(friend.heart_uid));
        Appointment row = friendRow(user, friend);
        row.power = power;
        powerAlarms.add(row);
        return Reply.ok("添加成功", row);
    }

    private Reply userAlarmList(User user, Map<String, String> form) {
        Map<String, Object> data = new HashMap<>();
        data.put("list", owned(alarmContacts, user));
        return Reply.ok("", data);
    }

    /**
     * Fields tel, type (1 friend, 2 family); members only.
     */
    private Reply addAlarmUser(User user, Map<String, String> form) {
        if (!isMember(user)) {
            return Reply.error("请先开通会员");
        }
        String tel = field(form, "tel").trim();
        if (tel.isEmpty()) {
            return Reply.error("请输入联系人手机号码");
        }
        for (AlarmContact contact : owned(alarmContacts, user)) {
            if (contact.tel.equals(tel)) {
                return Reply.error("该联系人已添加");
            }
        }
        AlarmContact contact = new AlarmContact();
        contact.id = nextId++;
        contact.owner = user.uid;
        contact.tel = tel;
        contact.type = field(form, "type");
        alarmContacts.add(contact);
        return Reply.ok("添加成功", null);
    }

    /**
     * Field id: removes one emergency contact.
     */
    private Reply delAlarmUser(User user, Map<String, String> form) {
        boolean removed = alarmContacts.removeIf(contact -> contact.owner.equals(user.uid) && String.valueOf(contact.id).equals(field(form, "id")));
        return removed ? Reply.ok("删除成功", null) : Reply.error("该联系人不存在");
    }

    /**
     * Members only: the alarm goes to every emergency contact.
     */
    private Reply sendAlarm(User user, Map<String, String> form) {
        if (!isMember(user)) {
            return Reply.error("请先开通会员");
        }
        int count = owned(alarmContacts, user).size();
        if (count == 0) {
            return Reply.error("请先添加紧急联系人");
        }
        return Reply.ok("已向" + count + "位紧急联系人发送报警信息", null);
    }

    /**
     * GET base + "file/" + name: a stored picture.
     */
    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(exchange.getRequestURI().getPath().substring("/file/".length()));
        }
        if (bytes == null || !"GET".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * The account as the user centre and the index show it, the site's links and the share text
     * (its link carries the user's phone as the invite).
     */
    private Map<String, Object> profile(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("username", user.nickname.isEmpty() ? user.phone : user.nickname);
        info.put("headpic", user.headpic);
        info.put("level", user.level);
        info.put("exptime", user.exptime);
        info.put("monthly", user.monthly);
        Map<String, String> link = new LinkedHashMap<>();
        link.put("faq", "https://www.service.example/web/faq.html");
        link.put("agreement", "https://www.service.example/web/agreement.html");
        link.put("privacy", "https://www.service.example/web/privacy.html");
        for (int i = 1; i <= 3; i++) {
            link.put("course_img_" + i, base + "file/course_" + i + ".png");
        }
        Map<String, String> share = new LinkedHashMap<>();
        share.put("url", "https://www.service.example/web/share.html?tel=" + user.phone);
        share.put("title", "Seek：和关心的人互相分享位置");
        share.put("content", user.phone + "邀请您成为好友，互相查看位置和轨迹");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userinfo", info);
        data.put("link", link);
        data.put("share", share);
        return data;
    }

    /**
     * The profile with alarm, the number of messages waiting for an answer.
     */
    private Reply index(User user, Map<String, String> form) {
        int pending = 0;
        for (Message message : messages) {
            if (message.owner.equals(user.uid) && message.state == 0) {
                pending++;
            }
        }
        Map<String, Object> data = profile(user);
        data.put("alarm", pending);
        return Reply.ok("", data);
    }

    /**
     * Fields type ("nickname" or "headpic"), nickname, headpic (a picture as Base64 text, kept and
     * served under a new name, so a cached old one is not shown).
     */
    private Reply setUserInfo(User user, Map<String, String> form) {
        if ("nickname".equals(field(form, "type"))) {
            String nickname = field(form, "nickname").trim();
            if (nickname.isEmpty() || nickname.length() > 16) {
                return Reply.error("昵称须为1到16个字");
            }
            user.nickname = nickname;
            return Reply.ok("修改成功", null);
        }
        if ("headpic".equals(field(form, "type"))) {
            byte[] picture;
            try {
                picture = java.util.Base64.getDecoder().decode(field(form, "headpic"));
            } catch (IllegalArgumentException e) {
                picture = new byte[0];
            }
            if (picture.length == 0) {
                return Reply.error("头像上传失败");
            }
            String name = "headpic_" + user.uid + "_" + newId() + ".jpg";
            files.put(name, picture);
            user.headpic = base + "file/" + name;
            return Reply.ok("修改成功", null);
        }
        return Reply.error("参数错误");
    }

    /**
     * Field monthly: "1" renews the membership monthly (members only), "-1" stops it.
     */
    private Reply setMonthly(User user, Map<String, String> form) {
        if ("-1".equals(field(form, "monthly"))) {
            user.monthly = "0";
            return Reply.ok("已关闭连续包月", null);
        }
        if (!"1".equals(field(form, "monthly"))) {
            return Reply.error("参数错误");
        }
        if (!isMember(user)) {
            return Reply.error("请先开通会员");
        }
        user.monthly = "1";
        return Reply.ok("已开启连续包月", null);
    }

    /**
     * Fields type ("normal"), page (from 1): ten of the user's messages a page, newest first;
     * lastepage is 1 on the last page.
     */
    private Reply getAlarmList(User user, Map<String, String> form) {
        return Reply.ok("", page(owned(messages, user), form));
    }

    /**
     * Field id: the user's invite message; the inviter and the user become friends.
     */
    private Reply acceptInviteFriend(User user, Map<String, String> form) {
        Message found = null;
        for (Message message : messages) {
            if (message.owner.equals(user.uid) && String.valueOf(message.id).equals(field(form, "id"))) {
                found = message;
            }
        }
        User inviter = found == null ? null : users.get(found.from);
        if (inviter == null) {
            return Reply.error("该邀请不存在");
        }
        if (found.state != 0) {
            return Reply.error("该邀请已处理");
        }
        found.state = 1;
        addFriend(user, inviter);
        addFriend(inviter, user);
        return Reply.ok("已同意好友邀请", null);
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
