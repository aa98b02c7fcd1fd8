/*
 * Part of the stand-in server (see StandInServer): the embedded login/pay SDK's own host
 * (DqdConstants.PATH_API_URL and PATH_TEST_API_URL, "user/...") and the SDK pay sheet's orders on
 * the pay host (setOrder, getStat). Game accounts (phone, password, tourist by device, QQ/WeChat/
 * partner-app identities), tokens, SMS codes (printed, as if sent), real-name records and orders
 * live in memory. SDK replies have the SDK's shape {code, message, data}; every SDK request must
 * carry the signature HttpSignUtil makes (sign = MD5(data + time + UUID)), code 31001 otherwise;
 * code -2 when the token is missing or unknown. Orders stay unpaid: nothing here pays one.
 */
package com.ralvador.server;

import com.alibaba.fastjson.JSON;
import com.android.dongqiudi.library.utils.DqdConstants;
import com.android.dongqiudi.library.utils.MD5Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class SdkApi {
    static final String PAY_HOST = "api.pay.example/v3/sportsvideo/pay/";
    /** how often one account may change its bound phone */
    static final int PHONE_CHANGE_LIMIT = 3;

    /** A game account of the SDK. */
    public static final class User {
        public final String openId;
        public String phone;
        public String password;
        public String nickName;
        public String avatar;
        /** the device UUID of a tourist (quick login) account, null once a phone is bound */
        public String touristDevice;
        public String realName;
        public String idCard;
        public int phoneChanges;
        /** the phone whose code oldValidate accepted, for the next newValidate */
        String validatedOldPhone;

        User(String openId) {
            this.openId = openId;
        }
    }

    /** An order of the pay sheet; paid only if a payment service reports it, which none does here. */
    public static final class Order {
        public final String orderNo;
        public final int accountId;
        public final String pid;
        public final String price;
        public final String payType;
        public volatile boolean paid;
        /** the purchase of a paid order is recorded once */
        boolean recorded;

        Order(String orderNo, int accountId, String pid, String price, String payType) {
            this.orderNo = orderNo;
            this.accountId = accountId;
            this.pid = pid;
            this.price = price;
            this.payType = payType;
        }
    }

    private final StandInServer server;
    private final Random random = new Random();
    public final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** phone -> the last code sent and when */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Long> smsSentAt = new ConcurrentHashMap<>();
    /** "qq:openid", "wx:openid", "dqd:openid" -> account */
    private final Map<String, User> identities = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new ConcurrentHashMap<>();

    SdkApi(StandInServer server) {
        this.server = server;
        for (String host : new String[]{DqdConstants.PATH_API_URL, DqdConstants.PATH_TEST_API_URL}) {
            String base = host.substring("http://".length()) + "user/";
            route(base + "passwordExist", this::passwordExist);
            route(base + "sendSms", this::sendSms);
            route(base + "login", this::login);
            route(base + "passwordLogin", this::passwordLogin);
            route(base + "quickLogin", this::quickLogin);
            route(base + "snslogin", this::snsLogin);
            route(base + "bingPhone", this::bindPhone);
            route(base + "loginOut", this::logout);
            route(base + "getChangeLimit", this::changeLimit);
            route(base + "oldValidate", this::oldValidate);
            route(base + "newValidate", this::newValidate);
            route(base + "changePassword", this::changePassword);
            route(base + "realnameSave", this::realnameSave);
        }
        server.route(PAY_HOST + "setOrder", this::setOrder);
        server.route(PAY_HOST + "getStat", this::getStat);
    }

    private void route(String path, StandInServer.Api api) {
        server.route(path, call -> signed(call) ? api.handle(call) : fail(31001, "签名错误"));
    }

    /** HttpSignUtil: data is the URL (GET) or the sorted form fields as JSON (POST) */
    private boolean signed(StandInServer.Call call) {
        String uuid = call.headers.get("uuid");
        String time = call.headers.get("time");
        String sign = call.headers.get("sign");
        if (uuid == null || time == null || sign == null) return false;
        if ("GET".equals(call.method)) return sign.equals(MD5Utils.getPwd(call.base() + call.route + time + uuid));
        // a field the client sent as null arrives empty: accept either reading
        Map<String, String> fields = new TreeMap<>(call.params);
        Map<String, String> nulls = new TreeMap<>();
        for (Map.Entry<String, String> field : fields.entrySet()) nulls.put(field.getKey(), field.getValue().isEmpty() ? null : field.getValue());
        return sign.equals(MD5Utils.getPwd(sorted(fields) + time + uuid)) || sign.equals(MD5Utils.getPwd(sorted(nulls) + time + uuid));
    }

    private static String sorted(Map<String, String> fields) {
        return fields.isEmpty() ? "" : JSON.toJSONString(new ArrayList<>(fields.entrySet()));
    }

    // ---- replies and accounts -------------------------------------------------------------

    static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("message", "");
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> fail(int code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        return reply;
    }

    private User caller(StandInServer.Call call) {
        String token = call.headers.get("authorization");
        return token == null ? null : tokens.get(token);
    }

    /** the account signed in with that token, or null */
    public User userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    private synchronized User newUser(String nickName, String avatar) {
        User user = new User("g" + server.nextId());
        user.nickName = nickName;
        user.avatar = avatar != null && !avatar.isEmpty() ? avatar : server.imageUrl("sdk-avatar-" + user.openId, "43A047");
        users.add(user);
        return user;
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users) if (phone != null && phone.equals(user.phone)) return user;
        return null;
    }

    /** An account with a phone and a password, as one made earlier through the SDK. */
    public synchronized User addPhoneUser(String phone, String password) {
        User user = newUser("用户" + phone.substring(7), null);
        user.phone = phone;
        user.password = password;
        return user;
    }

    /** the login answer: a fresh token and the account as QuickLoginModel.data reads it */
    private Map<String, Object> session(User user) {
        String token = "sdk-" + user.openId + "-" + Long.toHexString(System.nanoTime());
        tokens.values().removeIf(u -> u == user);
        tokens.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("game_access_token", token);
        data.put("game_open_id", user.openId);
        data.put("game_avatar", user.avatar);
        data.put("game_nick_name", user.nickName);
        data.put("game_exist", true);
        data.put("game_realname_exist", user.realName != null);
        return ok(data);
    }

    private static boolean legalPhone(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /** true once, for the code last sent to that phone */
    private boolean takeCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    // ---- user/... -------------------------------------------------------------------------

    private Object passwordExist(StandInServer.Call call) {
        String phone = call.param("phone_number");
        if (!legalPhone(phone)) return fail(1, "手机号格式不正确");
        User user = userByPhone(phone);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("game_exist", user != null && user.password != null);
        return ok(data);
    }

    private Object sendSms(StandInServer.Call call) {
        String phone = call.param("phone_number");
        if (!legalPhone(phone)) return fail(1, "手机号格式不正确");
        Long last = smsSentAt.get(phone);
        // a code not used yet may be resent only after the client's 60 s countdown
        if (last != null && smsCodes.containsKey(phone) && System.currentTimeMillis() - last < 60_000) return fail(1, "验证码发送太频繁，请稍后再试");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        smsSentAt.put(phone, System.currentTimeMillis());
        System.out.println("[stand-in] SMS to " + phone + ": 验证码 " + code);
        return ok(null);
    }

    /** the code last sent to that phone and not used yet (what the SMS said), or null */
    public String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    private synchronized Object login(StandInServer.Call call) {
        String phone = call.param("phone_number");
        if (!takeCode(phone, call.param("code"))) return fail(1, "验证码错误");
        User user = userByPhone(phone);
        if (user == null) {
            user = newUser("用户" + phone.substring(7), null);
            user.phone = phone;
        }
        return session(user);
    }

    private synchronized Object passwordLogin(StandInServer.Call call) {
        User user = userByPhone(call.param("phone_number"));
        if (user == null || user.password == null || !user.password.equals(call.param("password"))) return fail(1, "手机号或密码错误");
        return session(user);
    }

    private synchronized Object quickLogin(StandInServer.Call call) {
        String device = call.headers.get("uuid");
        for (User user : users) {
            if (device.equals(user.touristDevice)) return session(user);
        }
        User user = newUser("游客" + server.nextId(), null);
        user.touristDevice = device;
        return session(user);
    }

    private synchronized Object snsLogin(StandInServer.Call call) {
        String platform = call.param("platform");
        String openId = call.param("open_id");
        if (!"qq".equals(platform) && !"wx".equals(platform) && !"dqd".equals(platform)) return fail(1, "不支持的登录方式");
        if (openId == null || openId.isEmpty()) return fail(1, "缺少 open_id");
        String key = platform + ":" + (call.param("union_id") != null ? call.param("union_id") : openId);
        User user = identities.get(key);
        if (user == null) {
            user = newUser(call.param("nickname"), call.param("avatar"));
            identities.put(key, user);
        }
        return session(user);
    }

    private synchronized Object bindPhone(StandInServer.Call call) {
        User user = caller(call);
        if (user == null) return fail(-2, "请先登录");
        String phone = call.param("phone_number");
        if (!takeCode(phone, call.param("code"))) return fail(1, "验证码错误");
        User owner = userByPhone(phone);
        if (owner != null && owner != user) return fail(1, "该手机号已绑定其他账号");
        user.phone = phone;
        user.touristDevice = null;
        return session(user);
    }

    private Object logout(StandInServer.Call call) {
        String token = call.headers.get("authorization");
        if (token == null || tokens.remove(token) == null) return fail(-2, "请先登录");
        return ok(null);
    }

    private Object changeLimit(StandInServer.Call call) {
        User user = caller(call);
        if (user == null) return fail(-2, "请先登录");
        if (user.phone == null) return fail(1, "未绑定手机号");
        if (user.phoneChanges >= PHONE_CHANGE_LIMIT) return fail(1, "更换手机号次数已达上限");
        return ok(null);
    }

    private synchronized Object oldValidate(StandInServer.Call call) {
        User user = caller(call);
        if (user == null) return fail(-2, "请先登录");
        String phone = call.param("phone_number");
        if (phone == null || !phone.equals(user.phone)) return fail(1, "不是当前绑定的手机号");
        if (!takeCode(phone, call.param("code"))) return fail(1, "验证码错误");
        user.validatedOldPhone = phone;
        return ok(null);
    }

    private synchronized Object newValidate(StandInServer.Call call) {
        User user = caller(call);
        if (user == null) return fail(-2, "请先登录");
        String phone = call.param("phone_number");
        if (user.phone == null || !user.phone.equals(call.param("old_number")) || !user.phone.equals(user.validatedOldPhone)) {
            return fail(1, "请先验证原手机号");
        }
        if (!legalPhone(phone) || phone.equals(user.phone)) return fail(1, "请输入新的手机号");
        if (userByPhone(phone) != null) return fail(1, "该手机号已绑定其他账号");
        if (!takeCode(phone, call.param("code"))) return fail(1, "验证码错误");
        user.phone = phone;
        user.phoneChanges++;
        user.validatedOldPhone = null;
        return session(user);
    }

    private synchronized Object changePassword(StandInServer.Call call) {
        User user = caller(call);
        if (user == null) return fail(-2, "请先登录");
        String phone = call.param("phone_number");
        String password = call.param("password");
        if (phone == null || !phone.equals(user.phone)) return fail(1, "不是当前绑定的手机号");
        if (password == null || password.length() < 6) return fail(1, "密码不能少于6位");
        if (!takeCode(phone, call.param("code"))) return fail(1, "验证码错误");
        user.password = password;
        return session(user);
    }

    private synchronized Object realnameSave(StandInServer.Call call) {
        User user = caller(call);
        if (user == null) return fail(-2, "请先登录");
        String name = call.param("realname");
        String idCard = call.param("idcard");
        if (name == null || name.length() < 2) return fail(1, "请输入正确的姓名");
        if (idCard == null || !idCard.toUpperCase().matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)")) return fail(1, "请输入正确的身份证号");
        String phone = call.param("phone_number");
        if (phone != null && !takeCode(phone, call.param("code"))) return fail(1, "验证码错误");
        user.realName = name;
        user.idCard = idCard.toUpperCase();
        return ok(null);
    }

    // ---- the pay sheet's orders (pay host, {errno, errmsg, data}) -------------------------

    private Object setOrder(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        if (account == null) return StandInServer.notLoggedIn();
        String price = call.param("price");
        String payType = call.param("pay_type");
        try {
            if (Double.parseDouble(price) <= 0) return StandInServer.fail(1, "金额错误");
        } catch (Exception e) {
            return StandInServer.fail(1, "金额错误");
        }
        String orderNo = String.format("%d%06d", System.currentTimeMillis() / 1000, server.nextId());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_no", orderNo);
        if ("weixin".equals(payType)) {
            Map<String, Object> weixin = new LinkedHashMap<>();
            weixin.put("appid", "wx-stand-in");
            weixin.put("partnerid", "stand-in");
            weixin.put("prepayid", "prepay-" + orderNo);
            weixin.put("noncestr", Long.toHexString(random.nextLong()));
            weixin.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            weixin.put("package", "Sign=WXPay");
            weixin.put("sign", MD5Utils.getPwd(orderNo + price));
            data.put("pay_plat", 1);
            data.put("ret_weixin", weixin);
        } else if ("alipay".equals(payType)) {
            data.put("pay_plat", 2);
            data.put("ret_alipay", "out_trade_no=" + orderNo + "&total_amount=" + price + "&subject=" + call.param("pid"));
        } else {
            return StandInServer.fail(1, "不支持的支付方式");
        }
        orders.put(orderNo, new Order(orderNo, account.id, call.param("pid"), price, payType));
        return StandInServer.ok(data);
    }

    private Object getStat(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        if (account == null) return StandInServer.notLoggedIn();
        Order order = orders.get(String.valueOf(call.param("order_no")));
        if (order == null || order.accountId != account.id) return StandInServer.fail(1, "订单不存在");
        if (order.paid && !order.recorded) {
            order.recorded = true;
            server.area(PayApi.class).addPurchase(account, order.pid, order.price);
        }
        return StandInServer.ok(order.paid);
    }
}
