/*
 * Logs a user in through the SSL host and turns the JSON reply into a LoginResult. The request
 * posts the username, password, manual flag and push token to the accounts login path; the manual
 * flag also appears in its query string. parseResponseString first stores the current time as
 * "last_login_time" in the "autologin" preferences, then fills the result. Optional keys get
 * defaults, and on automatic logins the free-question flag comes from the stored account instead
 * of the reply.
 */
package me.garsavio.model.network.weboperations;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.data.usercenter.MyVipInfo;
import me.garsavio.model.network.NetworkOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOperation extends PostOperation {

    /**
     * Plain holder handed to the listener inside the OperationResult. Fields missing from the
     * reply keep Java defaults (null, false, 0) unless the parser assigns a fallback.
     */
    public static final class LoginResult {
        public String cookie;
        public String username;// 登录用户的用户名
        public String nick;
        public String displayName;//显示用的名字
        public String image;

        public boolean mHasBindPhone;//是否绑定手机
        public boolean mHasFree;
        public MyVipInfo mVipInfo;
        public boolean problemAvailable;
        public String welcomeText;
        public int problemLeft;
        public String userCurrentProblem;
        public int nextAskTime;
        public int nextClinicAskTime;
        public String newVersion;
        public String newUpdates;
        public int dailyQuota;

        public String personalServiceStatus;

        public boolean showWearableEquip;

        public int userId;// user id

        public String mVideoToken;// 视频聊天 token

        public boolean mIsNeedVideoRegister; // 是否需调用 video 注册

        public String mFakeName;
    }

    private String username;
    private String password;
    private String pushToken;
    /**
     * Both constructors assign it: true marks a login typed by the user, false an automatic one.
     */
    private boolean manual = true;

    public LoginOperation(String username, String password, String pushToken,
                          boolean manual, NetworkOperation.OperationListener listener) {
        super(listener);
        this.username = username;
        this.password = password;
        this.pushToken = pushToken;
        this.manual = manual;
    }

    /**
     * Convenience form that treats the login as manual.
     */
    public LoginOperation(String username, String password, String pushToken,
                          NetworkOperation.OperationListener listener) {
        this(username, password, pushToken, true, listener);
    }

    @Override
    public String buildUrlQuery() {
        StringBuilder url = new StringBuilder("/ssl/api/accounts/login/?manual=");

        // Example: an automatic login requests "/ssl/api/accounts/login/?manual=0".
        url.append(manual ? "1" : "0");

        return url.toString();
    }

    @Override
    protected String getServerAddress() {
        return HostConfig.getInstance(GarsavioApp.getApplicationContext(context)).sslHost();
    }

    @Override
    public NetworkOperation.OperationResult parseResponseString(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "autologin", Context.MODE_PRIVATE);
        // Written before parsing, so the timestamp is updated even when the reply turns out to be
        // malformed.
        sharedPreferences.edit().putLong("last_login_time",
                TimeUtils.getCurrentTimeMillis()).commit();

        LoginResult result = new LoginResult();
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(str);
            result.username = username;
            result.displayName = json.optString("display_name");
            result.image = json.optString("image");
            result.mHasBindPhone = json.optBoolean("has_bind_phone");
            // manual为0，说明是自动登录
            result.mHasFree = manual ? json.optBoolean("has_free") : UserAccount.getUser(
                    context.getApplicationContext()).isHasFree();
            final JSONObject vipInfo = json.optJSONObject("vip_info");
            if (null != vipInfo) {
                result.mVipInfo = (MyVipInfo) new MyVipInfo().fromJSONObject(vipInfo);
            }
            // These four keys are read with getString, so a missing one throws JSONException. The
            // catch below then returns the result with only the fields set so far, and later
            // fields such as nextAskTime stay 0 instead of -1.
            result.problemAvailable = Boolean.parseBoolean(json.getString("available"));
            result.welcomeText = json.getString("text");
            // Integer.parseInt throws NumberFormatException for non-numeric text, and the
            // JSONException handler below does not catch it.
            result.problemLeft = Integer.parseInt(json.getString("problem_left"));
            result.userCurrentProblem = json.getString("user_current_problem");

            if (json.has("seconds")) {
                result.nextAskTime = Integer.parseInt(json.getString("seconds"));
            } else {
                // -1 records that the server sent no waiting time.
                result.nextAskTime = -1;
            }

            if (json.has("clinic_seconds")) {
                result.nextClinicAskTime = Integer.parseInt(json.getString("clinic_seconds"));
            } else {
                result.nextClinicAskTime = -1;
            }

            if (json.has("new_version")) {
                result.newVersion = json.getString("new_version");
            } else {
                // Missing version information defaults to "1.0.0", with empty update notes below.
                result.newVersion = "1.0.0";
            }

            if (json.has("new_updateds")) {
                result.newUpdates = json.getString("new_updateds");
            } else {
                result.newUpdates = "";
            }

            if (json.has("user_name")) {
                result.nick = json.getString("user_name");
            } else {
                result.nick = "";
            }

            if (json.has("show_wearable_equip")) {
                result.showWearableEquip = json.getBoolean("show_wearable_equip");
            } else {
                result.showWearableEquip = false;
            }

            // Left null when absent, unlike the string fields above, which default to "".
            if (json.has("personal_service_status")) {
                result.personalServiceStatus = json.getString("personal_service_status");
            }

            result.mVideoToken = json.optString("video_token");
            result.mIsNeedVideoRegister = json.optBoolean("video_register");

            result.mFakeName = json.optString("fake_name");

            // Without "user_id" the field stays 0.
            if (json.has("user_id")) {
                result.userId = json.optInt("user_id");
            }
        } catch (JSONException e) {
        }

        return new NetworkOperation.OperationResult(result);
    }

    @Override
    protected String[] getPostData() {
        // Alternating key/value pairs. A null or empty push token is sent as the literal "empty".
        return new String[]{
                "username", username,
                "password", password,
                "manual", manual ? "1" : "0",
                "androidDeviceToken", TextUtils.isEmpty(pushToken) ?
                "empty" : pushToken
        };
    }

    @Override
    protected int getConnectionTimeout() {
        // Milliseconds, so 15 seconds to establish the connection.
        return 15000;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onRequestStart() {
        super.onRequestStart();
    }

}
