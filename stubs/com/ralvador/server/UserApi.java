/*
 * Part of the stand-in server (see StandInServer): the user endpoints of the app API: the SMS code
 * (sent by printing it), login by phone and code, the user behind a token, profile edits, the
 * real-name submission (reviewed by approve/reject) and account deletion.
 */
package com.ralvador.server;

import com.ralvador.sport.base.config.ApiUrls;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserApi {
    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    /** the code last sent to each phone; a login with it uses it up */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** real-name submissions by phone: realname, cert_id, cert_img1..3 */
    public final Map<String, Map<String, String>> idents = new ConcurrentHashMap<>();

    UserApi(StandInServer server) {
        this.server = server;
        server.route(ApiUrls.sendSmsUrl, this::sendSms);
        server.route(ApiUrls.loginUrl, this::login);
        server.route(ApiUrls.isLoginUrl, this::isLogin);
        server.route(ApiUrls.editInfoUrl, this::editInfo);
        server.route(ApiUrls.identUrl, this::ident);
        server.route(ApiUrls.logoffUrl, this::logoff);
    }

    /** Review of a submitted real-name check: 2 approved, 3 rejected. */
    public void review(String phone, boolean approved) {
        StandInServer.Account account = server.accountForPhone(phone);
        if (account.is_verify == 1) account.is_verify = approved ? 2 : 3;
    }

    private Object sendSms(StandInServer.Call call) {
        String phone = call.param("phone_number");
        if (phone == null || !phone.matches("1\\d{10}")) return StandInServer.fail(1, "手机号格式不正确");
        // the slider check's result must come along
        if (empty(call.param("sessionId")) || empty(call.param("token")) || empty(call.param("sig"))) {
            return StandInServer.fail(1, "人机验证失败，请重试");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stand-in] SMS to " + phone + ": 验证码 " + code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("phone_number", phone);
        data.put("expire", 300);
        return StandInServer.ok(data);
    }

    private Object login(StandInServer.Call call) {
        String phone = call.param("phone_number");
        String code = call.param("code");
        if (phone == null || code == null || !code.equals(codes.get(phone))) return StandInServer.fail(1, "验证码错误");
        codes.remove(phone);
        StandInServer.Account account = server.accountForPhone(phone);
        server.issueToken(account);
        return StandInServer.ok(account);
    }

    private Object isLogin(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        return account == null ? StandInServer.notLoggedIn() : StandInServer.ok(account);
    }

    private Object editInfo(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        if (account == null) return StandInServer.notLoggedIn();
        if (!empty(call.param("avatar"))) account.video_avatar = call.param("avatar");
        if (!empty(call.param("username"))) account.video_nick_name = call.param("username");
        if (!empty(call.param("gender"))) account.gender = call.intParam("gender", account.gender);
        return StandInServer.ok(account);
    }

    private Object ident(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        if (account == null) return StandInServer.notLoggedIn();
        if (account.is_verify == 1 || account.is_verify == 2) return StandInServer.fail(1, "已提交过实名认证");
        Map<String, String> submission = new LinkedHashMap<>();
        for (String key : new String[]{"realname", "cert_id", "cert_img1", "cert_img2", "cert_img3"}) {
            if (empty(call.param(key))) return StandInServer.fail(1, "实名信息不完整");
            submission.put(key, call.param(key));
        }
        if (!submission.get("cert_id").matches("\\d{17}[\\dXx]")) return StandInServer.fail(1, "身份证号不正确");
        idents.put(account.phone, submission);
        account.is_verify = 1;
        return StandInServer.ok(submission);
    }

    private Object logoff(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        if (account == null) return StandInServer.notLoggedIn();
        server.removeAccount(account);
        idents.remove(account.phone);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("phone", account.phone);
        return StandInServer.ok(data);
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
