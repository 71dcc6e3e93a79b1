/*
 * Replacement server routes of the account part: registration by phone with a text-message code,
 * log in (password checked, a session cookie handed out), the code checks, finding and resetting
 * the password, changing the password and the phone, binding a phone, the comment nickname and the
 * invitation page. Users, passwords, sessions and the codes "sent" live in memory; a test reads a
 * sent code with lastCode(phone) instead of a phone.
 */
package appserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class AccountRoutes {
    /** Name of the session cookie a login hands out. */
    public static final String SESSION_COOKIE = "sessionid";

    private static final Pattern CELLPHONE = Pattern.compile("\\d{11}");
    private static final Pattern PASSWORD = Pattern.compile(".{6,20}");

    /** One registered user. */
    public static class User {
        public final int id;
        /** The login name: the phone the user registered or changed to. */
        public String phone;
        public String password;
        public String nickname;
        /** A phone bound to the account (the login phone once changed or bound). */
        public String bindPhone;
        /** Id of the user whose invitation code was given at registration, 0 for none. */
        public int invitedBy;
        /** The open id the user info page shows; made on the first request for it. */
        public String openId;

        User(int id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
        }
    }

    /** One text message the server "sent": the phone and the code in it. */
    public static class SentCode {
        public final String phone;
        public final String code;
        public final String purpose;

        SentCode(String phone, String code, String purpose) {
            this.phone = phone;
            this.code = code;
            this.purpose = purpose;
        }
    }

    private final Object mLock = new Object();
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, User> mUsers = new LinkedHashMap<>();
    private final Map<String, String> mCodes = new LinkedHashMap<>();
    private final Map<String, User> mSessions = new LinkedHashMap<>();
    /** Tokens of a passed password check for a phone change, and the user they belong to. */
    private final Map<String, User> mPhoneChangeTokens = new LinkedHashMap<>();
    /** The new phone each user asked to change to, waiting for its code. */
    private final Map<Integer, String> mPendingPhones = new LinkedHashMap<>();
    private final List<SentCode> mSent = new ArrayList<>();
    private int mNextId = 1;

    public AccountRoutes(AppServer server) {
        server.route("/api/accounts/login/", this::login);
        server.route("/api/accounts/is_registered/", this::isRegistered);
        server.route("/api/accounts/send_verify_code/", this::sendVerifyCode);
        server.route("/api/accounts/activate/", this::activate);
        server.route("/api/accounts/register/", this::register);
        server.route("/api/accounts/bind_phone/send_code/", this::bindPhoneSendCode);
        server.route("/api/accounts/bind_phone/verify/", this::bindPhoneVerify);
        server.route("/api/accounts/forget/", this::forget);
        server.route("/api/accounts/send_activate_code/", this::sendActivateCode);
        server.route("/accounts/check_activate_code/", this::checkActivateCode);
        server.route("/accounts/new_reset_password/", this::resetPassword);
        server.route("/api/v4/modify_password/", this::modifyPassword);
        server.route("/api/vip/change_cellphone/verify_password/", this::changePhoneVerifyPassword);
        server.route("/api/vip/change_cellphone/submit_cellphone/", this::changePhoneSubmitPhone);
        server.route("/api/vip/change_cellphone/submit_verification_code/", this::changePhoneSubmitCode);
        server.route("/api/v4/alter_personal_info/", this::alterPersonalInfo);
        server.route("/api/v8/get_user_invitation_prize_info/", this::invitationInfo);
        server.route("/api/v8/get_open_id/", this::openId);
    }

    /** Registers a user directly (a test's setup); returns it. */
    public User addUser(String phone, String password) {
        synchronized (mLock) {
            User user = new User(mNextId++, phone, password);
            mUsers.put(phone, user);
            return user;
        }
    }

    /** The user whose login name is phone, or null. */
    public User user(String phone) {
        synchronized (mLock) {
            return mUsers.get(phone);
        }
    }

    /** The last code sent to phone that was not used up yet, or null. */
    public String lastCode(String phone) {
        synchronized (mLock) {
            return mCodes.get(phone);
        }
    }

    /** Every code sent, oldest first. */
    public List<SentCode> sentCodes() {
        synchronized (mLock) {
            return new ArrayList<>(mSent);
        }
    }

    /** The logged-in user a request's session cookie names, or null. */
    public User currentUser(AppServer.Request r) {
        String cookie = r.headers.get("cookie");
        if (cookie == null) {
            return null;
        }
        synchronized (mLock) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && SESSION_COOKIE.equals(kv[0])) {
                    User user = mSessions.get(kv[1]);
                    if (user != null) {
                        return user;
                    }
                }
            }
            return null;
        }
    }

    // ---- log in and registration (the auth tasks) ----

    private AppServer.Response login(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            User user = mUsers.get(trim(r.param("username")));
            String password = r.param("password");
            if (user == null || password == null || !password.equals(user.password)) {
                return failure(401, "用户名或密码错误");
            }
            String session = UUID.randomUUID().toString();
            mSessions.put(session, user);
            AppServer.Response response = AppServer.Response.json(new JSONObject()
                    .put("success", true)
                    .put("user_id", user.id)
                    .put("user_name", user.nickname == null ? "" : user.nickname)
                    .put("display_name", user.nickname == null ? maskPhone(user.phone) : user.nickname)
                    .put("image", "")
                    .put("has_bind_phone", user.bindPhone != null)
                    .toString());
            response.headers.put("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/");
            return response;
        }
    }

    private AppServer.Response isRegistered(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            return json(new JSONObject().put("success", true)
                    .put("is_registered", mUsers.containsKey(trim(r.param("phone")))));
        }
    }

    private AppServer.Response sendVerifyCode(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            String phone = trim(r.param("phone"));
            if (!CELLPHONE.matcher(phone).matches()) {
                return result(false, "手机号格式不正确");
            }
            sendCode(phone, "verify");
            return result(true, null);
        }
    }

    /** Checks the code sent to the phone; registration checks it again and uses it up. */
    private AppServer.Response activate(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            String phone = trim(r.param("phone"));
            if (!codeMatches(phone, r.param("verify_code"))) {
                return result(false, "验证码错误");
            }
            return result(true, null);
        }
    }

    private AppServer.Response register(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            String phone = trim(r.param("phone"));
            String password = r.param("password");
            if (!CELLPHONE.matcher(phone).matches()) {
                return failure(400, "手机号格式不正确");
            }
            if (password == null || !PASSWORD.matcher(password).matches()) {
                return failure(400, "密码应为6~20位");
            }
            if (mUsers.containsKey(phone)) {
                return failure(400, "该手机号已注册");
            }
            if (!codeMatches(phone, r.param("verify_code"))) {
                return failure(400, "验证码错误");
            }
            mCodes.remove(phone);
            User user = new User(mNextId++, phone, password);
            String inviteCode = r.param("invite_code");
            if (inviteCode != null) {
                for (User inviter : mUsers.values()) {
                    if (String.valueOf(inviter.id).equals(inviteCode.trim())) {
                        user.invitedBy = inviter.id;
                    }
                }
            }
            mUsers.put(phone, user);
            return json(new JSONObject().put("username", phone).put("password", password).put("first_reg", true));
        }
    }

    private AppServer.Response bindPhoneSendCode(AppServer.Request r) throws JSONException {
        User user = currentUser(r);
        if (user == null) {
            return failure(403, "请先登录");
        }
        synchronized (mLock) {
            String phone = trim(r.param("phone"));
            if (!CELLPHONE.matcher(phone).matches()) {
                return result(false, "手机号格式不正确");
            }
            if (phoneUsedByOther(phone, user)) {
                return result(false, "该手机号已被其他账号使用");
            }
            sendCode(phone, "bind_phone");
            return result(true, null);
        }
    }

    private AppServer.Response bindPhoneVerify(AppServer.Request r) throws JSONException {
        User user = currentUser(r);
        if (user == null) {
            return failure(403, "请先登录");
        }
        synchronized (mLock) {
            String phone = trim(r.param("phone"));
            if (!codeMatches(phone, r.param("verify_code"))) {
                return result(false, "验证码错误");
            }
            if (phoneUsedByOther(phone, user)) {
                return result(false, "该手机号已被其他账号使用");
            }
            mCodes.remove(phone);
            user.bindPhone = phone;
            return result(true, null);
        }
    }

    // ---- finding and resetting the password ----

    /** Sends a reset code (the "link" of the message) to a registered phone. */
    private AppServer.Response forget(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            String phone = trim(r.param("username"));
            if (!mUsers.containsKey(phone)) {
                return failure(400, "该手机号尚未注册");
            }
            sendCode(phone, "forget");
            return result(true, null);
        }
    }

    private AppServer.Response sendActivateCode(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            String phone = trim(r.param("phone"));
            String fromType = r.param("from_type");
            if (!CELLPHONE.matcher(phone).matches()) {
                return json(new JSONObject().put("success", false).put("msg", "手机号格式不正确"));
            }
            boolean registered = mUsers.containsKey(phone);
            if ("forget".equals(fromType) && !registered) {
                return json(new JSONObject().put("success", false).put("msg", "该手机号尚未注册"));
            }
            if (!"forget".equals(fromType) && registered) {
                return json(new JSONObject().put("success", false).put("msg", "该手机号已注册"));
            }
            sendCode(phone, fromType == null ? "activate" : fromType);
            return json(new JSONObject().put("success", true).put("msg", ""));
        }
    }

    private AppServer.Response checkActivateCode(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            if (!codeMatches(trim(r.param("cellphone")), r.param("activation_num"))) {
                return failure(400, "验证码错误");
            }
            return result(true, null);
        }
    }

    private AppServer.Response resetPassword(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            String phone = trim(r.param("cellphone"));
            String password = r.param("password");
            User user = mUsers.get(phone);
            if (user == null) {
                return failure(400, "该手机号尚未注册");
            }
            if (!codeMatches(phone, r.param("activation_num"))) {
                return failure(400, "验证码错误");
            }
            if (password == null || !PASSWORD.matcher(password).matches()) {
                return failure(400, "密码应为6~20位");
            }
            mCodes.remove(phone);
            user.password = password;
            return result(true, null);
        }
    }

    // ---- logged-in user: password, phone, nickname, invitations ----

    private AppServer.Response modifyPassword(AppServer.Request r) throws JSONException {
        User user = currentUser(r);
        if (user == null) {
            return failure(403, "请先登录");
        }
        synchronized (mLock) {
            String origin = r.param("origin");
            String password = r.param("new");
            if (origin == null || !origin.equals(user.password)) {
                return json(new JSONObject().put("success", false).put("msg", "原密码不正确"));
            }
            if (password == null || !PASSWORD.matcher(password).matches()) {
                return json(new JSONObject().put("success", false).put("msg", "新密码应为6~20位"));
            }
            user.password = password;
            return json(new JSONObject().put("success", true).put("msg", ""));
        }
    }

    private AppServer.Response changePhoneVerifyPassword(AppServer.Request r) throws JSONException {
        User user = currentUser(r);
        if (user == null) {
            return failure(403, "请先登录");
        }
        synchronized (mLock) {
            String password = r.param("password");
            if (password == null || !password.equals(user.password)) {
                return result(false, "密码不正确");
            }
            String token = UUID.randomUUID().toString();
            mPhoneChangeTokens.put(token, user);
            return json(new JSONObject().put("success", true).put("token", token));
        }
    }

    private AppServer.Response changePhoneSubmitPhone(AppServer.Request r) throws JSONException {
        User user = currentUser(r);
        if (user == null) {
            return failure(403, "请先登录");
        }
        synchronized (mLock) {
            String token = r.param("token");
            if (token == null || mPhoneChangeTokens.get(token) != user) {
                return result(false, "身份验证已失效，请重新验证密码");
            }
            String phone = trim(r.param("cellphone"));
            if (!CELLPHONE.matcher(phone).matches()) {
                return result(false, "手机号格式不正确");
            }
            if (phone.equals(user.phone)) {
                return result(false, "新手机号与原手机号相同");
            }
            if (phoneUsedByOther(phone, user)) {
                return result(false, "该手机号已注册");
            }
            mPendingPhones.put(user.id, phone);
            sendCode(phone, "change_phone");
            return result(true, null);
        }
    }

    private AppServer.Response changePhoneSubmitCode(AppServer.Request r) throws JSONException {
        User user = currentUser(r);
        if (user == null) {
            return failure(403, "请先登录");
        }
        synchronized (mLock) {
            String phone = trim(r.param("cellphone"));
            if (!phone.equals(mPendingPhones.get(user.id))) {
                return result(false, "请先提交新手机号");
            }
            if (!codeMatches(phone, r.param("code"))) {
                return result(false, "验证码错误");
            }
            if (phoneUsedByOther(phone, user)) {
                return result(false, "该手机号已注册");
            }
            mCodes.remove(phone);
            mPendingPhones.remove(user.id);
            mPhoneChangeTokens.values().removeIf(u -> u == user);
            mUsers.remove(user.phone);
            user.phone = phone;
            user.bindPhone = phone;
            mUsers.put(phone, user);
            return result(true, null);
        }
    }

    private AppServer.Response alterPersonalInfo(AppServer.Request r) throws JSONException {
        User user = currentUser(r);
        if (user == null) {
            return failure(403, "请先登录");
        }
        synchronized (mLock) {
            String nickname = trim(r.param("nick_name"));
            if (nickname.isEmpty()) {
                return json(new JSONObject().put("success", false).put("msg", "昵称不能为空"));
            }
            for (User other : mUsers.values()) {
                if (other != user && nickname.equals(other.nickname)) {
                    return json(new JSONObject().put("success", false).put("msg", "该昵称已被使用"));
                }
            }
            user.nickname = nickname;
            return json(new JSONObject().put("success", true).put("msg", "").put("nick_name", nickname));
        }
    }

    private AppServer.Response openId(AppServer.Request r) throws JSONException {
        User user = currentUser(r);
        if (user == null) {
            return json(new JSONObject().put("error_code", 403).put("error_msg", "请先登录"));
        }
        synchronized (mLock) {
            if (user.openId == null) {
                user.openId = UUID.randomUUID().toString().replace("-", "");
            }
            return json(new JSONObject().put("error_code", 0).put("open_id", user.openId));
        }
    }

    private AppServer.Response invitationInfo(AppServer.Request r) throws JSONException {
        User user = currentUser(r);
        if (user == null) {
            return failure(403, "请先登录");
        }
        synchronized (mLock) {
            int invited = 0;
            for (User other : mUsers.values()) {
                if (other.invitedBy == user.id) {
                    invited++;
                }
            }
            String url = "http://127.0.0.1/invite/?code=" + user.id;
            return json(new JSONObject()
                    .put("nick_name", user.nickname == null ? "" : user.nickname)
                    .put("invited_num", invited)
                    .put("invitation_text", "邀请好友注册时填写您的邀请码 " + user.id)
                    .put("share_info", new JSONObject()
                            .put("title", "邀请你一起使用")
                            .put("desc", "注册时填写邀请码 " + user.id)
                            .put("image", "")
                            .put("url", url)));
        }
    }

    // ---- helpers ----

    private void sendCode(String phone, String purpose) {
        String code = String.format("%04d", mRandom.nextInt(10000));
        mCodes.put(phone, code);
        mSent.add(new SentCode(phone, code, purpose));
    }

    private boolean codeMatches(String phone, String code) {
        String sent = mCodes.get(phone);
        return sent != null && code != null && sent.equals(code.trim());
    }

    private boolean phoneUsedByOther(String phone, User user) {
        for (User other : mUsers.values()) {
            if (other != user && (phone.equals(other.phone) || phone.equals(other.bindPhone))) {
                return true;
            }
        }
        return false;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String maskPhone(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static AppServer.Response json(JSONObject o) {
        return AppServer.Response.json(o.toString());
    }

    /** A 200 answer with success and, for a refusal, its error_msg. */
    static AppServer.Response result(boolean success, String errorMsg) throws JSONException {
        JSONObject o = new JSONObject().put("success", success);
        if (errorMsg != null) {
            o.put("error_msg", errorMsg);
        }
        return json(o);
    }

    /** An error status whose body carries the text the app shows. */
    static AppServer.Response failure(int status, String errorMsg) throws JSONException {
        return new AppServer.Response(status, "application/json; charset=utf-8",
                new JSONObject().put("success", false).put("error_msg", errorMsg).toString()
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
