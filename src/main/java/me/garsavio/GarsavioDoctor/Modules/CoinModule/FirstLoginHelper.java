/*
 * Decides once per user per local day whether a daily-login request should be sent, and sends it
 * through the hosting activity's scheduler. The constructor builds a key from today's date and the
 * logged-in user's id and compares it with the value saved in preferences; only a mismatch arms
 * the request. ensureDailyLogin then queues the prebuilt request, whose callback is created from
 * this helper.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.support.v4.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.base.activity.CYDoctorNetworkActivity40;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GetOperation;

/**
 * 检查首次登录
 *
 */
public final class FirstLoginHelper {

    private final String SP_TODAY_LOGIN_INFO = "sp_daily_login";
    private boolean shouldRequest = false;
    String loginStatusValue;
    boolean isFirstLogin = false;
    /**
     * Declared before the request field so that it is already set when the field initializers pass
     * it into DailyLoginRequest.
     */
    private NetworkOperation.OperationListener callback = new DailyLoginCallback(this);
    private GetOperation getLoginStatusOperation = new DailyLoginRequest(this, callback);

    public FirstLoginHelper() {
        final UserAccount user = UserAccount.getUser(GarsavioApp.getAppContext());
        if (user.isLoggedIn()) {
            Date today = new Date();
            // Formats in the device's default time zone, so the key changes at local midnight; the
            // key reads as eight digits, a dot, then the user id.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd.");
            loginStatusValue = sdf.format(today) + user.getUserId();
            // A stored key from another day or another user differs, so the request is armed; a
            // logged-out user leaves it false and loginStatusValue null.
            shouldRequest = !getTodayLoginInfo().equals(loginStatusValue);
        }
    }

    public final boolean isFirstLogin() {
        return this.isFirstLogin;
    }

    public final void ensureDailyLogin(FragmentActivity activity) {
        if (this.shouldRequest) {
            OperationRunner schedule;
            if (activity instanceof CYSupportNetworkActivity) {
                schedule = ((CYSupportNetworkActivity) activity).getScheduler();
            } else if (activity instanceof CYDoctorNetworkActivity40) {
                schedule = ((CYDoctorNetworkActivity40) activity).getScheduler();
            } else {
                // An activity without one of these two schedulers gets no request.
                return;
            }
            schedule.sendOperation(this.getLoginStatusOperation);
        }
    }

    private String getTodayLoginInfo() {
        return PreferenceUtils.get(GarsavioApp.getAppContext(), SP_TODAY_LOGIN_INFO, "");
    }

    public static class DailyLoginStatus extends JSONableObject {
        // 是否首次登录
        @JSONDict(key = {"is_show"})
        public boolean isFirstLogin;

        // 登录任务的描述
        @JSONDict(key = {"task_name"})
        public String taskName;

        // 自第一次登录以来累计登录天数
        @JSONDict(key = {"sign_days"})
        public int signDays;

        // 登录完成后当前所拥有的雨滴数
        @JSONDict(key = {"coin_num"})
        public int coinNum;
    }
}
